/*
 * Supplies the 1.6.10 value used for Version.defaultVersion.
 */
package app.version;

final class Versions {
    public static final Versions INSTANCE = new Versions();

    private Versions() {
    }

    public static final Version create(){
        return new Version(1, 6, 10);
    }
}
