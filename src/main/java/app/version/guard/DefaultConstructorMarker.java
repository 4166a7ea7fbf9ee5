package app.version.guard;

// Marks a constructor that takes it as a parameter; always passed as null.
public final class DefaultConstructorMarker {
    /**
     * Private, so no instance can exist and null is the only value.
     */
    private DefaultConstructorMarker() {}
}
