/*
 * Checks Version's contract: text form major.minor.patch, ordering by major then minor then patch,
 * equality and hash agreeing with that order, a 0 to 255 range per component, and the message and
 * top stack frame of the exception compareTo throws on null.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
    @Test
    public void printsMajorMinorPatchAndTheDefault() {
        // 255 is accepted as a component, so the upper bound is inclusive, and components print
        // without padding.
        assertEquals("2.0.255", new Version(2, 0, 255).toString());
        assertEquals("1.6.10", Version.defaultVersion.toString());
    }

    @Test
    public void ordersByMajorThenMinorThenPatch() {
        // A higher major wins even against the largest minor and patch: 1.255.255 sorts before
        // 2.0.0.
        assertTrue(new Version(1, 255, 255).compareTo(new Version(2, 0, 0)) < 0);
        assertTrue(new Version(1, 7, 0).compareTo(new Version(1, 6, 255)) > 0);
        assertTrue(new Version(1, 6, 9).compareTo(Version.defaultVersion) < 0);
        assertEquals(0, new Version(1, 6, 10).compareTo(Version.defaultVersion));
        assertEquals(new Version(1, 6, 10), Version.defaultVersion);
        assertEquals(new Version(1, 6, 10).hashCode(), Version.defaultVersion.hashCode());
        // Patch alone must count for equality: 1.6.11 differs from 1.6.10.
        assertNotEquals(new Version(1, 6, 11), Version.defaultVersion);
    }

    @Test
    public void refusesComponentsOutOfRange() {
        assertEquals("Version components are out of range: 256.0.0",
                assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0)).getMessage());
        // The lower bound is checked as well: -1 fails in the minor slot.
        assertThrows(IllegalArgumentException.class, () -> new Version(0, -1, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, 0, 256));
    }

    @Test
    public void compareToNullNamesTheCallerAndStartsItsTraceThere() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> Version.defaultVersion.compareTo(null));
        assertEquals("Parameter specified as non-null is null: method app.version.Version.compareTo, parameter other",
                e.getMessage());
        // The top frame must be Version.compareTo itself, not a helper it calls, so the trace
        // starts where the null came in.
        assertEquals(Version.class.getName(), e.getStackTrace()[0].getClassName());
        assertEquals("compareTo", e.getStackTrace()[0].getMethodName());
    }
}
