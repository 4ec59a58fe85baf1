/*
 * Tests the pose handler's timing and the user's config through Host, whose client ticks advance
 * the shared POSE_HANDLER. The handler is static and shared by all tests, so each test starts from
 * a new Host that resets the config, the looping flag and the current clip.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import punchy.client.animation.PoseAnimationHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.config.PunchyConfig;

class AnimationCoreTest {
    private final Host host = new Host(Host.STONE);
    private final PoseAnimationHandler handler = PunchyAnimationManager.POSE_HANDLER;

    @Test
    void clipEndsAtItsLengthAndSpeedShortensIt() {
        AnimationClip handOut = PunchyAnimationManager.clip("hand_out_right");
        handler.play(handOut, PunchyAnimationManager.clipSpeedMultiplier(handOut), true, false);
        // hand_out_right is 0.25 s long: four ticks reach 0.2 s, and the fifth reaches its length
        // and stops it, with the time set to exactly that length.
        host.ticks(4);
        assertTrue(handler.isPlaying());
        host.ticks(1);
        assertFalse(handler.isPlaying());
        assertEquals(handOut, handler.getCurrentClip());
        assertEquals(0.25f, handler.getCurrentTime());

        // animationSpeed 2 doubles clipSpeedMultiplier, so each tick adds 0.1 s: two ticks give
        // 0.2 s, and the third passes 0.25 s and stops it.
        Host.config("{\"animationSpeed\": 2}");
        handler.play(handOut, PunchyAnimationManager.clipSpeedMultiplier(handOut), true, false);
        host.ticks(2);
        assertTrue(handler.isPlaying());
        host.ticks(1);
        assertFalse(handler.isPlaying());
    }

    @Test
    void loopingClipEndsOnlyAfterStopIsRequested() {
        handler.setLooping(true);
        handler.play(PunchyAnimationManager.clip("block_right"), 1f, false, false);
        host.ticks(23);
        assertTrue(handler.isPlaying());
        // block_right is 0.5 s long; 23 ticks wrap it twice, to about 0.15 s. Six more ticks reach
        // 0.45 s, and the seventh hits 0.5 s and stops instead of wrapping.
        handler.requestStopAfterCurrent();
        host.ticks(6);
        assertTrue(handler.isPlaying());
        host.ticks(1);
        assertFalse(handler.isPlaying());
        assertEquals(0.5f, handler.getCurrentTime());
    }

    @Test
    void configDefaultsAndFile() {
        assertTrue(PunchyConfig.isModEnabled());
        assertTrue(PunchyConfig.isSpatialGuiCompatEnabled());
        assertFalse(PunchyConfig.disableBoatFirstPersonAnimations());
        assertFalse(PunchyConfig.disableEnhancedFireArmEffects());
        assertEquals(1f, PunchyConfig.animationSpeed());

        Host.config("{\"spatialGuiCompat\": false}");
        host.openChest();
        host.ticks(1);
        assertFalse(handler.isPlaying());
        assertEquals("null", host.shown());

        // An unparsable file falls back to defaults, so compat is back on.
        Host.config("{not json");
        assertTrue(PunchyConfig.isSpatialGuiCompatEnabled());
    }
}
