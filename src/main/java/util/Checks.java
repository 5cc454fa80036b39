/*
 * Static precondition helpers for Java callers; the exceptions they throw carry no message.
 */
package util;

import androidx.annotation.Nullable;

/**
 * Checks that throw at once when they fail.
 */
public final class Checks {

    /**
     * A private constructor, so only the static methods can be used.
     */
    private Checks() {}

    /** Returns the reference, or throws {@link NullPointerException} when it is null. */
    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        // Returning the argument lets a caller check and assign in one expression.
        return reference;
    }

    /** Throws {@link IllegalArgumentException} when the expression is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
