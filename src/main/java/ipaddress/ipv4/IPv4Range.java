/*
 * Represents an inclusive range between two IPv4 addresses that can be counted, iterated and
 * split. The constructor hands the base class functions that take each endpoint's lowest and
 * highest value and strip its prefix length, then throws when the two networks are incompatible.
 * Iteration and the spliterator both call base helpers, passing static functions that build ranges
 * and iterators through the lower address's network creator.
 */
package ipaddress.ipv4;

import spliterators.RangeSpliterator;

import java.math.BigInteger;
import java.util.Iterator;

import app.ipaddress.AbstractAddressRange;
import app.ipaddress.NetworkMismatchException;

public class IPv4Range extends AbstractAddressRange implements Iterable<IPv4FullAddress> {
	
	private final static IPv4Range[] EMPTY_ARRAY = new IPv4Range[] {};
	

	public IPv4Range(IPv4FullAddress lower, IPv4FullAddress upper) {
		super(lower, upper, IPv4FullAddress::getLowest, IPv4FullAddress::getHighest, IPv4FullAddress::withoutPrefixLength);
		
		if(!lower.getNetwork().isCompatible(upper.getNetwork())) {
			throw new NetworkMismatchException(lower, upper);
		}
	}

	public long countAddresses() {
		return getUpperAddress().longValue() - getLowerAddress().longValue() + 1L;
	}
	
	@Override
	public IPv4FullAddress getLowerAddress() {
		return (IPv4FullAddress) super.getLowerAddress();
	}
	
	@Override
	public IPv4FullAddress getUpperAddress() {
		return (IPv4FullAddress) super.getUpperAddress();
	}
	
	private IPv4Network.Creator getCreator() {
		// The constructor has checked that the two networks are compatible, so the lower address's
		// creator serves the whole range.
		return getLowerAddress().getNetwork().getAddressCreator();
	}

	@Override
	protected BigInteger computeCount() {
		return BigInteger.valueOf(countAddresses());
	}

	/**
	 * Hands the base split routine the current range's lower and upper segment arrays, plus a
	 * factory that rebuilds a range from split endpoint values through the creator.
	 */
	private static boolean splitRange(IPv4Network.Creator creator, int splitSegmentIndex, int bitsPerSegment, AbstractAddressRange.SplitState context) {
		IPv4Range top = (IPv4Range) context.getCurrent();
		return split(
				context,
				(lower, upper) -> new IPv4Range(creator.createAddress(lower), creator.createAddress(upper)),
				creator,
				top.getLowerAddress().getSection().getSegments(),
				top.getUpperAddress().getSection().getSegments(),
				splitSegmentIndex, bitsPerSegment, null);
	}
	
	private static Iterator<IPv4FullAddress> createIterator(boolean low, boolean lowerFlagged, IPv4Range range) {
		// Returns the full iterator of the given range whatever the low and lowerFlagged arguments
		// are.
		return range.iterator();
	}
	
	private static boolean segmentsEqual(IPv4FullAddress one, IPv4FullAddress two, int index) {
		IPv4Address oneSeg = one.getSegment(index);
		IPv4Address twoSeg = two.getSegment(index);
		// Only the lower values of the two segments at this index are compared.
		return oneSeg.getLower() == twoSeg.getLower();
	}
	
	private static Iterator<IPv4Address> createSegmentIterator(
			IPv4Address segment,
			int index) {
		return segment.iterator();
	}

	@Override
	public RangeSpliterator<IPv4Range, IPv4FullAddress> spliterator() {
		// The split index passed is the last segment's.
		final int segCount = getLowerAddress().getSegmentCount();
		final int bitsPerSegment = getLowerAddress().getBitsPerSegment();
		final IPv4Network.Creator creator = getCreator();
		// countAddresses is passed as the size function, and each split goes to splitRange at the
		// last segment index.
		return createRangeSpliterator(
				this,
				(state) -> splitRange(creator, segCount - 1, bitsPerSegment, state),
				(boolean low, boolean lowerFlagged, IPv4Range range) -> createIterator(low, lowerFlagged, range),
				IPv4Range::countAddresses
		);
	}

	@Override
	public Iterator<IPv4FullAddress> iterator() {
		final IPv4FullAddress lower = getLowerAddress();
		final IPv4FullAddress upper = getUpperAddress();
		final IPv4Network.Creator creator = getCreator();
		
		// A range whose two ends are equal yields just the one address, without any walk over
		// segments.
		if(!isRange()) {
			return singleAddressIterator(lower, creator);
		}
		final int segCount = lower.getSegmentCount();
		// The helper receives the per-segment iterator, the segment-equality test, the last
		// segment index and the segment count.
		return multiAddressIterator(lower,
				upper,
				creator,
				IPv4FullAddress::getSegment,
				(segment, index) -> createSegmentIterator(segment, index),
				IPv4Range::segmentsEqual,
				segCount - 1,
				segCount,
				null);
	}
}
