package punchy.client.state;

import net.minecraft.class_1268;
import net.minecraft.class_310;

import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;

public final class CustomAnimationResolver {
    private CustomAnimationResolver() {
    }

    /**
     * The punch a click in a SpatialGUI container plays with the main hand.
     */
    public static AnimationClip resolveSpatialGuiCompatClip(class_310 client) {
        return PunchyAnimationManager.resolveHandedClip("punch", client, class_1268.field_5808);
    }
}
