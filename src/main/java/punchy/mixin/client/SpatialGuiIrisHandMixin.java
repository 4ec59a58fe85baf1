/*
 * Cancels the Iris HandRenderer's solid and translucent hand passes at their head while a shader
 * pack is in use and SpatialGuiCompat is handling the current screen. SpatialGuiShaderHandMixin
 * checks the same condition and draws the hand later. @Pseudo lets the mixin name a class that may
 * be absent.
 */
package punchy.mixin.client;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import punchy.compat.IrisShaderPackCompat;
import punchy.compat.SpatialGuiCompat;

@Pseudo
@Mixin(targets = "net/irisshaders/iris/pathways/HandRenderer")
public class SpatialGuiIrisHandMixin {
    /**
     * Both cancellations share this test, so the two passes are always skipped together.
     */
    private static boolean punchy$useLateHand() {
        return IrisShaderPackCompat.isShaderPackInUse()
                && SpatialGuiCompat.isHandlingScreen(class_310.method_1551());
    }

    @Inject(method = "renderSolid", at = @At("HEAD"), cancellable = true, require = 1)
    private void punchy$skipEarlySolidHand(CallbackInfo ci) {
        if (punchy$useLateHand()) {
            ci.cancel();
        }
    }

    @Inject(method = "renderTranslucent", at = @At("HEAD"), cancellable = true, require = 1)
    private void punchy$skipEarlyTranslucentHand(CallbackInfo ci) {
        if (punchy$useLateHand()) {
            ci.cancel();
        }
    }
}
