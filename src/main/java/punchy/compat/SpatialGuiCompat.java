/*
 * Drives a first-person hand animation sequence around container screens that SpatialGUI hooks in
 * first-person mode, using a per-tick state machine plus event hooks. tick finds a newly hooked
 * screen through reflection, may wait for a recent interaction clip to end, then plays hand_out,
 * swaps the shown stack, plays hand_in and reaches READY; when the screen goes away it runs a
 * reverse hand_out/hand_in close sequence. Cursor, drag, tab and control hooks act only in READY,
 * triggering a punch clip and staging the stack to display after a short tick delay. Renderers
 * read the same unsynchronized static state through renderStack, armProfile and itemProfile. It
 * also forces SpatialGUI's first-person options on and turns its arm swing off, restoring the
 * swing setting once the compat is disabled.
 */
package punchy.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_490;

import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.client.render.ToolTuning;
import punchy.client.renderer.layer.ArmToolTuning;
import punchy.client.state.CustomAnimationResolver;
import punchy.config.PunchyConfig;
import punchy.config.PunchyTuningConfig;

public final class SpatialGuiCompat {
    /**
     * Ticks between a cursor change and visualStack taking the new stack, so the punch starts
     * while the old stack is still shown.
     */
    private static final int ITEM_TRANSFER_TICKS = 4;
    /**
     * Two seconds: a recorded interaction older than this no longer delays hand_out when a
     * container opens.
     */
    private static final long INTERACTION_WINDOW_NANOS = 2_000_000_000L;
    /**
     * A repeat of the punch clip already playing is ignored until it has run this long or 30% of
     * its length, whichever is shorter; a 0.5 s clip can be retriggered after 0.15 s.
     */
    private static final float MIN_RETRIGGER_PROGRESS_SECONDS = 0.27f;
    private static final float RETRIGGER_BLEND_SECONDS = 0.08f;
    /**
     * A punch within this many ticks of the previous one skips blend-in.
     */
    private static final long FAST_TRIGGER_WINDOW_TICKS = 4L;

    /**
     * Resolved once by activeScreen; a null rendererMethod after lookup means SpatialGUI is absent
     * and no screen is ever handled.
     */
    private static Method rendererMethod;
    private static Method effectiveFirstPersonMethod;
    private static Method setEffectiveFirstPersonMethod;
    private static Method hookedScreenMethod;
    private static Field spatialConfigField;
    private static Field inventoryFirstPersonField;
    private static Field spatialSettingsConfigField;
    private static Field containersFirstPersonField;
    private static Field crosshairFirstPersonField;
    private static Field spatialSwingField;
    /**
     * Swing value seen before the first override; null means there is nothing to restore.
     */
    private static Boolean originalSpatialSwing;
    private static Method spatialConfigHolderMethod;
    private static Method spatialConfigSaveMethod;
    private static Class<?> spatialConfigClass;
    /**
     * Guards that make each reflective lookup run only once per session.
     */
    private static boolean spatialSettingsLookedUp;
    private static boolean lookedUp;
    /**
     * Screen being handled; beginClose and reset set it to null.
     */
    private static class_437 screen;
    /**
     * Opening runs INTERACTION (optional), HAND_OUT, HAND_IN, READY in that order; HAND_OUT and
     * HAND_IN are skipped when visualStack is empty.
     */
    private enum OpeningPhase { NONE, INTERACTION, HAND_OUT, HAND_IN, READY }
    private enum ClosingPhase { NONE, HAND_OUT, HAND_IN }

