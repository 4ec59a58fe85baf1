/*
 * Tests the mod's hooks into other mods and the game through Host: Iris's hand passes, Sword
 * Blocking Mechanics, the boat paddle tilt and the fire overlay. Each test counts what the hooked
 * game code drew or reads back a pose, toggling the relevant state (shader pack, held item,
 * perspective, config) between assertions.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fuzs.puzzleslib.api.event.v1.core.EventResult;
import fuzs.swordblockingmechanics.handler.SwordBlockingHandler;
import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.pathways.HandRenderer;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1690;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4603;
import net.minecraft.class_5498;
import net.minecraft.class_757;
import net.minecraft.class_7754;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import punchy.client.animation.PoseAnimationHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.compat.SpatialGuiCompat;
import punchy.compat.SwordBlockingMechanicsCompat;

class CompatTest {
    /**
     * The pitch a paddle keeps when the mod leaves it alone; a falling boat in hand adds 0.51 to
     * it.
     */
    private static final float PADDLE_REST_PITCH = -0.2617994F;
    private final PoseAnimationHandler handler = PunchyAnimationManager.POSE_HANDLER;

    @Test
    void irisHandIsDrawnLateOnlyWithAShaderPackAndAHandledScreen() {
        Host host = new Host(Host.STONE);
        class_757 renderer = host.client.field_1773;
        host.openChest();
        host.ticks(1);
        IrisApi.getInstance().setShaderPackInUse(true);
        // With a pack in use while the chest is open, the three passes together draw the hands
        // once.
        assertEquals(1, drawHands(renderer));

        IrisApi.getInstance().setShaderPackInUse(false);
        // Without a pack, they draw the hands twice.
        assertEquals(2, drawHands(renderer));

        IrisApi.getInstance().setShaderPackInUse(true);
        host.client.method_1507(null);
        // Closing the chest still runs the closing hand clips; resetSession ends them at once, so
        // the count is taken with no session.
        SpatialGuiCompat.resetSession();
        assertEquals(2, drawHands(renderer));
    }

    /**
     * One frame's hand passes, Iris's first; how many times the hands were drawn.
     */
    private static int drawHands(class_757 renderer) {
        // Counts by difference, since the counter keeps growing across calls and tests.
        int before = renderer.field_4012.getHandsDrawn();
        HandRenderer.INSTANCE.renderSolid(0f, renderer);
        HandRenderer.INSTANCE.renderTranslucent(0f, renderer);
        renderer.method_3172(new class_4184(), 0f, new Matrix4f());
        return renderer.field_4012.getHandsDrawn() - before;
    }

    @Test
    void swordBlockingPlaysTheBlockClipOnTheArmThatHoldsTheSword() {
        Host host = new Host(Host.SWORD);
        // True because SwordBlockingHandler is on the test classpath, and EventResult supplies the
        // PASS value.
        assertTrue(SwordBlockingMechanicsCompat.isAvailable());
        assertSame(EventResult.PASS, SwordBlockingMechanicsCompat.getEventResultPass());
        SwordBlockingHandler.onUseItem(host.player, new class_1937(), class_1268.field_5808);
        assertEquals("block_right", Host.clip());
        assertEquals(class_1306.field_6183, handler.getActiveArm());
        // block_right loops at 0.5 s: twelve ticks wrap it once, to 0.1 s. After the stop request,
        // eight more ticks bring it to 0.5 s, where it stops instead of wrapping.
        host.ticks(12);
        assertTrue(handler.isPlaying());
        SwordBlockingHandler.onUseItemStop(host.player, host.player.method_6047(), 0);
        host.ticks(8);
        assertFalse(handler.isPlaying());

        host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        SwordBlockingHandler.onUseItem(host.player, new class_1937(), class_1268.field_5810);
        // Using the empty off hand starts no block clip.
        assertFalse(handler.isPlaying());
        host.player.method_6122(class_1268.field_5810, new class_1799(Host.SWORD, 1));
        SwordBlockingHandler.onUseItem(host.player, new class_1937(), class_1268.field_5810);
        // armFor gives the off hand the arm opposite the main arm, so the clip gets the _left
        // suffix and the active arm is left.
        assertEquals("block_left", Host.clip());
        assertEquals(class_1306.field_6182, handler.getActiveArm());
    }

    @Test
    void fallingRaftInHandTiltsBothPaddles() {
        Host host = new Host(null);
        class_1690 raft = new class_1690();
        host.player.method_5804(raft);
        raft.method_18799(new class_243(0, -0.4, 0));
        // Riding a raft with a vertical speed of -0.4 tilts both paddles 0.51 above rest.
        assertEquals(PADDLE_REST_PITCH + 0.51f, paddlePitch(raft, "left_paddle"), 1e-6f);
        assertEquals(PADDLE_REST_PITCH + 0.51f, paddlePitch(raft, "right_paddle"), 1e-6f);

        // A boat nobody rides is not in hand and keeps the rest pitch. So does the raft under
        // another perspective, and with boat animations turned off in the config.
        assertEquals(PADDLE_REST_PITCH, paddlePitch(new class_1690(), "left_paddle"));
        host.client.field_1690.method_31043(class_5498.field_26665);
        assertEquals(PADDLE_REST_PITCH, paddlePitch(raft, "left_paddle"));
        host.client.field_1690.method_31043(class_5498.field_26664);
        Host.config("{\"disableBoatFirstPersonAnimations\": true}");
        assertEquals(PADDLE_REST_PITCH, paddlePitch(raft, "left_paddle"));
        // Restores the default config so the last case checks direction alone: rising at 0.4
        // leaves the rest pitch.
        Host.config(null);
        raft.method_18799(new class_243(0, 0.4, 0));
        assertEquals(PADDLE_REST_PITCH, paddlePitch(raft, "right_paddle"));
    }

    private static float paddlePitch(class_1690 boat, String paddle) {
        class_7754 model = new class_7754();
        model.method_45711(boat, 0f, 0f, 0f, 0f, 0f);
        return model.paddle(paddle).field_3654;
    }

    @Test
    void fireOverlayIsDrawnOnlyWhenTheModLeavesItAlone() {
        Host host = new Host(null);
        host.player.method_20803(100);
        // With fire ticks set and the mod on, the game's fire overlay is not drawn.
        assertEquals(0, fireOverlays(host));
        Host.config("{\"modEnabled\": false}");
        assertEquals(1, fireOverlays(host));
        // Each Host.config call rewrites the whole file, so modEnabled is back at true here and
        // only the fire option brings the overlay back.
        Host.config("{\"disableEnhancedFireArmEffects\": true}");
        assertEquals(1, fireOverlays(host));
    }

    private static int fireOverlays(Host host) {
        int before = class_4603.getFireOverlaysDrawn();
        class_4603.method_23067(host.client, new class_4587());
        return class_4603.getFireOverlaysDrawn() - before;
    }
}
