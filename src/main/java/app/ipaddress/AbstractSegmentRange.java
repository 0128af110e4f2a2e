/*
 * Stores an inclusive lower and upper int for one address segment and derives range, count,
 * prefix-block and comparison answers from them. The prefixed constructor normalizes input:
 * negatives are rejected, reversed bounds are swapped, and when the network configuration expands
 * prefix blocks the bounds are widened with the subclass masks from getLowerSegment and
 * getUpperSegment. Static helpers give per-version sizes and build new segments through a
 * SegmentFactory.Creator. The package-private set methods cache wildcard and prefix strings taken
 * from parsed text the first time their condition holds.
 */
package app.ipaddress;

import divisions.AbstractDivision;
import divisions.DivisionMasks;

import masking.MaskRanges;

import support.DivisionFormatter;

/**
 * A segment holding a range of non-negative values from a lower to an upper bound,
 * with an optional prefix length.
 */
public abstract class AbstractSegmentRange extends AbstractDivision implements SegmentValues {

	/**
	 * Inclusive bounds, never negative, with lowerValue <= upperValue once construction finishes.
	 */
	private final int lowerValue, upperValue;

	/**
	 * Single-value segment with no prefix length; the superclass default constructor runs.
	 */
	protected AbstractSegmentRange(int value) {
		if(value < 0) {
			throw new SegmentValueException(value);
		}
		upperValue = lowerValue = value;
	}

	protected AbstractSegmentRange(int lower, int upper, Integer networkPrefixLength) {
		super(networkPrefixLength);
		if(lower < 0  || upper < 0) {
			// Reports whichever bound is negative, checking lower first; the cast to long gives
			// both branches one type.
			throw new SegmentValueException(lower < 0 ? (long) lower : upper);
		}
		// For example lower 10 and upper 3 are stored as 3..10.
		if(lower > upper) {
			//swap the values
			int temp = lower;
			lower = upper;
			upper = temp;
		}
		// Bounds widen only for a prefix shorter than the segment, so a prefix equal to
		// getBitsPerSegment leaves them as given. If getLowerSegment(4) were 0xF0 and
		// getUpperSegment(4) were 0x0F on an 8-bit segment, 0x35..0x37 would become 0x30..0x3F.
		// getBitsPerSegment and getNetwork are subclass methods called before the subclass
		// constructor body runs.
		Integer prefLength = getPrefixLengthValue();
		if(prefLength != null 
				&& prefLength < getBitsPerSegment() 
				&& getNetwork().getPrefixConfiguration().expandsPrefixBlocks()) {
			lowerValue = lower & getLowerSegment(prefLength);
			upperValue = upper | getUpperSegment(prefLength);
		} else {
			lowerValue = lower;
			upperValue = upper;
		}
	}

	protected AbstractSegmentRange(int value, Integer networkPrefixLength) {
		this(value, value, networkPrefixLength);
	}

	protected static MaskRanges.MaskedRange getMaskedRange(long lower, long upper, long mask, long max) {
		return DivisionMasks.maskRange(lower, upper, mask, max);
	}

	/**
	 * IPv4 segments hold 8 bits (one byte); any other version holds 16 bits (two bytes).
	 */
	public static int getBitsForType(IPAddress.IPVersion type) {
		return type.isIPv4() ? 8 : 16;
	}

	public static int getBytesForType(IPAddress.IPVersion type) {
		return type.isIPv4() ? 1 : 2;
	}

	/**
	 * Returns the segment itself when it is a single value and either blocks are not expanded or
	 * it has no prefix. Otherwise it builds a prefixed segment from the lower bound for a host
	 * prefix or the upper bound otherwise, dropping the prefix when blocks are expanded.
	 */
	protected static <S extends AbstractSegmentRange> S toPrefixed(S segment, SegmentFactory.Creator<S> creator, boolean isHostPrefix) {
		boolean prefixApplied = segment.getNetwork().getPrefixConfiguration().expandsPrefixBlocks();
		if(!segment.isRange() && (!prefixApplied || !segment.hasPrefixLength())) {
			return segment;
		}
		return creator.createPrefixedSegment(isHostPrefix ? segment.getLower() : segment.getUpper(), prefixApplied ? null : segment.getPrefixLengthValue());
	}
	
