/*
 * At the head of the targeted FirstPersonRenderingHandler.onRenderHand, returns the pass result
 * from SwordBlockingMechanicsCompat and cancels, so that handler's own first-person rendering does
 * not run. remap = false keeps the written descriptor names, and require = 0 lets loading continue
 * when the method is absent.
 */
package punchy.mixin.client;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.compat.SwordBlockingMechanicsCompat;

@Pseudo
@Mixin(targets = "fuzs/swordblockingmechanics/client/handler/FirstPersonRenderingHandler", remap = false)
public class SwordBlockingMechanicsFirstPersonRenderMixin {
    @Inject(method = "onRenderHand(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;Lnet/minecraft/world/item/ItemStack;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;IFFFF)Lfuzs/puzzleslib/api/event/v1/core/EventResult;", at = @At("HEAD"), cancellable = true, require = 0)
    private static void punchy$disableSwordBlockingFirstPersonRender(
            class_1657 player,
            class_1268 interactionHand,
            class_1799 itemStack,
            class_4587 poseStack,
            class_4597 multiBufferSource,
            int combinedLight,
            float partialTick,
            float interpolatedPitch,
            float swingProgress,
            float equipProgress,
            CallbackInfoReturnable<Object> cir
    ) {
        if (!SwordBlockingMechanicsCompat.isAvailable()) {
            return;
        }

        // The callback is typed Object, so whatever getEventResultPass returns can be set without
        // naming the EventResult class; when it returns null, the handler runs as normal.
        Object pass = SwordBlockingMechanicsCompat.getEventResultPass();
        if (pass != null) {
            cir.setReturnValue(pass);
            cir.cancel();
        }
    }
}
