package ipaddress.ipv4;

import iterators.IntSeqIterator;

import items.AddressItem;

import spliterators.SegmentSpliterator;

import java.util.Iterator;

import app.ipaddress.AbstractIPAddress;
import app.ipaddress.AbstractSegmentRange;
import app.ipaddress.AddressSegment;
import app.ipaddress.AddressValueException;
import app.ipaddress.IPAddress;
import app.ipaddress.InvalidRangeException;
import app.ipaddress.PrefixLengthException;

import ipv6.IPv6Network;
import ipv6.IPv6Segment;

/**
 * Represents an 8-bit IPv4 segment: a range of values with an optional prefix length.
 */
public class IPv4Address extends AbstractSegmentRange implements Iterable<IPv4Address> {

	/**
	 * Constructs a segment with a single value
	 *
	 * @param ipSegment the segment value
	 */
	public IPv4Address(int ipSegment) {
		super(ipSegment);
		if(ipSegment > 255) {
			throw new AddressValueException(ipSegment);
		}
	}
	
	/**
	 * Constructs a segment covering lower to upper. An upper value above 255 or a prefix length
	 * above 32 throws; a null prefix length means the segment has no prefix.
	 */
	public IPv4Address(int lower, int upper, Integer prefixLength) {
		super(lower, upper, prefixLength);
		if(getUpper() > 255) {
			throw new AddressValueException(getUpper());
		}
		if(prefixLength != null) {
			if(prefixLength > 32) {
				throw new PrefixLengthException(prefixLength);
			}
		}
	}
	
	/**
	 * Constructs a segment with a single value and an associated prefix length
	 *
	 * @param ipSegment the segment value
	 * @param prefix the prefix length
	 */
	public IPv4Address(int ipSegment, Integer prefix) {
		super(ipSegment, prefix);
		if(ipSegment > 255) {
			throw new AddressValueException(ipSegment);
		}
		if(prefix != null) {
			if(prefix > 32) {
				throw new PrefixLengthException(prefix);
			}
		}
		
	}
	
	
	public IPv4Address toPrefixBlock() {
		return getPrefixMaskRange(this, false, getCreator());
	}
	
	public IPv4Address toLowerBlock() {
		return toPrefixed(this, getCreator(), true);
	}

	public IPv4Address toUpperBlock() {
		return toPrefixed(this, getCreator(), false);
	}
	
	public IPv4Address withPrefixLength(Integer segmentPrefixLength) {
		return applyPrefix(segmentPrefixLength, true);
	}
	
	
	/**
	 * Joins this segment (high byte) and the given other (low byte) into one 16-bit segment.
	 * Throws when this segment is a range and the other does not cover all values.
	 *
	 * @param creator the creator of the joined segment
	 * @param other the low byte segment
	 */
	public IPv6Segment toRange(IPv6Network.Creator creator, IPv4Address other) {
		// The prefix of the joined segment follows addPrefix with an offset of 8. For example, a
		// low-byte prefix of 4 gives 12, and a low-byte prefix of 0 keeps this segment's prefix.
		Integer prefix = addPrefix(8, getPrefixLengthValue(), other.getPrefixLengthValue());
		// A ranged high byte stays contiguous only if the low byte covers every value. High 1-2
		// with low 0-255 gives 256-767, but with a single low value of 5 it would only hold 261
		// and 517.
		if(isRange() && !other.isWildcard()) {
			throw new InvalidRangeException(this, other, "ipaddress.error.invalidMixedRange");
		}
		// High byte shifted up 8 bits, then OR'd with the low byte. For example, 1 and 2 give 1 <<
		// 8 | 2 = 258.
		return creator.createSegment( getLower() << 8 | other.getLower(), getUpper() << 8 | other.getUpper(), prefix);
	}
	
	protected IPv4Address withDefaultPrefix() {
		// The default prefix length equals the segment bit count, 8.
		return getCreator().createSegment(getLower(), getUpper(), PrefixLengths.valueOf(getBitsPerSegment()));
	}
	
	protected IPv4Address applyPrefixLength(Integer prefix) {
		// A new segment is built only when the prefix actually changes; otherwise this instance is
		// returned.
		if(isPrefixChange(prefix, getNetwork().getPrefixConfig().prefixedAreSubnets())) {
			return toPrefixedSegment(prefix, getCreator());
		}
		return this;
	}

	/**
	 * Returns the instance with the given prefix length applied.
	 * If this instance has the same prefix length, returns this instance.
	 */
	public IPv4Address applyPrefix(Integer segmentPrefixLength, boolean network) {
		if(isPrefixMismatch(segmentPrefixLength, network)) {
			return toPrefixedRange(segmentPrefixLength, network, getCreator());
		}
		return this;
	}
	
