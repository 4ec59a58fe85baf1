package punchy.client.animation;

import net.minecraft.class_1306;

import punchy.client.animation.data.AnimationClip;

/**
 * Plays one clip at a time on one arm. Time is in seconds and advances once per client tick.
 */
public final class PoseAnimationHandler {
    private static final float TICK_SECONDS = 0.05f;
    /**
     * Blend-in of a play that neither skips it nor had one set with setBlendInDurationNext.
     */
    private static final float DEFAULT_BLEND_IN_SECONDS = 0.1f;

    private AnimationClip currentClip;
    private float currentTime;
    private float speed = 1f;
    private boolean playing;
    private boolean looping;
    private boolean stopAfterCurrent;
    private class_1306 activeArm = class_1306.field_6183;
    private boolean mirrored;
    private float blendInDuration;
    /**
     * Negative means unset; consumed by the next play.
     */
    private float blendInDurationNext = -1f;

    /**
     * Starts the clip from time 0. Mirrored plays it on the arm opposite the active one.
     */
    public void play(AnimationClip clip, float speed, boolean skipBlendIn, boolean mirrored) {
        currentClip = clip;
        currentTime = 0f;
        this.speed = speed;
        this.mirrored = mirrored;
        playing = clip != null;
        stopAfterCurrent = false;
        float requested = blendInDurationNext >= 0f ? blendInDurationNext : DEFAULT_BLEND_IN_SECONDS;
        blendInDuration = skipBlendIn ? 0f : requested;
        blendInDurationNext = -1f;
    }

    /**
     * Restarts with a blend-in that starts from the pose shown at this moment, wherever the
     * previous clip had got to.
     */
    public void playWithBlendFromCurrentDynamic(AnimationClip clip, float speed, boolean mirrored) {
        play(clip, speed, false, mirrored);
    }

    public void tick() {
        if (!playing) return;
        currentTime += TICK_SECONDS * speed;
        float length = currentClip.getLength();
        if (currentTime < length) return;
        if (looping && !stopAfterCurrent && length > 0f) {
            currentTime -= length;
            return;
        }
        // The clip stays current, stopped at its length.
        currentTime = length;
        playing = false;
    }

    /**
     * Lets the current clip run to its end, even when looping, and stop there.
     */
    public void requestStopAfterCurrent() {
        stopAfterCurrent = true;
    }

    public void setBlendInDurationNext(float seconds) {
        blendInDurationNext = seconds;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setActiveArm(class_1306 arm) {
        activeArm = arm;
    }

    /**
     * The arm the current clip plays on.
     */
    public class_1306 getActiveArm() {
        return mirrored ? activeArm.method_5928() : activeArm;
    }

    public boolean isPlaying() {
        return playing;
    }

    public AnimationClip getCurrentClip() {
        return currentClip;
    }

    public float getCurrentTime() {
        return currentTime;
    }

    public float getBlendInDuration() {
        return blendInDuration;
    }
}
