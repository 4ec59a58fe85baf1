/*
 * Runs a scripted client session and prints the pose handler's state after every client tick. The
 * local player holds 16 stone in the main hand, a chest screen with one slot of 3 diamond is
 * opened, that slot is clicked, and the screen is closed, each phase followed by a fixed run of
 * ticks. The static tick counter keeps its numbering across all phases.
 */
package example;

import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_746;

import org.tastytrash.spatialGUI.client.SpatialGUIClient;

import punchy.client.animation.PoseAnimationHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.compat.SpatialGuiCompat;

/**
 * The host's part of a play session, run through the loader stand-in: a player holding a stack
 * opens a chest that SpatialGUI shows in first person, takes a stack from a slot, and closes it.
 */
public final class PlaySession {
    private static int tick;

    public static void main(String[] args) {
        class_310 client = new class_310();
        client.field_1724 = new class_746();
        client.field_1724.method_6122(class_1268.field_5808, new class_1799(new class_1792("stone"), 16));
        SpatialGUIClient.setEffectiveFirstPersonMode(true);

        class_1703 chest = new class_1703();
        class_1735 slot = chest.addSlot(8, 18);
        slot.setStack(new class_1799(new class_1792("diamond"), 3));
        class_465<class_1703> screen = new class_465<>(chest);

        System.out.println("open the chest");
        client.method_1507(screen);
        // Twelve ticks let the hand-out and hand-in clips finish; the tests find them done after
        // eleven.
        ticks(client, 12);
        System.out.println("click the slot holding " + slot.getStack());
        // (12, 22) is 4 pixels inside the slot at (8, 18), the same point Host.clickSlot uses.
        screen.method_25402(slot.x + 4, slot.y + 4, 0);
        ticks(client, 10);
        System.out.println("close the chest");
        // Null closes the screen, and MinecraftMixin passes it to SpatialGuiCompat before the
        // chest stops being current.
        client.method_1507(null);
        ticks(client, 12);
    }

    private static void ticks(class_310 client, int count) {
        PoseAnimationHandler hand = PunchyAnimationManager.POSE_HANDLER;
        for (int i = 0; i < count; i++) {
            client.method_1574();
            // printf prints null for a null clip or stack.
            System.out.printf("tick %2d  %-11s %-8s %.2f s  shows %s%n", ++tick, hand.getCurrentClip(),
                hand.isPlaying() ? "playing" : "stopped", hand.getCurrentTime(),
                SpatialGuiCompat.renderStack(client.field_1724, client.field_1724.method_6068()));
        }
    }
}
