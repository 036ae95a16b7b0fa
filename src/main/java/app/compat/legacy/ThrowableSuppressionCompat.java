package app.compat.legacy;

import kotlin.internal.PlatformImplementations;

/**
 * Platform implementation that records suppressed exceptions through
 * {@link Throwable#addSuppressed(Throwable)} when the runtime SDK level is 19
 * or newer, or when the SDK level cannot be determined.
 */
public class ThrowableSuppressionCompat extends PlatformImplementations {

    /**
     * SDK version holder determined lazily in a reflection-safe manner.
     * Holds {@code null} when the version is unavailable or not positive.
     */
    private static final class SdkIntHolder {
        static final Integer sdkInt;

        static {
            // Loaded by reflection so this also runs off Android; any failure leaves the level
            // unknown.
            Integer sdk = null;
            try {
                Class<?> build = Class.forName("android.os.Build$VERSION");
                Object value = build.getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    sdk = (Integer) value;
                }
            } catch (Throwable ignored) {
                // SDK version unavailable
            }
            // A level of zero or below is treated the same as an unknown level.
            if (sdk != null && sdk.intValue() <= 0) {
                sdk = null;
            }
            sdkInt = sdk;
        }
    }

    /**
     * An unknown SDK level (null) counts as new enough, so off Android every level check passes.
     */
    private static boolean isAtLeast(int api) {
        Integer sdk = SdkIntHolder.sdkInt;
        return sdk == null || sdk.intValue() >= api;
    }

    /**
     * Adds {@code suppressed} to {@code cause} directly on SDK 19 or newer;
     * otherwise defers to the inherited implementation.
     */
    @Override
    public void addSuppressed(Throwable cause, Throwable suppressed) {
        // API 19 is the first Android level where Throwable.addSuppressed exists; an unknown level
        // also takes this branch.
        if (isAtLeast(19)) {
            cause.addSuppressed(suppressed);
        } else {
            super.addSuppressed(cause, suppressed);
        }
    }
}
