/*
 * Draws the first-person hand inside method_3172, just before its call to class_765.method_3315.
 * This happens when a player exists, a shader pack is in use and SpatialGuiCompat is handling the
 * current screen. SpatialGuiIrisHandMixin cancels the earlier hand passes under the same
 * condition, so the hand is drawn once, at this later point.
 */
package punchy.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4599;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import punchy.compat.IrisShaderPackCompat;
import punchy.compat.SpatialGuiCompat;

@Mixin(class_757.class)
public class SpatialGuiShaderHandMixin {
    @Shadow
    @Final
    private class_4599 field_20948;

    @Inject(
            method = "method_3172(Lnet/minecraft/class_4184;FLorg/joml/Matrix4f;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_765;method_3315()V"
            ),
            require = 1
    )
    private void punchy$renderHandAfterSpatialGui(
            class_4184 camera,
            float partialTick,
            Matrix4f modelView,
            CallbackInfo ci,
            @Local(index = 4) class_4587 poseStack
    ) {
        class_310 client = class_310.method_1551();
        // field_1724 is checked first because it is passed both as the entity and to method_23839
        // below.
        if (client.field_1724 == null
                || !IrisShaderPackCompat.isShaderPackInUse()
                || !SpatialGuiCompat.isHandlingScreen(client)) {
            return;
        }

        ((class_757) (Object) this).field_4012.method_22976(
                partialTick,
                poseStack,
                field_20948.method_23000(),
                client.field_1724,
                client.method_1561().method_23839(client.field_1724, partialTick)
        );
    }
}
