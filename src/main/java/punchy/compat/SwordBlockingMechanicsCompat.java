package punchy.compat;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;

/**
 * Sword Blocking Mechanics, reached by reflection: the local player's blocking plays the block
 * clip on the arm that holds the sword, looping until blocking stops.
 */
public final class SwordBlockingMechanicsCompat {
    private static boolean lookedUp;
    private static boolean available;
    private static Object eventResultPass;

    private SwordBlockingMechanicsCompat() {
    }

    private static void lookUp() {
        if (lookedUp) return;
        lookedUp = true;
        try {
            Class.forName("fuzs.swordblockingmechanics.handler.SwordBlockingHandler");
            available = true;
            eventResultPass = Class.forName("fuzs.puzzleslib.api.event.v1.core.EventResult")
                .getField("PASS").get(null);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    public static boolean isAvailable() {
        lookUp();
        return available;
    }

    /**
     * Puzzles Lib's EventResult.PASS, or null when it is absent.
     */
    public static Object getEventResultPass() {
        lookUp();
        return eventResultPass;
    }

    public static void recordBlockingStart(class_1657 player, class_1268 hand) {
        class_310 client = class_310.method_1551();
        if (client == null || player == null || player != client.field_1724) return;
        AnimationClip clip = PunchyAnimationManager.resolveHandedClip("block", client, hand);
        if (clip == null) return;
        PunchyAnimationManager.POSE_HANDLER.setActiveArm(PunchyAnimationManager.armFor(player, hand));
        PunchyAnimationManager.POSE_HANDLER.setLooping(true);
        PunchyAnimationManager.POSE_HANDLER.play(clip, PunchyAnimationManager.clipSpeedMultiplier(clip), false, false);
    }

    /**
     * Lets the block clip of that hand finish its current loop and stop.
     */
    public static void recordBlockingStop(class_1657 player, class_1268 hand) {
        class_310 client = class_310.method_1551();
        if (client == null || player == null || player != client.field_1724) return;
        AnimationClip clip = PunchyAnimationManager.resolveHandedClip("block", client, hand);
        if (clip != null && PunchyAnimationManager.POSE_HANDLER.getCurrentClip() == clip) {
            PunchyAnimationManager.POSE_HANDLER.requestStopAfterCurrent();
        }
    }
}
