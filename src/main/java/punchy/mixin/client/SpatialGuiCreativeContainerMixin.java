/*
 * Gives class_481 the same before-and-after cursor reporting to SpatialGuiCompat. At the head of
 * method_2383 it stores the method_7972 result of the cursor stack, and at the return it passes
 * that result along with the current stack. It also reports creative tab clicks just before
 * method_25406 calls method_2466.
 */
package punchy.mixin.client;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.compat.SpatialGuiCompat;

/**
 * Creative clicks read the cursor through method_17577() here, because the generic container hooks
 * skip this screen.
 */
@Mixin(class_481.class)
public abstract class SpatialGuiCreativeContainerMixin {
    @Unique
    private class_1799 punchy$creativeCursorBefore = class_1799.field_8037;

    @Inject(
            method = "method_2383(Lnet/minecraft/class_1735;IILnet/minecraft/class_1713;)V",
            at = @At("HEAD")
    )
    private void punchy$beforeCreativeClick(
            class_1735 slot,
            int slotId,
            int button,
            class_1713 type,
            CallbackInfo ci
    ) {
        class_481 screen = (class_481) (Object) this;
        // Taken before the click body runs; the RETURN hook below reads it back as the previous
        // cursor.
        punchy$creativeCursorBefore = screen.method_17577().method_34255().method_7972();
    }

    @Inject(
            method = "method_2383(Lnet/minecraft/class_1735;IILnet/minecraft/class_1713;)V",
            at = @At("RETURN")
    )
    private void punchy$afterCreativeClick(
            class_1735 slot,
            int slotId,
            int button,
            class_1713 type,
            CallbackInfo ci
    ) {
        class_481 screen = (class_481) (Object) this;
        // The stack is read again after the click, so the compat layer sees both states of the
        // same click.
        SpatialGuiCompat.onCursorChanged(
                screen,
                slot,
                punchy$creativeCursorBefore,
                screen.method_17577().method_34255(),
                type
        );
    }

    /**
     * Fires wherever method_25406 reaches the method_2466 call, before that call runs.
     */
    @Inject(
            method = "method_25406(DDI)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_481;method_2466(Lnet/minecraft/class_1761;)V"
            )
    )
    private void punchy$onCreativeTabClick(
            double mouseX,
            double mouseY,
            int button,
            CallbackInfoReturnable<Boolean> cir
    ) {
        SpatialGuiCompat.onTabClicked((class_481) (Object) this);
    }
}
