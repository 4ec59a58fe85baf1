/*
 * Reports container screen input on class_465 to SpatialGuiCompat. It reports clicks that the
 * superclass method_25402 handles, slots newly added to field_2793 during a drag, and the cursor
 * stack before and after each method_2383 slot click. Each HEAD hook stores a snapshot in a unique
 * field, and the matching RETURN hook compares against it, so every pair relies on wrapping the
 * same call. class_481 screens are left out of the click pair because
 * SpatialGuiCreativeContainerMixin reports those.
 */
package punchy.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_465;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.compat.SpatialGuiCompat;

@Mixin(class_465.class)
public abstract class SpatialGuiContainerMixin {
    @Shadow
    protected class_1703 field_2797;

    @Shadow
    @Final
    protected Set<class_1735> field_2793;

    /**
     * Holds field_8037 until the first click, then is overwritten at the head of every
     * non-creative click.
     */
    @Unique
    private class_1799 punchy$cursorBefore = class_1799.field_8037;

    @Unique
    private Set<class_1735> punchy$quickCraftBefore = Set.of();

    /**
     * Wraps the result of the superclass method_25402 call and returns it unchanged, so screen
     * behaviour is unaffected and only true results are reported.
     */
    @ModifyExpressionValue(
            method = "method_25402(DDI)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_437;method_25402(DDI)Z"
            )
    )
    private boolean punchy$onContainerControlClick(boolean handled) {
        if (handled) {
            SpatialGuiCompat.onInterfaceControlClicked();
        }
        return handled;
    }

    @Inject(method = "method_25403(DDIDD)Z", at = @At("HEAD"))
    private void punchy$beforeSpatialDrag(
            double mouseX,
            double mouseY,
            int button,
            double deltaX,
            double deltaY,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Copied into a new HashSet so that additions made to field_2793 during the drag do not
        // show up in the snapshot.
        punchy$quickCraftBefore = new HashSet<>(field_2793);
    }

    @Inject(method = "method_25403(DDIDD)Z", at = @At("RETURN"))
    private void punchy$afterSpatialDrag(
            double mouseX,
            double mouseY,
            int button,
            double deltaX,
            double deltaY,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Growth in size is the trigger: before {A, B} and after {A, B, C} reports once, while an
        // unchanged or shrunk set reports nothing.
        if (field_2793.size() <= punchy$quickCraftBefore.size()) {
            return;
        }
        for (class_1735 slot : field_2793) {
            if (!punchy$quickCraftBefore.contains(slot)) {
                // Each new slot makes one call with the current cursor stack; the slot itself is
                // not passed, so two new slots give two identical calls.
                SpatialGuiCompat.onDragSlotAdded((class_465) (Object) this, field_2797.method_34255());
            }
        }
    }

    @Inject(
            method = "method_2383(Lnet/minecraft/class_1735;IILnet/minecraft/class_1713;)V",
            at = @At("HEAD")
    )
    private void punchy$beforeSpatialClick(
            class_1735 slot,
            int slotId,
            int button,
            class_1713 type,
            CallbackInfo ci
    ) {
        // Matches the check in the RETURN hook, so a stored snapshot and its report always come
        // from the same kind of screen.
        if ((Object) this instanceof class_481) {
            return;
        }
        punchy$cursorBefore = field_2797.method_34255().method_7972();
    }

    @Inject(
            method = "method_2383(Lnet/minecraft/class_1735;IILnet/minecraft/class_1713;)V",
            at = @At("RETURN")
    )
    private void punchy$afterSpatialClick(
            class_1735 slot,
            int slotId,
            int button,
            class_1713 type,
            CallbackInfo ci
    ) {
        if ((Object) this instanceof class_481) {
            return;
        }
        SpatialGuiCompat.onCursorChanged(
                (class_465) (Object) this,
                slot,
                punchy$cursorBefore,
                field_2797.method_34255(),
                type
        );
    }
}
