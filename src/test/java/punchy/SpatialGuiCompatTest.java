/*
 * Tests the SpatialGUI session end to end through Host. Opening a handled screen plays the
 * hand-out clip for the arm that holds the main hand, then hand-in; after that, clicks, drags and
 * control clicks in the screen play a punch, and closing plays the clips again before the session
 * ends. The assertions read the current clip, the stack the compat reports for the main arm, the
 * SpatialGUI settings it forces, and the arm and item profiles it gives the renderer.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigHolder;
import net.minecraft.class_1306;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_507;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.tastytrash.spatialGUI.SpatialGUI;
import org.tastytrash.spatialGUI.client.SpatialGUIClient;
import org.tastytrash.spatialGUI.client.SpatialGUIConfig;

import punchy.client.animation.PoseAnimationHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.compat.SpatialGuiCompat;

class SpatialGuiCompatTest {
    private final PoseAnimationHandler handler = PunchyAnimationManager.POSE_HANDLER;

    @Test
    void containerSession() {
        Host host = new Host(Host.STONE);
        class_465<class_1703> chest = host.openChest();
        // One tick after opening, hand_out_right plays and the held stack still shows.
        host.ticks(1);
        assertEquals("hand_out_right", Host.clip());
        assertEquals("16 stone", host.shown());
        // hand_out_right lasts 0.25 s, five ticks. After it, hand_in_right runs with an empty hand
        // shown, and five more ticks end it.
        host.ticks(5);
        assertEquals("hand_in_right", Host.clip());
        assertEquals("empty", host.shown());
        host.ticks(5);
        assertFalse(handler.isPlaying());

        // The click starts the punch at once. The first three ticks still show the empty hand, and
        // the stack taken from the slot shows from the fourth.
        Host.clickSlot(chest);
        assertEquals("punch_right", Host.clip());
        host.ticks(3);
        assertEquals("empty", host.shown());
        host.ticks(1);
        assertEquals("3 diamond", host.shown());

        // Closing plays hand_out_right again at once, since the screen change is seen at the start
        // of method_1507. The stone returns with hand_in_right, and when that ends the compat
        // reports null.
        host.client.method_1507(null);
        assertEquals("hand_out_right", Host.clip());
        host.ticks(5);
        assertEquals("hand_in_right", Host.clip());
        assertEquals("16 stone", host.shown());
        host.ticks(5);
        assertEquals("null", host.shown());
    }

    @Test
    void interactionPlaysToItsEndBeforeHandOut() {
        Host host = new Host(Host.STONE);
        AnimationClip interaction = playInteraction(host);
        host.openChest();
        // A running interaction clip is waited for: block_right takes ten ticks at speed 1, so
        // hand_out_right starts on the tenth, even though the clip loops.
        host.ticks(9);
        assertSame(interaction, handler.getCurrentClip());
        host.ticks(1);
        assertEquals("hand_out_right", Host.clip());

        host.client.method_1507(null);
        playInteraction(host);
        // resetSession drops the recorded interaction, so the next opening goes straight to
        // hand_out_right.
        SpatialGuiCompat.resetSession();
        host.openChest();
        host.ticks(1);
        assertEquals("hand_out_right", Host.clip());
    }

    private AnimationClip playInteraction(Host host) {
        AnimationClip interaction = PunchyAnimationManager.clip("block_right");
        handler.setLooping(true);
        handler.play(interaction, 1f, true, false);
        SpatialGuiCompat.recordInteraction(host.client, interaction);
        return interaction;
    }

    @Test
    void spatialGuiSettingsAreForcedAndTheSwingPutBack() throws Exception {
        Host host = new Host(Host.STONE);
        SpatialGUIConfig config = SpatialGUI.config;
        config.firstPersonModeContainers = false;
        config.swingArmOnFirstPersonClick = true;
        Path saved = ConfigHolder.file(SpatialGUIConfig.class);
        Files.deleteIfExists(saved);
        // One tick with compat on forces first-person inventory, containers and crosshair on and
        // the swing off, and writes SpatialGUI's config file.
        host.ticks(1);
        assertTrue(config.firstPersonModeInventory && config.firstPersonModeContainers && config.useCrosshairForFirstPerson);
        assertFalse(config.swingArmOnFirstPersonClick);
        assertTrue(Files.readString(saved).contains("\"firstPersonModeContainers\": true"));

        Files.delete(saved);
        // With nothing left to change, the next tick writes no file.
        host.ticks(1);
        assertFalse(Files.exists(saved));

        // Turning compat off sets the swing back to true and saves it.
        Host.config("{\"spatialGuiCompat\": false}");
        host.ticks(1);
        assertTrue(config.swingArmOnFirstPersonClick);
        assertTrue(Files.readString(saved).contains("\"swingArmOnFirstPersonClick\": true"));
    }

    @Test
    void rendererAnswersFollowTheSession() {
        Host host = new Host(Host.STONE);
        class_1306 right = class_1306.field_6183;
        assertFalse(SpatialGuiCompat.suppressMainHandEquip(host.client));
        host.openChest();
        // The main-hand equip animation is suppressed from the moment the screen opens, before any
        // tick.
        assertTrue(SpatialGuiCompat.suppressMainHandEquip(host.client));
        host.ticks(1);
        // There is no arm profile during the hand-out. After the opening clips, the right arm and
        // item get the right side of the spatialGuiCompat tuning, while the left arm gets none.
        assertNull(SpatialGuiCompat.armProfile(host.player, right));
        host.ticks(10);
        assertTrue(SpatialGuiCompat.isHandlingScreen(host.client));
        assertEquals(new Vector3f(0.1f, -0.05f, 0f), SpatialGuiCompat.armProfile(host.player, right).translation());
        assertEquals(new Vector3f(0.9f, 0.9f, 0.9f), SpatialGuiCompat.itemProfile(host.player, right).scale());
        assertNull(SpatialGuiCompat.armProfile(host.player, class_1306.field_6182));

        host.client.method_1507(null);
        host.ticks(10);
        // Ten ticks after closing, the session is over and the renderer gets neither a profile nor
        // suppression.
        assertNull(SpatialGuiCompat.itemProfile(host.player, right));
        assertFalse(SpatialGuiCompat.suppressMainHandEquip(host.client));
    }

    @Test
    void emptyMainHandSkipsTheHandClips() {
        Host host = new Host(null);
        host.openChest();
        host.ticks(1);
        // With an empty main hand no clip plays; the empty hand shows while the chest is open, and
        // null shows right after closing.
        assertFalse(handler.isPlaying());
        assertEquals("empty", host.shown());
        host.client.method_1507(null);
        assertFalse(handler.isPlaying());
        assertEquals("null", host.shown());
    }

    @Test
    void clicksBeforeAndWhileReady() {
        Host host = new Host(Host.STONE);
        class_465<class_1703> chest = host.openChest();
        class_1735 slot = chest.method_17577().slots.get(0);
        host.ticks(1);
        Host.clickSlot(chest);
        // A click during hand-out is held back: hand_out keeps playing, and the punch is playing
        // after the ten ticks.
        assertEquals("hand_out_right", Host.clip());
        host.ticks(10);
        assertEquals("punch_right", Host.clip());
        host.ticks(3);
        // Three ticks into that punch, the taken diamonds show.
        assertEquals("3 diamond", host.shown());

        // A repeat of the playing punch waits for min(0.27 s, 30 % of 0.5 s), then blends in.
        host.ticks(10);
        Host.clickSlot(chest);
        host.ticks(1);
        Host.clickSlot(chest);
        // The threshold is 0.15 s. The second click comes at 0.05 s, so the punch runs on; at 0.15
        // s the third click restarts it at 0 with a 0.08 s blend-in.
        assertEquals(0.05f, handler.getCurrentTime());
        host.ticks(2);
        Host.clickSlot(chest);
        assertEquals(0f, handler.getCurrentTime());
        assertEquals(0.08f, handler.getBlendInDuration());

        // A quick-craft click shows the cursor at once, with no punch.
        host.ticks(10);
        chest.method_2383(slot, slot.id, 0, class_1713.field_7789);
        // The earlier punch ended during the ten ticks, so the stopped handler shows this click
        // started nothing.
        assertFalse(handler.isPlaying());
        assertEquals("3 diamond", host.shown());
    }

    @Test
    void dragShowsTheCarriedStack() {
        Host host = new Host(Host.STONE);
        class_465<class_1703> chest = host.openChest();
        // Eleven ticks let the opening clips finish, so the drag arrives while the session is
        // ready.
        host.ticks(11);
        chest.method_17577().method_34254(new class_1799(Host.DIAMOND, 5));
        chest.method_25403(12, 22, 0, 1, 1);
        // A drag shows the carried stack at once, without the punch's delay.
        assertEquals("5 diamond", host.shown());
        assertEquals("punch_right", Host.clip());
    }

    @Test
    void creativeInventory() {
        Host host = new Host(Host.STONE);
        // First-person mode starts off, to check that opening the creative screen turns it on.
        SpatialGUIClient.setEffectiveFirstPersonMode(false);
        playInteraction(host);
        class_481 creative = new class_481();
        creative.method_17577().addSlot(8, 18).setStack(new class_1799(Host.DIAMOND, 64));
        host.client.method_1507(creative);
        host.ticks(1);
        assertTrue(SpatialGUIClient.getEffectiveFirstPersonMode());
        // Unlike with the chest, the recorded interaction does not delay hand_out here.
        assertEquals("hand_out_right", Host.clip());

        host.ticks(10);
        Host.clickSlot(creative);
        assertEquals("punch_right", Host.clip());
        host.ticks(4);
        // The 64 diamond show on the fourth tick of the punch, as they do in the chest.
        assertEquals("64 diamond", host.shown());

        host.ticks(10);
        // A release at (30, -10) selects the second tab and plays a clip.
        creative.method_25406(30, -10, 0);
        assertSame(class_481.TABS.get(1), class_481.getSelectedTab());
        assertTrue(handler.isPlaying());
    }

    @Test
    void controlAndRecipeBookClicksPunch() {
        Host host = new Host(Host.STONE);
        class_465<class_1703> chest = host.openChest();
        // The added child handles any click with x below 0, so the click at (-5, 5) lands on it
        // rather than a slot, and it still punches.
        chest.addChild((x, y, button) -> x < 0);
        class_507 recipeBook = new class_507(200, 0);
        host.ticks(11);
        chest.method_25402(-5, 5, 0);
        assertEquals("punch_right", Host.clip());

        host.ticks(10);
        // The recipe book at (200, 0) ignores a click at (0, 0) and plays nothing; a click inside
        // it at (210, 10) punches.
        assertFalse(recipeBook.method_25402(0, 0, 0));
        assertFalse(handler.isPlaying());
        recipeBook.method_25402(210, 10, 0);
        assertTrue(handler.isPlaying());
    }

    @Test
    void anotherScreenEndsTheSessionWithoutClips() {
        Host host = new Host(Host.STONE);
        host.openChest();
        host.ticks(11);
        // Replacing the chest with a plain screen ends the session without the closing clips, and
        // null shows after one tick.
        host.client.method_1507(new class_437());
        host.ticks(1);
        assertNotEquals("hand_out_right", Host.clip());
        assertEquals("null", host.shown());
    }
}