	/**
	 * Largest value for the version's width: 2^8-1 = 255 or 2^16-1 = 65535.
	 */
	public static int getMaxSegmentValue(IPAddress.IPVersion type) {
		return type.isIPv4() ? 255 : 65535;
	}

	protected static Integer getPrefixedValue(int value, Integer prefixLength, int segmentMaxValue) {
		return PrefixSupport.computePrefix(value, prefixLength, segmentMaxValue);
	}

	/**
	 * Shifts low left by numBitsInLow and ORs in high. hashCode passes lower as high and upper as
	 * low, so an 8-bit segment 1..2 hashes to 1 | (2 << 8) = 513.
	 */
	static int combineBits(int high, int low, int numBitsInLow) {
		return high | (low << numBitsInLow);
	}

	/**
	 * For 0x1234, getUpperByte gives 0x12 and getLowerByte gives 0x34.
	 */
	protected static int getUpperByte(int val) {
		return val >> 8;
	}

	protected static int getLowerByte(int val) {
		return val & 0xff;
	}

	/**
	 * Without a prefix the original is returned. On the host side the lower-segment mask of the
	 * prefix is applied across the whole range, and IncompatibleMaskException is thrown when
	 * MaskRanges reports the mask incompatible. The other side copies the bounds. Both results
	 * carry no prefix.
	 */
	protected static <S extends AbstractSegmentRange> S getPrefixMaskRange(S original, boolean thisIsHost, SegmentFactory.Creator<S> creator) {
		if(original.hasPrefixLength()) {
			int lower = original.getLower();
			int upper = original.getUpper();
			SegmentValues maskedOther;
			if(thisIsHost) {
				int mask = original.getLowerSegment(original.getPrefixLengthValue());
				MaskRanges.MaskedRange masked = getMaskedRange(original.getMinValue(), original.getMaxValueLong(), mask, original.getUpperLong());
				if(masked.isMaskCompatible()) {
					maskedOther = creator.createRangeSegment((int) masked.getMaskedLower(lower, mask), (int) masked.getMaskedUpper(upper, mask), null);
				} else {
					throw new IncompatibleMaskException(original, mask, "ipaddress.error.maskMismatch");
				}
			} else {
				maskedOther = creator.createRangeSegment(lower, upper, null);
			}
			return (S) maskedOther;
		}
		return original;
	}

	protected static StringBuilder appendSegment(int lower, int upper, StringBuilder appendTo) {
		return DivisionFormatter.appendRange(lower, upper, 0, false, DivisionFormatter.DEFAULT_RANGE_SEPARATOR, appendTo);
	}

	protected static int getDigitCount(int value, int radix) {
		return DivisionFormatter.countDigits(value, radix);
	}

	@Override
	public int getLower() {
		return lowerValue;
	}

	@Override
	public int getUpper() {
		return upperValue;
	}

	@Override
	public long getMinValue() {
		return getLower();
	}

	@Override
	public long getUpperLong() {
		return getMaxValue();
	}
	
	protected abstract int getUpperSegment(int networkPrefixLength);
	protected abstract int getLowerSegment(int networkPrefixLength);

	@Override
	protected long getLowerLong(int networkPrefixLength) {
		return getUpperSegment(networkPrefixLength);
	}

	@Override
	protected long getUpperLongForPrefix(int networkPrefixLength) {
		return getLowerSegment(networkPrefixLength);
	}

	public Integer getPrefixLengthValue() {
		return getDivisionPrefixLength();
	}

	@Override
	public boolean isRange() {
		return getLower() != getUpper();
	}

	/**
	 * Both byte helpers read the lower bound only.
	 */
	protected int getUpperByteValue() {
		return getUpperByte(getLower());
	}

	@Override
	public int hashCode() {
		return combineBits(getLower(), getUpper(), getBitsPerSegment());
	}

	protected int getLowerByteValue() {
		return getLowerByte(getLower());
	}

	/**
	 * True when the other range lies inside this one's inclusive bounds, e.g. 10..20 contains
	 * 12..15 but not 5..15.
	 */
	protected boolean containsRange(SegmentValues other) {
		return other.getLower() >= getLower() && other.getUpper() <= getUpper();
	}