    /**
     * visualStack is what renderStack returns; pendingStack waits for transferTicks to run out
     * before replacing it.
     */
    private static class_1799 visualStack = class_1799.field_8037;
    private static class_1799 pendingStack = class_1799.field_8037;
    /**
     * -1 means no staged stack; a positive value counts down once per tick.
     */
    private static int transferTicks = -1;
    /**
     * Set by clicks that arrive before READY, so a single punch plays once opening finishes.
     */
    private static boolean deferredOpeningPunch;
    /**
     * Counts only ticks with a handled screen and is zeroed by reset; lastPunchRequestTick lets at
     * most one punch request through per tick.
     */
    private static long clientTick;
    private static long lastPunchTick = -1L;
    private static long lastPunchRequestTick = -1L;
    private static OpeningPhase openingPhase = OpeningPhase.NONE;
    private static AnimationClip openingInteraction;
    private static AnimationClip openingHandOut;
    private static AnimationClip openingHandIn;
    private static ClosingPhase closingPhase = ClosingPhase.NONE;
    private static AnimationClip closingHandOut;
    private static AnimationClip closingHandIn;
    /**
     * Last interaction clip, its player and nanoTime, set by recordInteraction and consumed by the
     * next opened screen.
     */
    private static AnimationClip recentInteraction;
    private static Object recentInteractionPlayer;
    private static long recentInteractionAt;
    /**
     * True from screen detection until reset, including the closing sequence.
     */
    private static boolean opened;

    private SpatialGuiCompat() {
    }

    public static void tick(class_310 client) {
        // When disabled, the swing override is undone and all state cleared each tick.
        if (client == null || !PunchyConfig.isModEnabled() || !PunchyConfig.isSpatialGuiCompatEnabled()) {
            restoreSpatialSwingSetting();
            reset();
            return;
        }
        syncSpatialSettings();

        // Non-null only for a container screen SpatialGUI has hooked and shows in first person.
        class_437 current = activeScreen(client);
        if (client.field_1724 == null) {
            reset();
            return;
        }
        if (current == null) {
            if (screen != null) {
                // The handled screen is no longer reported but some screen is still open, so the
                // state is dropped with no closing animation.
                if (client.field_1755 != null) {
                    reset();
                    return;
                }
                beginClose(client);
            }
            // Close hand_out finished: show the current main-hand stack again and bring the hand
            // back in.
            if (closingPhase == ClosingPhase.HAND_OUT && !isRunning(closingHandOut)) {
                visualStack = client.field_1724.method_6047().method_7972();
                closingHandIn = PunchyAnimationManager.resolveHandedClip("hand_in", client, class_1268.field_5808);
                closingPhase = ClosingPhase.HAND_IN;
                play(client, closingHandIn);
            }
            if (closingPhase == ClosingPhase.HAND_IN && !isRunning(closingHandIn)) {
                reset();
            }
            return;
        }
        // A different screen was detected, so the previous sequence is discarded before starting a
        // new one.
        if (current != screen) {
            reset();
            screen = current;
            opened = true;
            visualStack = client.field_1724.method_6047().method_7972();
            // Player inventory screens never wait on an interaction clip and go straight to
            // hand_out.
            boolean playerInventory = current instanceof class_490 || current instanceof class_481;
            // A container opened right after an interaction animation lets that animation finish first
            if (!playerInventory && recentInteraction != null && recentInteractionPlayer == client.field_1724
                && System.nanoTime() - recentInteractionAt <= INTERACTION_WINDOW_NANOS
                && isRunning(recentInteraction)) {
                openingInteraction = recentInteraction;
                openingPhase = OpeningPhase.INTERACTION;
                PunchyAnimationManager.POSE_HANDLER.requestStopAfterCurrent();
            } else {
                startHandOut(client);
            }
            // The recorded interaction is used at most once, whether or not it delayed the
            // opening.
            recentInteraction = null;
            recentInteractionPlayer = null;
        }
        // isRunning(null) is false, so a phase whose clip could not be resolved advances
        // immediately, possibly through several phases in one tick.
        if (openingPhase == OpeningPhase.INTERACTION && !isRunning(openingInteraction)) {
            startHandOut(client);
        }
        if (openingPhase == OpeningPhase.HAND_OUT && !isRunning(openingHandOut)) {
            // Between hand_out and hand_in the hand is shown empty.
            visualStack = class_1799.field_8037;
            openingPhase = OpeningPhase.HAND_IN;
            openingHandIn = PunchyAnimationManager.resolveHandedClip("hand_in", client, class_1268.field_5808);
            play(client, openingHandIn);
        }
        if (openingPhase == OpeningPhase.HAND_IN && !isRunning(openingHandIn)) {
            finishOpening(client);
        }

        clientTick++;
        // A value of 4 set on tick t is decremented on each following tick and swaps the stack on
        // the fourth, when it reaches 0.
        if (transferTicks > 0 && --transferTicks == 0) {
            transferTicks = -1;
            visualStack = pendingStack;
            pendingStack = class_1799.field_8037;
        }
        syncVisualWithCursor();
    }

