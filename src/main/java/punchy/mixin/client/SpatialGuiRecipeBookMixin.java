/*
 * Tells SpatialGuiCompat about recipe book clicks on class_507 by checking the return value of
 * method_25402.
 */
package punchy.mixin.client;

import net.minecraft.class_507;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.compat.SpatialGuiCompat;

@Mixin(class_507.class)
public abstract class SpatialGuiRecipeBookMixin {
    @Inject(
            method = "method_25402(DDI)Z",
            at = @At("RETURN")
    )
    private void punchy$onRecipeBookClick(
            double mouseX,
            double mouseY,
            int button,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Only clicks the method reports as handled count; a false result is ignored, as in the
        // container hook.
        if (cir.getReturnValue()) {
            SpatialGuiCompat.onInterfaceControlClicked();
        }
    }
}