	/**
	 * Prefixes count as the same when both are null or equal by value.
	 */
	protected boolean isDifferent(int otherLower, int otherUpper, Integer otherPrefix) {
		return 
				getLower() != otherLower ||
						getUpper() != otherUpper ||
						(hasPrefixLength() ? !getPrefixLengthValue().equals(otherPrefix) : otherPrefix != null);
	}

	/**
	 * Throws for a prefix outside 0..getBitsPerSegment. With matchBitPosition and an existing
	 * prefix, only a shorter non-null prefix is a change (existing 6: new 4 is, 7 or null is not).
	 * Without matchBitPosition, a null or different value is a change. With no existing prefix,
	 * any non-null prefix is a change.
	 */
	protected boolean isPrefixChange(Integer networkPrefixLength, boolean matchBitPosition) {
		boolean prefixChange = networkPrefixLength != null;
		if(prefixChange && (networkPrefixLength < 0 || networkPrefixLength > getBitsPerSegment())) {
			throw new PrefixLengthException(this, networkPrefixLength);
		}
		if(matchBitPosition) {
			if(hasPrefixLength()) {
				return prefixChange && networkPrefixLength < getPrefixLengthValue();
			}
		} else if(hasPrefixLength()) {
			return !prefixChange || networkPrefixLength.intValue() != getPrefixLengthValue().intValue();
		}
		return prefixChange;
	}

	@Override
	public abstract AddressNetwork<?, ?, ?, ?, ?> getNetwork();