    /**
     * Hook for a slot click on the handled screen, given the cursor stack before and after.
     */
    public static void onCursorChanged(class_465<?> container, class_1735 slot, class_1799 before,
                                       class_1799 after, class_1713 type) {
        if (container == null || container != screen || !opened) return;
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;
        boolean cursorChanged = !class_1799.method_7973(before, after);
        // Before READY nothing is animated; a slot hit or cursor change only requests one deferred
        // punch.
        if (openingPhase != OpeningPhase.READY) {
            if (slot != null || cursorChanged) deferredOpeningPunch = true;
            return;
        }
        // For this click type the display follows the cursor at once, cancelling any staged stack,
        // with no punch.
        if (type == class_1713.field_7789) {
            if (cursorChanged) {
                transferTicks = -1;
                pendingStack = class_1799.field_8037;
                visualStack = after.method_7960() ? class_1799.field_8037 : after.method_7972();
            }
            return;
        }
        // A click with no slot that leaves the cursor unchanged does nothing.
        if (slot == null && !cursorChanged) return;
        if (cursorChanged) {
            // An emptied cursor is staged as field_8037 rather than a copy.
            pendingStack = after.method_7960() ? class_1799.field_8037 : after.method_7972();
            transferTicks = ITEM_TRANSFER_TICKS;
        }
        playPunch(client);
    }

    private static void playPunch(class_310 client) {
        // Only READY punches; the same-tick check below absorbs several hooks firing for one
        // click.
        if (client == null || client.field_1724 == null || openingPhase != OpeningPhase.READY) return;
        if (lastPunchRequestTick == clientTick) return;
        lastPunchRequestTick = clientTick;
        AnimationClip clip = CustomAnimationResolver.resolveSpatialGuiCompatClip(client);
        if (clip == null) return;
        // sameSwing means this punch clip is already playing, which decides between ignoring, a
        // dynamic reblend or a fresh play.
        boolean sameSwing = PunchyAnimationManager.POSE_HANDLER.isPlaying()
            && PunchyAnimationManager.POSE_HANDLER.getCurrentClip() == clip;
        if (sameSwing && PunchyAnimationManager.POSE_HANDLER.getCurrentTime()
            < Math.min(MIN_RETRIGGER_PROGRESS_SECONDS, clip.getLength() * 0.3f)) return;
        float speed = PunchyAnimationManager.clipSpeedMultiplier(clip);
        // With the last punch on tick 10 and the current tick 13, 13 - 10 = 3 <= 4, so blend-in is
        // skipped.
        boolean skipBlendIn = lastPunchTick >= 0L
            && clientTick - lastPunchTick <= FAST_TRIGGER_WINDOW_TICKS;
        PunchyAnimationManager.POSE_HANDLER.setActiveArm(client.field_1724.method_6068());
        PunchyAnimationManager.POSE_HANDLER.setLooping(false);
        if (sameSwing) {
            // A retrigger blends from the current pose over RETRIGGER_BLEND_SECONDS instead of
            // restarting from rest.
            PunchyAnimationManager.POSE_HANDLER.setBlendInDurationNext(RETRIGGER_BLEND_SECONDS);
            PunchyAnimationManager.POSE_HANDLER.playWithBlendFromCurrentDynamic(clip, speed, false);
        } else {
            PunchyAnimationManager.POSE_HANDLER.play(clip, speed, skipBlendIn, false);
        }
        // Recorded only when a clip actually plays, so ignored requests do not extend the
        // fast-trigger window.
        lastPunchTick = clientTick;
    }

