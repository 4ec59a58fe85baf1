/*
 * Forwards blocking start and stop events from the targeted SwordBlockingHandler to
 * SwordBlockingMechanicsCompat. A start is forwarded after onUseItem returns, and a stop at the
 * head of onUseItemStop; require = 0 lets either hook be missing.
 */
package punchy.mixin.client;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.compat.SwordBlockingMechanicsCompat;

@Pseudo
@Mixin(targets = "fuzs/swordblockingmechanics/handler/SwordBlockingHandler", remap = false)
public class SwordBlockingMechanicsHandlerMixin {
    @Inject(method = "onUseItem", at = @At("RETURN"), require = 0)
    private static void punchy$onSwordBlockingUseItem(
            class_1657 player,
            class_1937 level,
            class_1268 interactionHand,
            CallbackInfoReturnable<Object> cir
    ) {
        // A start is recorded only when method_6115 is true and method_6058 names the same hand
        // that was passed in, so a call that leaves another hand, or none, in method_6058 records
        // nothing.
        if (player != null && player.method_6115() && player.method_6058() == interactionHand) {
            SwordBlockingMechanicsCompat.recordBlockingStart(player, interactionHand);
        }
    }

    @Inject(method = "onUseItemStop", at = @At("HEAD"), require = 0)
    private static void punchy$onSwordBlockingUseItemStop(
            class_1309 livingEntity,
            class_1799 itemStack,
            int remainingUseDuration,
            CallbackInfoReturnable<Object> cir
    ) {
        // Non-player entities are ignored, and the hand is read from method_6058 at the head,
        // before the handler body runs.
        if (livingEntity instanceof class_1657 player) {
            SwordBlockingMechanicsCompat.recordBlockingStop(player, player.method_6058());
        }
    }
}