	/**
	 * Same range check as isPrefixChange. Returns false only when matchBitPosition is set, this
	 * segment has a prefix, otherPrefix is non-null and == getDivisionPrefixLength(), and
	 * containsPrefixBlock accepts it.
	 */
	protected boolean isPrefixMismatch(Integer otherPrefix, boolean matchBitPosition) {
		boolean prefixChangingToSubnet = otherPrefix != null;
		if(prefixChangingToSubnet && (otherPrefix < 0 || otherPrefix > getBitsPerSegment())) {
			throw new PrefixLengthException(this, otherPrefix);
		}
		if((prefixChangingToSubnet & matchBitPosition) != hasPrefixLength()) {
			// whether we expect a prefix here and whether we have one do not match
			return true;
		}
		else if(prefixChangingToSubnet && otherPrefix == getDivisionPrefixLength()){
			if(!containsPrefixBlock(otherPrefix)) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Reports no change only when this segment has the same prefix and containsPrefixBlock holds
	 * for it.
	 */
	protected boolean isPrefixValueChange(int otherPrefix) {
		if(!hasPrefixLength() || otherPrefix != getDivisionPrefixLength()) {
			return true;
		}
		if(!containsPrefixBlock(otherPrefix)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isPrefixBlock() {
		// With expansion the constructor already widened the bounds to the prefix block, so any
		// prefixed segment counts as a block without checking values.
		if(hasPrefixLength() && getNetwork().getPrefixConfiguration().expandsPrefixBlocks()) {
			return true;
		}
		return super.isPrefixBlock();
	}

	protected boolean sameRange(SegmentValues other) {
		return getLower() == other.getLower() &&
				getUpper() == other.getUpper();
	}

	@Override
	public int getValueCount() {
		// Inclusive count, e.g. 0..255 gives 256 and a single value gives 1.
		return getUpper() - getLower() + 1;
	}

	@Override
	public long getCountLong() {
		return getValueCount();
	}

	@Override
	public long getMaxValueLong() {
		return getUpper();
	}

	@Override
	public boolean isZeroed() {
		return getLower() == 0;
	}

	@Override
	public boolean isMaxValue() {
		return getUpper() == getMaxValue();
	}
	
	@Override
	public int getPrefixLengthOrZero() {
		if(getNetwork().getPrefixConfiguration().expandsPrefixBlocks() && hasPrefixLength() && getPrefixLengthValue() == 0) {
			return 0;
		}
		return super.getPrefixLengthOrZero();
	}

	@Override
	protected String getWildcardString() {
		return AbstractIPAddress.WILDCARD;
	}

	public boolean isPrefixOfValue(int otherValue) {
		return super.isPrefixOf(otherValue);
	}

	/**
	 * Each set method below fills an inherited cached string only while it is null, so the first
	 * qualifying call wins. This one takes str[start, end) only after a separator and when value
	 * equals the lower bound.
	 */
	void setWildcardSegment(CharSequence str, boolean hasSeparator, int start, int end, int value) {
		if(wildcardString == null && hasSeparator) {
			if(value == getMinValue()) {
				wildcardString = str.subSequence(start, end).toString();
			}
		}
	}
	
	/**
	 * Checked in order: a full-range segment takes str[nextDivStart, nextDivStrStart); a wildcard
	 * segment takes WILDCARD; with unknowns, a segment running from its minimum to its maximum
	 * (ANDed with getUpperLongForPrefix when prefixed) takes str[nextDivStart, strEnd).
	 */
	void setWildcardCanonical(CharSequence str, boolean hasSeparator, boolean hasUnknowns, int nextDivStart, int nextDivStrStart,int strEnd, int lower, int upper) {
		if(wildcardString == null) {
			String result = null;
			if(isFullRange()) {
				result = hasSeparator && lower == getMinValue() ? str.subSequence(nextDivStart, nextDivStrStart).toString() : null;
			} else if(isWildcard()) {
				result = AbstractIPAddress.WILDCARD;
			} else if(hasUnknowns && 
					lower == getMinValue() &&
					(
							upper == (hasPrefixLength() ? getMaxValueLong() & getUpperLongForPrefix(getDivisionPrefixLength()) : getMaxValueLong())
							)) {
				result = str.subSequence(nextDivStart, strEnd).toString();
			}
			if(result != null) {
				wildcardString = result;
			}
		}
	}
	
	void setPrefixCanonical(CharSequence str, boolean hasSeparator, int nextDivStart, int boundaryStrStart, int boundaryStart) {
		// Only a single-value segment qualifies, since boundaryStart must equal both bounds.
		if(prefixString == null && hasSeparator &&
				boundaryStart == getMinValue() &&
				boundaryStart == getMaxValueLong()) {
			prefixString = str.subSequence(nextDivStart, boundaryStrStart).toString();
		}
	}
	
	void setPrefixNormalized(CharSequence str, boolean hasSeparator, int nextDivStart, int strEnd, int boundaryStart, int boundaryEnd) {
		if(prefixString == null) {
			String result = null;
			// A wildcard segment takes WILDCARD; otherwise text is taken only after a separator
			// and when the boundaries equal the lower and upper bounds.
			if(isWildcard()) {
				result = AbstractIPAddress.WILDCARD;
			} else if(hasSeparator && 
					boundaryStart == getMinValue() &&
					boundaryEnd == getMaxValueLong()) {
				result = str.subSequence(nextDivStart, strEnd).toString();
			}
			if(result != null) {
				prefixString = result;
			}
		}
	}
	
	/**
	 * With a prefix the bounds are widened by the prefix masks, and the prefix is kept only when
	 * extend is also set. A range result becomes a range segment; a single value becomes a
	 * prefixed or plain segment.
	 */
	protected <S extends AbstractSegmentRange> S toPrefixedRange(Integer otherPref, boolean extend, SegmentFactory.Creator<S> creator) {
		int lower = getLower();
		int upper = getUpper();
		if(otherPref != null) {
			lower &= getLowerSegment(otherPref);
			upper |= getUpperSegment(otherPref);
		}
		extend &= otherPref != null;
		return lower != upper ? creator.createRangeSegment(lower, upper, !extend ? null : otherPref) :
			extend ? creator.createPrefixedSegment(lower, otherPref) : creator.createSegment(lower);
	}

	/**
	 * Like toPrefixedRange but with no widening; a non-null prefix is always attached.
	 */
	protected <S extends AbstractSegmentRange> S toPrefixedSegment(Integer otherPrefix, SegmentFactory.Creator<S> creator) {
		int lower = getLower();
		int upper = getUpper();
		boolean extend = otherPrefix != null;
		return lower != upper ? creator.createRangeSegment(lower, upper, !extend ? null : otherPrefix) :
			extend ? creator.createPrefixedSegment(lower, otherPrefix) : creator.createSegment(lower);
	}

}
