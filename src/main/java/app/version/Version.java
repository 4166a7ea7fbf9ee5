/*
 * Models a three-part version number whose components are packed into one int, so ordering,
 * equality and hashing all work on that single value. The constructor validates and packs in one
 * step, and the shared defaultVersion instance is created through Versions.
 */
package app.version;

import app.version.guard.DefaultConstructorMarker;
import app.version.guard.NullChecks;

public final class Version implements Comparable<Version> {
    private final int major;
    private final int minor;
    private final int patch;
    /**
     * Major sits in bits 16–23, minor in 8–15 and patch in 0–7; for 1.6.10 this is 65536 + 1536 +
     * 10 = 67082.
     */
    private final int packed;

    public static final Sentinel sentinel = new Sentinel(null);

    public static final Version defaultVersion = Versions.create();

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packed = pack(this.major, this.minor, this.patch);
    }

    // Packs the three components (each 0..255) into one int for comparison.
    private final int pack(int major, int minor, int patch) {
        if (0 <= major && major < 256 && 0 <= minor && minor < 256 && 0 <= patch && patch < 256) {
            return (major << 16) + (minor << 8) + patch;
        }
        throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
    }

    @Override
    public int compareTo(Version version) {
        NullChecks.checkNotNull(version, "other");
        // Packed values are at most 16777215, so the difference cannot overflow and its sign alone
        // gives the order.
        return this.packed - version.packed;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof Version) && this.packed == ((Version) obj).packed);
    }

    @Override
    public int hashCode() {
        return this.packed;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public static final class Sentinel {
        private Sentinel() {
        }

        /**
         * Ignores its marker argument and only delegates to the private constructor; the static
         * sentinel field is built through it with null.
         */
        public Sentinel(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
