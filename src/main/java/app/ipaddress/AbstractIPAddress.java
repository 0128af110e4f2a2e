/*
 * Wraps an AddressSection and exposes it as a SegmentSeries, passing most queries (values, counts,
 * prefix, strings, hash) straight to the wrapped section. The constructor rejects a section whose
 * network is incompatible with the one the subclass reports. Equality first asks the subclass,
 * through matchesInternal, whether the other address's cached info matches, then falls back to
 * comparing the wrapped sections. Three generators are shared static singletons created on demand,
 * alongside one-character separator strings and default option sets.
 */
package app.ipaddress;

import generators.Ipv4Generator;

import ipaddress.ipv4.StringGenerator;

import ipv6.Ipv6Generator;

import java.math.BigInteger;

import segments.AddressSegment;

import support.ComparableSegment;
import support.DivisionGrouping;
import support.ItemComparisons;
import support.SegmentLookup;

/**
 * Represents an IP address or subnet.
 */
public abstract class AbstractIPAddress implements SegmentSeries {

	/**
	 * Maps a segment index to an int; having one abstract method lets it be given as a lambda.
	 */
	@FunctionalInterface
	public interface SegmentFunction {
		int apply(int segmentIndex);
	}
	
	/**
	 * Volatile so the double-checked locking in the getters below publishes a fully built instance
	 * to other threads.
	 */
	private static volatile Ipv4Generator ipv4Generator;
	private static volatile StringGenerator stringGenerator;
	private static volatile Ipv6Generator ipv6Generator;
	
	// The shared generators are created lazily on first use.
	public static Ipv4Generator getIPv4Generator() {
		// The unsynchronized first check skips the class lock once the instance exists; the second
		// check inside the lock stops two threads that both saw null from each creating one. The
		// other two getters follow the same pattern.
		if(ipv4Generator == null) {
			synchronized(AbstractIPAddress.class) {
				if(ipv4Generator == null) {
					ipv4Generator = new Ipv4Generator();
				}
			}
		}
		return ipv4Generator;
	} 
	
	public static StringGenerator getStringGenerator() {
		if(stringGenerator == null) {
			synchronized(AbstractIPAddress.class) {
				if(stringGenerator == null) {
					stringGenerator = new StringGenerator();
				}
			}
		}
		return stringGenerator;
	}
	
	public static Ipv6Generator getIPv6Generator() {
		if(ipv6Generator == null) {
			synchronized(AbstractIPAddress.class) {
				if(ipv6Generator == null) {
					ipv6Generator = new Ipv6Generator();
				}
			}
		}
		return ipv6Generator;
	}
	
	public static final String RANGE_SEPARATOR = String.valueOf('-');

	public static final String ALTERNATE_SEPARATOR = String.valueOf('\u00BB');

	public static final String WILDCARD = String.valueOf('*');

	public static final String ZONE_SEPARATOR = String.valueOf('%');

	public static final String SEGMENT_SEPARATOR = String.valueOf('_');

	/**
	 * IPV4_OPTIONS and IPV6_OPTIONS differ only in the second IPOptions argument.
	 */
	public static final AddressOptions DEFAULT_OPTIONS = new AddressOptions.DefaultOptions(true);
	public static final AddressOptions IPV4_OPTIONS = new AddressOptions.IPOptions(true, false);
	public static final AddressOptions IPV6_OPTIONS = new AddressOptions.IPOptions(true, true);

	protected AddressCache cachedInfo;
	
	/**
	 * The single section that every delegating method reads; it is assigned before the
	 * constructor's network check runs.
	 */
	final AddressSection wrappedAddress;

	protected AbstractIPAddress(AddressSection wrappedAddress) {
		this.wrappedAddress = wrappedAddress;
		// getNetwork is the subclass implementation and runs before the subclass constructor body,
		// so it cannot rely on subclass fields, though wrappedAddress is already set.
		if(!getNetwork().isCompatibleWith(wrappedAddress.getNetwork())) {
			throw new NetworkMismatchException(wrappedAddress);
		}
	}

