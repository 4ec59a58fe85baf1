/*
 * Looks up Iris's API by reflection on the first call, caches the instance and method, and reports
 * whether a shader pack is in use.
 */
package punchy.compat;

import java.lang.reflect.Method;

/**
 * Asks Iris's public API whether a shader pack is in use; false when Iris is absent.
 */
public final class IrisShaderPackCompat {
    private static boolean lookedUp;
    private static Object api;
    private static Method shaderPackInUseMethod;

    private IrisShaderPackCompat() {
    }

    public static boolean isShaderPackInUse() {
        // A failed lookup is not retried, so later calls return false at once.
        if (!lookedUp) {
            lookedUp = true;
            try {
                Class<?> apiClass = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
                api = apiClass.getMethod("getInstance").invoke(null);
                shaderPackInUseMethod = apiClass.getMethod("isShaderPackInUse");
            } catch (ReflectiveOperationException ignored) {
                shaderPackInUseMethod = null;
            }
        }
        if (shaderPackInUseMethod == null) return false;
        try {
            // A null or non-Boolean result counts as false.
            return Boolean.TRUE.equals(shaderPackInUseMethod.invoke(api));
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }
}
