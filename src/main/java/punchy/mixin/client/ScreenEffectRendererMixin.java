/*
 * Replaces the call to method_23070 inside method_23067 with a PunchyConfig check. The overlay is
 * drawn only when the mod is disabled or its enhanced fire arm effects are turned off, and the
 * call is dropped in every other case.
 */
package punchy.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import punchy.config.PunchyConfig;

@Mixin(class_4603.class)
public class ScreenEffectRendererMixin {
    /**
     * Mixin supplies a body that calls the target's method_23070, so the AssertionError is not
     * reached once the mixin is applied.
     */
    @Invoker("method_23070")
    public static void punchy$renderFire(class_310 client, class_4587 poseStack) {
        throw new AssertionError();
    }

    @Redirect(
            method = "method_23067(Lnet/minecraft/class_310;Lnet/minecraft/class_4587;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_4603;method_23070(Lnet/minecraft/class_310;Lnet/minecraft/class_4587;)V"
            )
    )
    private static void punchy$skipFireOverlay(class_310 client, class_4587 poseStack) {
        if (!PunchyConfig.isModEnabled() || PunchyConfig.disableEnhancedFireArmEffects()) {
            punchy$renderFire(client, poseStack);
        }
    }
}
