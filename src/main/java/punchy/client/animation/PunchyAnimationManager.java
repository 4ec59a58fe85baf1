package punchy.client.animation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import punchy.client.animation.data.AnimationClip;
import punchy.config.PunchyConfig;

public final class PunchyAnimationManager {
    public static final PoseAnimationHandler POSE_HANDLER = new PoseAnimationHandler();
    /**
     * Each clip is loaded once, so callers can compare clips by identity.
     */
    private static final Map<String, AnimationClip> CLIPS = new ConcurrentHashMap<>();

    private PunchyAnimationManager() {
    }

    /**
     * Null when no clip of that name is shipped.
     */
    public static AnimationClip clip(String name) {
        return CLIPS.computeIfAbsent(name, AnimationClip::load);
    }

    /**
     * The arm that holds the hand: the main arm for field_5808, the other arm otherwise.
     */
    public static class_1306 armFor(class_1657 player, class_1268 hand) {
        return hand == class_1268.field_5808 ? player.method_6068() : player.method_6068().method_5928();
    }

    /**
     * The NAME_left or NAME_right variant, for the arm of the local player that holds the hand.
     */
    public static AnimationClip resolveHandedClip(String name, class_310 client, class_1268 hand) {
        if (client == null || client.field_1724 == null) return null;
        return clip(name + (armFor(client.field_1724, hand) == class_1306.field_6182 ? "_left" : "_right"));
    }

    public static float clipSpeedMultiplier(AnimationClip clip) {
        return PunchyConfig.animationSpeed();
    }
}
