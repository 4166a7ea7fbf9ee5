/*
 * Throws a NullPointerException naming the calling method and parameter when a required argument
 * is null. It then strips this class's own frames from the exception so the trace starts at the
 * caller.
 */
package app.version.guard;

import java.util.Arrays;

public class NullChecks {
    private NullChecks() {}

    private static String buildNullMessage(String paramName) {
        // Index 0 is getStackTrace, followed by buildNullMessage, throwNpe and checkNotNull, so
        // index 4 is the method that called checkNotNull; adding a call level between them shifts
        // this.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: " +
                "method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " +
                paramName;
    }

    private static <T extends Throwable> T trimOwnFrames(T exception) {
        return trimFramesAbove(exception, NullChecks.class.getName());
    }

    // Drops every stack frame up to and including the last one of anchorClass.
    static <T extends Throwable> T trimFramesAbove(T exception, String anchorClass) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        // With no matching frame anchor stays -1 and the whole trace is kept; frames throwNpe,
        // checkNotNull, compareTo give anchor 1 and a trace starting at compareTo.
        int anchor = -1;
        int last = stackTrace.length;
        for(int i = 0; i < last; ++i)
            if (anchorClass.equals(stackTrace[i].getClassName()))
                anchor = i;
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, anchor + 1, last));
        return exception;
    }

    public static void checkNotNull(Object object, String paramName) {
        if (object == null)
            throwNpe(paramName);
    }

    private static void throwNpe(String paramName) {
        NullPointerException exception = new NullPointerException(buildNullMessage(paramName));
        throw trimOwnFrames(exception);
    }
}