    /**
     * A drag over a new slot shows the carried stack at once and punches; empty or null stacks are
     * ignored.
     */
    public static void onDragSlotAdded(class_465<?> container, class_1799 carried) {
        if (container == null || container != screen || openingPhase != OpeningPhase.READY
            || carried == null || carried.method_7960()) return;
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;
        transferTicks = -1;
        pendingStack = class_1799.field_8037;
        visualStack = carried.method_7972();
        playPunch(client);
    }

    /**
     * Clicking a tab on the handled class_481 screen punches once READY.
     */
    public static void onTabClicked(class_481 container) {
        if (container == null || container != screen || !opened || openingPhase != OpeningPhase.READY) return;
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null) playPunch(client);
    }

    /**
     * Fires only while the handled screen is still the one shown in field_1755.
     */
    public static void onInterfaceControlClicked() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || screen == null || !opened
            || openingPhase != OpeningPhase.READY || client.field_1755 != screen) return;
        playPunch(client);
    }

    /**
     * True while the handled screen is the one shown, including opening phases but not the close
     * sequence.
     */
    public static boolean isHandlingScreen(class_310 client) {
        return client != null && opened && screen != null && client.field_1755 == screen
            && PunchyConfig.isSpatialGuiCompatEnabled();
    }

    /**
     * Also true for a hooked first-person screen that tick has not yet picked up.
     */
    public static boolean suppressMainHandEquip(class_310 client) {
        return client != null && client.field_1724 != null && PunchyConfig.isModEnabled()
            && PunchyConfig.isSpatialGuiCompatEnabled()
            && (isHandlingScreen(client) || activeScreen(client) != null);
    }


    /**
     * Tuning applies to the local player's main arm during opening HAND_IN and READY, or during
     * close hand_out once no screen is shown.
     */
    private static boolean isTuningActive(class_1657 player, class_1306 arm) {
        class_310 client = class_310.method_1551();
        return client != null && player == client.field_1724 && arm == player.method_6068()
            && PunchyConfig.isSpatialGuiCompatEnabled()
            && (isHandlingScreen(client) && (openingPhase == OpeningPhase.HAND_IN
                || openingPhase == OpeningPhase.READY)
                || closingPhase == ClosingPhase.HAND_OUT && client.field_1755 == null);
    }

    /**
     * Null means no override; otherwise the arm pose for the side asked for, field_6182 selecting
     * the left pose.
     */
    public static ArmToolTuning.Profile armProfile(class_1657 player, class_1306 arm) {
        if (!isTuningActive(player, arm)) return null;
        PunchyTuningConfig.EmptyHandEntry tuning = PunchyTuningConfig.getSpatialGuiCompatTuning();
        if (tuning == null || tuning.armTransforms == null) return null;
        PunchyTuningConfig.Pose pose = arm == class_1306.field_6182
            ? tuning.armTransforms.left : tuning.armTransforms.right;
        return pose == null ? null : pose.toArm();
    }

    /**
     * Same selection as armProfile but from transforms, converted with toTool.
     */
    public static ToolTuning.Profile itemProfile(class_1657 player, class_1306 arm) {
        if (!isTuningActive(player, arm)) return null;
        PunchyTuningConfig.EmptyHandEntry tuning = PunchyTuningConfig.getSpatialGuiCompatTuning();
        if (tuning == null || tuning.transforms == null) return null;
        PunchyTuningConfig.Pose pose = arm == class_1306.field_6182
            ? tuning.transforms.left : tuning.transforms.right;
        return pose == null ? null : pose.toTool();
    }

    /**
     * Hook for a screen change: only a switch to no screen away from the handled one starts
     * closing; since beginClose nulls screen, tick does not start it again.
     */
    public static void onScreenChange(class_437 next) {
        class_310 client = class_310.method_1551();
        if (next != null || client == null || client.field_1724 == null || screen == null
            || client.field_1755 != screen || !PunchyConfig.isModEnabled()
            || !PunchyConfig.isSpatialGuiCompatEnabled()) return;
        beginClose(client);
    }

    /**
     * With an empty main hand there is nothing to bring out, so state is reset with no animation.
     */
    private static void beginClose(class_310 client) {
        if (client.field_1724.method_6047().method_7960()) {
            reset();
            return;
        }
        // opened stays true so renderStack keeps returning the empty visualStack while the close
        // clips play.
        screen = null;
        openingPhase = OpeningPhase.NONE;
        transferTicks = -1;
        pendingStack = class_1799.field_8037;
        lastPunchRequestTick = -1L;
        visualStack = class_1799.field_8037;
        closingHandOut = PunchyAnimationManager.resolveHandedClip("hand_out", client, class_1268.field_5808);
        closingPhase = ClosingPhase.HAND_OUT;
        play(client, closingHandOut);
    }

    /**
     * Null leaves rendering alone; before closing the handled screen must be shown, and during
     * closing no screen may be shown.
     */
    public static class_1799 renderStack(class_1657 player, class_1306 arm) {
        class_310 client = class_310.method_1551();
        if (!PunchyConfig.isSpatialGuiCompatEnabled() || !opened || player == null || client == null
            || player != client.field_1724 || arm != player.method_6068()
            || (closingPhase == ClosingPhase.NONE && client.field_1755 != screen)
            || (closingPhase != ClosingPhase.NONE && client.field_1755 != null)) return null;
        return visualStack;
    }

    /**
     * Leaves recentInteraction and originalSpatialSwing intact; resetSession also clears the
     * interaction.
     */
    public static void reset() {
        screen = null;
        opened = false;
        openingPhase = OpeningPhase.NONE;
        openingInteraction = null;
        openingHandOut = null;
        openingHandIn = null;
        closingPhase = ClosingPhase.NONE;
        closingHandOut = null;
        closingHandIn = null;
        transferTicks = -1;
        visualStack = class_1799.field_8037;
        pendingStack = class_1799.field_8037;
        deferredOpeningPunch = false;
        lastPunchRequestTick = -1L;
        lastPunchTick = -1L;
        clientTick = 0L;
    }

    public static void resetSession() {
        reset();
        recentInteraction = null;
        recentInteractionPlayer = null;
    }

    /**
     * Records only when the compat is on; the stored clip delays hand_out if a container opens
     * within INTERACTION_WINDOW_NANOS while it still runs.
     */
    public static void recordInteraction(class_310 client, AnimationClip clip) {
        if (client == null || client.field_1724 == null || clip == null
            || !PunchyConfig.isSpatialGuiCompatEnabled()) return;
        recentInteraction = clip;
        recentInteractionPlayer = client.field_1724;
        recentInteractionAt = System.nanoTime();
    }

    /**
     * If visualStack is empty there is no hand_out, and opening finishes at once.
     */
    private static void startHandOut(class_310 client) {
        openingInteraction = null;
        if (visualStack.method_7960()) {
            finishOpening(client);
            return;
        }
        openingHandOut = PunchyAnimationManager.resolveHandedClip("hand_out", client, class_1268.field_5808);
        openingPhase = OpeningPhase.HAND_OUT;
        play(client, openingHandOut);
    }

    /**
     * A deferred punch plays first, then the cursor stack is staged so it appears after
     * ITEM_TRANSFER_TICKS; otherwise the display just follows the cursor.
     */
    private static void finishOpening(class_310 client) {
        openingPhase = OpeningPhase.READY;
        if (deferredOpeningPunch) {
            deferredOpeningPunch = false;
            playPunch(client);
            if (screen instanceof class_465<?> container) {
                pendingStack = container.method_17577().method_34255().method_7972();
                transferTicks = ITEM_TRANSFER_TICKS;
            }
        } else syncVisualWithCursor();
    }

    /**
     * Only in READY with no staged stack, so a pending transfer is not overwritten by the cursor
     * early.
     */
    private static void syncVisualWithCursor() {
        if (openingPhase != OpeningPhase.READY || transferTicks >= 0
            || !(screen instanceof class_465<?> container)) return;
        class_1799 carried = container.method_17577().method_34255();
        // Copies only when the stacks differ by method_7973, avoiding a new copy every tick.
        if (!class_1799.method_7973(visualStack, carried)) visualStack = carried.method_7972();
    }

    /**
     * A clip counts as running only while it is the handler's current clip and its time is below
     * its length.
     */
    private static boolean isRunning(AnimationClip clip) {
        return clip != null && PunchyAnimationManager.POSE_HANDLER.isPlaying()
            && PunchyAnimationManager.POSE_HANDLER.getCurrentClip() == clip
            && PunchyAnimationManager.POSE_HANDLER.getCurrentTime() < clip.getLength();
    }

    /**
     * Passes true where playPunch passes skipBlendIn, using the clip's own speed multiplier.
     */
    private static void play(class_310 client, AnimationClip clip) {
        if (clip == null || client.field_1724 == null) return;
        PunchyAnimationManager.POSE_HANDLER.setActiveArm(client.field_1724.method_6068());
        PunchyAnimationManager.POSE_HANDLER.setLooping(false);
        PunchyAnimationManager.POSE_HANDLER.play(clip,
            PunchyAnimationManager.clipSpeedMultiplier(clip), true, false);
    }

    // Forces SpatialGUI's first-person options on and turns off its own arm swing while this compat is active
    private static void syncSpatialSettings() {
        // Lookup runs once; any missing class, field or method disables this sync for the session.
        if (!spatialSettingsLookedUp) {
            spatialSettingsLookedUp = true;
            try {
                spatialConfigClass = Class.forName("org.tastytrash.spatialGUI.client.SpatialGUIConfig");
                Class<?> spatialGuiClass = Class.forName("org.tastytrash.spatialGUI.SpatialGUI");
                spatialSettingsConfigField = spatialGuiClass.getField("config");
                inventoryFirstPersonField = spatialConfigClass.getField("firstPersonModeInventory");
                containersFirstPersonField = spatialConfigClass.getField("firstPersonModeContainers");
                crosshairFirstPersonField = spatialConfigClass.getField("useCrosshairForFirstPerson");
                spatialSwingField = spatialConfigClass.getField("swingArmOnFirstPersonClick");
                Class<?> autoConfigClass = Class.forName("me.shedaniel.autoconfig.AutoConfig");
                spatialConfigHolderMethod = autoConfigClass.getMethod("getConfigHolder", Class.class);
                spatialConfigSaveMethod = Class.forName("me.shedaniel.autoconfig.ConfigHolder").getMethod("save");
            } catch (ReflectiveOperationException ignored) {
                spatialSettingsConfigField = null;
            }
        }
        if (spatialSettingsConfigField == null) return;
        try {
            Object config = spatialSettingsConfigField.get(null);
            if (config == null) return;
            // Saving happens only when a flag was false, so the config is not written every tick.
            boolean changed = !inventoryFirstPersonField.getBoolean(config)
                || !containersFirstPersonField.getBoolean(config)
                || !crosshairFirstPersonField.getBoolean(config);
            if (changed) {
                inventoryFirstPersonField.setBoolean(config, true);
                containersFirstPersonField.setBoolean(config, true);
                crosshairFirstPersonField.setBoolean(config, true);
                Object holder = spatialConfigHolderMethod.invoke(null, spatialConfigClass);
                spatialConfigSaveMethod.invoke(holder);
            }
            // The original swing value is captured once; the swing override is changed in memory
            // but never saved here.
            if (originalSpatialSwing == null) originalSpatialSwing = spatialSwingField.getBoolean(config);
            spatialSwingField.setBoolean(config, false);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    private static void restoreSpatialSwingSetting() {
        if (originalSpatialSwing == null || spatialSettingsConfigField == null
                || spatialSwingField == null) return;
        try {
            Object config = spatialSettingsConfigField.get(null);
            // The restored value is saved only if it differs from the current one.
            if (config != null && spatialSwingField.getBoolean(config) != originalSpatialSwing) {
                spatialSwingField.setBoolean(config, originalSpatialSwing);
                Object holder = spatialConfigHolderMethod.invoke(null, spatialConfigClass);
                spatialConfigSaveMethod.invoke(holder);
            }
        } catch (ReflectiveOperationException ignored) {
            // On failure originalSpatialSwing is kept, so the next call retries the restore.
            return;
        }
        originalSpatialSwing = null;
    }

    /**
     * Returns the shown container only when the field_1690 option check passes, SpatialGUI's
     * renderer has hooked that same screen, and first-person mode is in effect.
     */
    private static class_437 activeScreen(class_310 client) {
        if (client == null || client.field_1724 == null || client.field_1690 == null
            || !client.field_1690.method_31044().method_31034()
            || !(client.field_1755 instanceof class_465<?> current)) return null;
        if (!lookedUp) {
            lookedUp = true;
            try {
                Class<?> api = Class.forName("org.tastytrash.spatialGUI.client.SpatialGUIClient");
                rendererMethod = api.getMethod("renderer");
                effectiveFirstPersonMethod = api.getMethod("getEffectiveFirstPersonMode");
                hookedScreenMethod = Class.forName("org.tastytrash.spatialGUI.render.SpatialGUIRenderer")
                    .getMethod("getHookedScreen");
                // Optional lookups; if they fail the inventory override below is skipped but
                // detection still works.
                try {
                    setEffectiveFirstPersonMethod = api.getMethod("setEffectiveFirstPersonMode", boolean.class);
                    Class<?> spatialGui = Class.forName("org.tastytrash.spatialGUI.SpatialGUI");
                    spatialConfigField = spatialGui.getField("config");
                    inventoryFirstPersonField = Class.forName("org.tastytrash.spatialGUI.client.SpatialGUIConfig")
                        .getField("firstPersonModeInventory");
                } catch (ReflectiveOperationException ignored) {
                }
            } catch (ReflectiveOperationException ignored) {
                rendererMethod = null;
                return null;
            }
        }
        if (rendererMethod == null) return null;
        try {
            Object renderer = rendererMethod.invoke(null);
            // A renderer hooked to another screen means this one is not handled.
            if (renderer == null || hookedScreenMethod.invoke(renderer) != current) return null;
            boolean firstPerson = Boolean.TRUE.equals(effectiveFirstPersonMethod.invoke(null));
            // The player inventory may report third person even when SpatialGUI's inventory option asks for first person
            if (!firstPerson && current instanceof class_481 && spatialConfigField != null
                    && inventoryFirstPersonField != null && setEffectiveFirstPersonMethod != null) {
                Object config = spatialConfigField.get(null);
                if (config != null && inventoryFirstPersonField.getBoolean(config)) {
                    setEffectiveFirstPersonMethod.invoke(null, true);
                    firstPerson = true;
                }
            }
            // Screens shown in third person are not handled and return null.
            return firstPerson ? current : null;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }
}
