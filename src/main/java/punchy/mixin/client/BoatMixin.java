package punchy.mixin.client;

import net.minecraft.class_1690;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;

import punchy.client.render.BoatLidState;

/**
 * A boat is in hand while the local player rides it in first person.
 */
@Mixin(class_1690.class)
public class BoatMixin implements BoatLidState {
    @Override
    public boolean punchy$isInHand() {
        class_310 client = class_310.method_1551();
        return client != null && client.field_1724 != null && client.field_1724.method_5854() == (Object) this
            && client.field_1690.method_31044().method_31034();
    }

    @Override
    public double punchy$getVy() {
        return ((class_1690) (Object) this).method_18798().field_1351;
    }
}