	@Override
	public BigInteger getBigInteger() {
		return getWrappedAddress().getBigInteger();
	}

	@Override
	public int compareToSegment(ComparableSegment other) { 
		return ItemComparisons.compareToItem(this, other);
	}

	@Override
	public int compareTo(Object o) {
		return ItemComparisons.compareToObject(this, o);
	}

	@Override
	public String toCanonicalString() {
		return getWrappedAddress().toCanonicalString();
	}

	/**
	 * Always returns the toCanonicalString()
	 * @return
	 */
	@Override
	public String toString() {
		return toCanonicalString();
	}

	@Override
	public int getBitsPerSegment() {
		return getWrappedAddress().getBitsPerSegment();
	}

	@Override
	public int indexOf(DivisionGrouping grouping) {
		return getWrappedAddress().indexOf(grouping);
	}

	@Override
	public int getBitCount() {
		return getWrappedAddress().getBitCount();
	}

	@Override
	public boolean isSequential() {
		return getWrappedAddress().isSequential();
	}

	@Override
	public int getByteCount() {
		return getWrappedAddress().getByteCount();
	}

	@Override
	public String toNormalizedString() {
		return getWrappedAddress().toNormalizedString();
	}

	@Override
	public BigInteger getCount() {
		return getWrappedAddress().getCount();
	}

	@Override
	public AddressSegment getSegment(int index) {
		// Unlike most members, segment lookup goes through SegmentLookup with this address rather
		// than through the wrapped section.
		return SegmentLookup.getSegment(this, index);
	}

	@Override
	public BigInteger getValue() {
		return getWrappedAddress().getValue();
	}

	@Override
	public Integer getPrefixLength() {
		return getWrappedAddress().getPrefixLength();
	}

	@Override
	public boolean hasPrefixLength() {
		return getWrappedAddress().hasPrefixLength();
	}

	@Override
	public int hashCode() {
		// The hash comes from the wrapped section alone, which lines up with isEqualTo comparing
		// the sections with equals.
		return getWrappedAddress().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		// Only AbstractIPAddress instances can be equal; anything else, including null, gives
		// false.
		if(o instanceof AbstractIPAddress) {
			AbstractIPAddress other = (AbstractIPAddress) o;
			// a match on the cached info settles equality without comparing the sections
			if(matchesInternal(other.cachedInfo)) {
				return true;
			}
			return isEqualTo(other);
		}
		return false;
	}

	@Override
	public boolean isSingle() {
		return getWrappedAddress().isSingle();
	}

	@Override
	public int getSegmentCount() {
		return getWrappedAddress().getSegmentCount();
	}

	public AddressSection getWrappedAddress() {
		return wrappedAddress;
	}

	@Override
	public boolean isFullRange() {
		return getWrappedAddress().isFullRange();
	}

	@Override
	public boolean isRange() {
		return getWrappedAddress().isRange();
	}

	@Override
	public boolean isWildcard() {
		return getWrappedAddress().isWildcard();
	}

	@Override
	public boolean isPrefixBlock() {
		return getWrappedAddress().isPrefixBlock();
	}

	/**
	 * Checks identity first, then the wrapped section's hasSameValues rather than the equals used
	 * by isEqualTo; other must not be null unless it is this.
	 */
	public boolean isSameAddress(AbstractIPAddress other) {
		if(other == this) {
			return true;
		}
		return getWrappedAddress().hasSameValues(other.getWrappedAddress());
	}

	public boolean isEqualTo(AbstractIPAddress other) {
		return other == this || getWrappedAddress().equals(other.getWrappedAddress());
	}

	@Override
	public boolean isZeroed() {
		return getWrappedAddress().isZeroed();
	}

	@Override
	public boolean isMaxValue() {
		return getWrappedAddress().isMaxValue();
	}

	/**
	 * Subclass hook called by equals with the other address's cachedInfo; returning true makes
	 * equals succeed without comparing sections.
	 */
	protected abstract boolean matchesInternal(AddressCache info);

}
