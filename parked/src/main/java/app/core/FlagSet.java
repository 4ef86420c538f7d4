/*
 * Immutable value with three flags, each set true by the constructor, giving field-by-field
 * equality and a hash built from the same flags.
 */
package app.core;

public final class FlagSet {
	public final boolean flagA;
	public final boolean flagB;
	public final boolean flagC;

	public FlagSet() {
		flagA = true;
		flagB = true;
		flagC = true;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof FlagSet)) return false;
		FlagSet other = (FlagSet) obj;
		return flagA == other.flagA &&
			flagB == other.flagB &&
			flagC == other.flagC;
	}

	@Override
	public final int hashCode() {
		// The hash is built only from the three flags, so objects that equals matches also hash
		// equally.
		int result = HashMixer.combine(Boolean.hashCode(flagA) * 31, 31, flagB);
		result = HashMixer.combine((OrdinalHash.hash(1) + result) * 31, 31, flagC);
		return Boolean.hashCode(true) + result;
	}
}
