package punchy.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import punchy.client.animation.PunchyAnimationManager;
import punchy.compat.SpatialGuiCompat;

@Mixin(class_310.class)
public class MinecraftMixin {
    /**
     * The pose handler advances first, so the compat sees this tick's clip state.
     */
    @Inject(method = "method_1574()V", at = @At("TAIL"))
    private void punchy$tick(CallbackInfo ci) {
        PunchyAnimationManager.POSE_HANDLER.tick();
        SpatialGuiCompat.tick((class_310) (Object) this);
    }

    /**
     * At HEAD, so the screen being replaced is still current.
     */
    @Inject(method = "method_1507(Lnet/minecraft/class_437;)V", at = @At("HEAD"))
    private void punchy$onSetScreen(class_437 next, CallbackInfo ci) {
        SpatialGuiCompat.onScreenChange(next);
    }
}
