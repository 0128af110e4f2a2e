/*
 * Holds immutable IPv4 parsing options: five IPv4-specific flags plus an optional network, on top
 * of the shared version options in the base class. OptionsBuilder collects values, and build
 * passes them to the constructor. Its local defaults allow leading zeros, prefix lengths, single
 * segments and wildcards, and disallow empty input. toBuilder copies the local fields back, and
 * fillBuilder copies the base ones. compareTo, equals and hashCode first take the base class's
 * result and then add the local flags; none of them uses the network.
 */
package ipaddress.ipv4;

import ipv6.IPv6Options;

import app.ipaddress.AbstractIPAddress;
import app.ipaddress.AddressConfig;
import app.ipaddress.AddressOptions;

public class IPv4Options extends AddressOptions.IPVersionOptions implements Comparable<IPv4Options> {
	
	public static class OptionsBuilder extends AddressOptions.IPVersionOptions.Builder {
		private boolean allowLeadingZeros = true;
		private boolean allowPrefixLength = true;
		private boolean allowSingleSegment = true;
		private boolean allowWildcard = true;
		private boolean allowEmpty = false;
		private IPv4Network network;
		IPv6Options.OptionsBuilder format;
		
		/**
		 * Sets only three of the five local flags; allowSingleSegment and allowEmpty keep their
		 * values, and applyAllowAll handles the base builder's part.
		 */
		public OptionsBuilder setAllowAll(boolean value) {
			allowLeadingZeros = value;
			allowPrefixLength = value;
			allowWildcard = value;
			applyAllowAll(value);
			return this;
		}
		
		public void setFormat(IPv6Options.OptionsBuilder format) {
			this.format = format;
		}

		public OptionsBuilder setNetwork(IPv4Network network) {
			this.network = network;
			return this;
		}
		
		public OptionsBuilder setAddressConfig(AddressConfig.SizeMode config) {
			setSizeMode(config);
			return this;
		}

		public IPv4Options build() {
			// Arguments follow the constructor's order: the seven base values first, then the five
			// local flags and the network.
			return new IPv4Options(
					extendedRanges,
					allowAll,
					allowReserved,
					addressSize,
					allowPrefix,
					allowPrefixesBeyondAddressSize,
					emptyAllowed,
					allowLeadingZeros,
					allowPrefixLength,
					allowSingleSegment,
					allowWildcard,
					allowEmpty,
					network);
		}
	}
	
	public final boolean allowLeadingZeros;
	public final boolean allowPrefixLength;
	public final boolean allowSingleSegment;
	public final boolean allowWildcard;
	public final boolean allowEmpty;
	
	/**
	 * Null stands for the default IPv4 network, which getNetwork looks up on each call.
	 */
	private final IPv4Network network;
	
	/**
	 * There are two empty flags: emptyAllowed is passed to the base class, and allowEmpty is stored
	 * in this class's allowEmpty field.
	 */
	public IPv4Options(
			boolean extendedRanges,
			boolean allowAll,
			boolean allowReserved,
			AddressConfig.SizeMode addressSize,
			boolean allowPrefix,
			boolean allowPrefixesBeyondAddressSize,
			boolean emptyAllowed,
			
			boolean allowLeadingZeros,
			boolean allowPrefixLength,
			boolean allowSingleSegment,
			boolean allowWildcard,
			boolean allowEmpty,
			IPv4Network network) {
		// The base constructor takes emptyAllowed first, so its argument order differs from this
		// constructor's parameter list; keep the two lists aligned when editing.
		super(
				emptyAllowed,
				extendedRanges,
				allowAll,
				allowReserved,
				addressSize,
				allowPrefix,
				allowPrefixesBeyondAddressSize);
		
		this.allowLeadingZeros = allowLeadingZeros;
		this.allowPrefixLength = allowPrefixLength;
		this.allowSingleSegment = allowSingleSegment;
		this.allowWildcard = allowWildcard;
		this.allowEmpty = allowEmpty;
		
		this.network = network;
	}

	@Override
	public IPv4Options clone() {
		try {
			return (IPv4Options) super.clone();
		} catch(CloneNotSupportedException e) {
			// A CloneNotSupportedException from the superclass turns into a null result rather
			// than an exception.
			return null;
		}
	}
	
	public IPv4Network getNetwork() {
		return network == null ? AbstractIPAddress.getDefaultIPv4Network() : network;
	}
	
	/**
	 * The base fields are copied by fillBuilder.
	 */
	public IPv4Options.OptionsBuilder toBuilder() {
		IPv4Options.OptionsBuilder builder = new IPv4Options.OptionsBuilder();
		builder.allowLeadingZeros = allowLeadingZeros;
		builder.allowPrefixLength = allowPrefixLength;
		builder.allowSingleSegment = allowSingleSegment;
		builder.allowWildcard = allowWildcard;
		builder.allowEmpty = allowEmpty;
		// The raw field is copied, so a null network stays null in the builder instead of becoming
		// the default network.
		builder.network = network;
		return (IPv4Options.OptionsBuilder) fillBuilder(builder);
	}

	@Override
	public int compareTo(IPv4Options o) {
		// The base options decide first. Ties are broken in this order: leading zeros, prefix
		// length, wildcard, single segment, empty. Boolean.compare puts false before true.
		int result = super.compareOptions(o);
		if(result == 0) {
			result = Boolean.compare(allowLeadingZeros, o.allowLeadingZeros);
			if(result == 0) {
				result = Boolean.compare(allowPrefixLength, o.allowPrefixLength);
				if(result == 0) {
					result = Boolean.compare(allowWildcard, o.allowWildcard);
					if(result == 0) {
						result = Boolean.compare(allowSingleSegment, o.allowSingleSegment);
						if(result == 0) {
							result = Boolean.compare(allowEmpty, o.allowEmpty);
						}
					}
				}
			}
		}
		return result;
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof IPv4Options && super.equals(o) &&
			(allowLeadingZeros == ((IPv4Options) o).allowLeadingZeros) &&
			(allowPrefixLength == ((IPv4Options) o).allowPrefixLength) &&
			(allowWildcard == ((IPv4Options) o).allowWildcard) &&
			(allowSingleSegment == ((IPv4Options) o).allowSingleSegment) &&
			(allowEmpty == ((IPv4Options) o).allowEmpty);
	}

	@Override
	public int hashCode() {
		// Three local flags set bits above the base hash: with a base hash of 0x3 and leading
		// zeros plus wildcards allowed, the result is 0x143. The single-segment and empty flags
		// leave the hash unchanged, which still agrees with equals.
		int hashCode = super.hashCode();
		if(allowLeadingZeros) {
			hashCode |= 0x40;
		}
		if(allowPrefixLength) {
			hashCode |= 0x80;
		}
		if(allowWildcard) {
			hashCode |= 0x100;
		}
		return hashCode;
	}
}
