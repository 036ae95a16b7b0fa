package app.compat.modern;

import app.compat.legacy.ThrowableSuppressionCompat;

import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

/**
 * Extends {@link ThrowableSuppressionCompat} with a default random source that is
 * chosen by the runtime SDK level.
 */
public class ModernSuppressionCompat extends ThrowableSuppressionCompat {

    /**
     * This is a separate copy because the parent's holder is private. It is initialised on first
     * use of isAtLeast.
     */
    private static final class SdkIntHolder {
        static final Integer sdkInt;

        static {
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
            if (sdk != null && sdk.intValue() <= 0) {
                sdk = null;
            }
            sdkInt = sdk;
        }
    }

    private static boolean isAtLeast(int api) {
        Integer sdk = SdkIntHolder.sdkInt;
        return sdk == null || sdk.intValue() >= api;
    }

    /**
     * Returns a {@link PlatformThreadLocalRandom} on SDK 34 or newer (or when the
     * SDK level is unknown), otherwise the inherited default.
     */
    @Override
    public Random defaultPlatformRandom() {
        // An unknown SDK level also selects the thread-local source.
        return isAtLeast(34) ? new PlatformThreadLocalRandom() : super.defaultPlatformRandom();
    }
}