	// No prefix when the other has none, this prefix when the other's is 0, else the other's shifted by lowerShifted bits
	static Integer addPrefix(int lowerShifted, Integer lowerPrefix, Integer otherPrefix) {
		if(otherPrefix == null) {
			return null;
		}
		if(otherPrefix == 0) {
			return lowerPrefix;
		}
		// For example, with lowerShifted 8 and otherPrefix 3, the result is 11.
		return PrefixLengths.valueOf(lowerShifted + otherPrefix);
	}
	
	@Override
	public IPv4Network getNetwork() {
		return AbstractIPAddress.getDefaultIPv4Network();
	}

	public IPv4Network.Creator getCreator() {
		return getNetwork().getAddressCreator();
	}

	@Override
	protected byte[] getBytesImpl(boolean lower) {
		// The cast keeps the low 8 bits, so 255 becomes the signed byte -1.
		return new byte[] {(byte) (lower ? getLower() : getUpper())};
	}

	@Override
	public int getByteCount() {
		return 1;
	}
	
	@Override
	public Iterator<IPv4Address> iterator() {
		return getIterator(!getNetwork().getPrefixConfig().prefixedAreSubnets());
	}
	
	Iterator<IPv4Address> getIterator(boolean lowerNetworkIterator) {
		IPv4Address seg = this;
		// When not iterating with the lower network prefix, a single prefixed value is first
		// widened to its prefix block, so iteration walks the whole block.
		if(!lowerNetworkIterator && hasPrefixLength() && !isRange()) {
			seg = seg.toPrefixBlock();
		}
		// The prefix length is passed to the iterator only in lower-network mode.
		return IntSeqIterator.segmentIterator(seg, getCreator(), lowerNetworkIterator ? getPrefixLengthValue() : null, false, false);
	}
	
	private static Iterator<IPv4Address> createRangeIterator(int bitCount, IPv4Network.Creator creator, Integer prefixLength, boolean lowerFlagged, boolean upperFlagged,
			int lower, int upper) {
		return IntSeqIterator.valueRangeIterator(
				null,
				lower,
				upper,
				bitCount,
				creator, prefixLength, false, false);
	}
	
	private static IPv4Address createRangeBlock(IPv4Network.Creator creator, Integer prefixLength, int lower, int upper) {
		return creator.createSegment(lower, upper, prefixLength);
	}
	
	@Override
	public SegmentSpliterator<IPv4Address> spliterator() {
		IPv4Network.Creator creator = getCreator();
		boolean networkOrHostOnly = getNetwork().getPrefixConfig().prefixedAreSubnets();
		// When prefixed addresses are subnets, the split parts carry no prefix length.
		Integer prefixLength = networkOrHostOnly ? null : getPrefixLengthValue();
		int bitCount = getBitsPerSegment();
		return AddressItem.createSpliterator(
				this,
				getLower(),
				getUpper(),
				this::iterator,
				(lowerFlag, upperFlag, lowerVal, upperVal) ->
					createRangeIterator(bitCount, creator, prefixLength, lowerFlag, upperFlag, lowerVal, upperVal),
					(lowerVal, upperVal) ->
						createRangeBlock(creator, prefixLength, lowerVal, upperVal)
		);
	}
	
	@Override
	public int getSegmentMaxValue() {
		return AbstractSegmentRange.getMaxSegmentValue(IPAddress.IPVersion.IPV4);
	}

	@Override
	public int getMaxDigitCount() {
		return 3;
	}
	
	@Override
	public int getDefaultRadix() {
		return 10;
	}
	
	@Override
	public long getMaxValue() {
		return 255;
	}
	
	@Override
	protected boolean isSameItem(AddressItem other) {
		// Only another IPv4Address with the same range counts as the same item.
		return other instanceof IPv4Address && sameRange((AddressSegment) other);
	}
	
	@Override
	public boolean contains(AddressSegment other) {
		// Identity is checked first, before any range comparison.
		return (this == other) ||
				(containsRange(other) && other instanceof IPv4Address);
	}
	
	@Override
	protected int getUpperSegment(int networkPrefixLength) {
		return getNetwork().getUpperSegmentValue(networkPrefixLength);
	}
	
	@Override
	protected int getLowerSegment(int networkPrefixLength) {
		return getNetwork().getLowerSegmentValue(networkPrefixLength);
	}
	
	@Override
	public boolean equals(Object other) {
		return this == other || (other instanceof IPv4Address) && ((IPv4Address) other).sameRange(this);
	}

	@Override
	public int getBitsPerSegment() {
		return 8;
	}
}
