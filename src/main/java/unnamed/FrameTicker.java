/*
 * Drives the scheduler's list of timed animations from Choreographer frame callbacks. Each frame,
 * it starts animations whose delay has passed and turns elapsed time into a clamped, interpolated
 * fraction. It then applies the value and finishes animations that reach the end. Null slots are
 * removed only when the scheduler has set needsCleanup. The callback posts itself again while any
 * entry remains, so the list and both flags are state shared with FrameScheduler.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameTicker implements Choreographer.FrameCallback {
    public final FrameScheduler owner;

    public FrameTicker(FrameScheduler scheduler) {
        this.owner = scheduler;
    }

    @Override
    public final void doFrame(long j) {
        // Choreographer passes nanoseconds; dividing by 1,000,000 puts every animation time in
        // milliseconds.
        long frameTime = j / 1000000L;
        FrameScheduler scheduler = this.owner;
        ArrayList animations = scheduler.animations;
        for (int i = 0; i < animations.size(); i++) {
            TimedAnimation animation = (TimedAnimation) animations.get(i);
            // Null entries are skipped here and removed after the loop when cleanup is flagged.
            if (animation != null) {
                long startTime = animation.startTime;
                // A negative start time means the animation is not yet scheduled. Start is frame
                // time plus delay, so a delay of 300 at frame 1000 gives 1300.
                if (startTime < 0L) {
                    startTime = (long) (animation.startDelay * 1.0F) + frameTime;
                    animation.startTime = startTime;
                }
                if (!animation.running) {
                    // An animation waits for its start time unless a seek is pending, meaning
                    // seekFraction is not -1.
                    if (startTime > frameTime && animation.seekFraction == -1.0F) {
                        continue;
                    }
                    animation.running = true;
                    animation.onStart();
                }
                // On the first frame, a pending seek moves the start earlier. Duration 400 with
                // seek 0.25 at frame 2000 gives start 1900, and the seek is then cleared.
                if (animation.lastFrameTime < 0L) {
                    float seekFraction = animation.seekFraction;
                    if (seekFraction >= 0.0F) {
                        animation.startTime = frameTime - (long) ((long) (animation.duration * 1.0F) * seekFraction);
                        animation.seekFraction = -1.0F;
                    }
                }
                animation.lastFrameTime = frameTime;
                // Clamping to startTime keeps elapsed time from going negative before the start.
                long max = Math.max(frameTime, animation.startTime);
                boolean finished;
                if (animation.running) {
                    long duration = (long) (animation.duration * 1.0F);
                    float fraction;
                    if (duration > 0L) {
                        // Fraction is elapsed time over duration, so 200 ms into 400 gives 0.5;
                        // values above 1 are possible here.
                        fraction = (float) (max - animation.startTime) / duration;
                    } else {
                        fraction = 1.0F;
                    }
                    // The integer part rising above the previous fraction's integer part marks the
                    // start of a new iteration.
                    boolean newIteration = (int) fraction > (int) animation.lastFraction;
                    boolean ended = fraction >= 1.0F;
                    if (duration != 0L) {
                        // A new iteration before the end with listeners present calls
                        // AnimationErrors.unsupported and returns at once. That skips the
                        // remaining animations, the cleanup and re-posting.
                        if (newIteration && !ended) {
                            ArrayList listeners = animation.listeners;
                            if (listeners != null && listeners.size() > 0) {
                                animation.listeners.get(0).getClass();
                                AnimationErrors.unsupported();
                                return;
                            }
                            finished = false;
                        } else {
                            finished = ended;
                        }
                    } else {
                        // A zero duration finishes on the first running frame.
                        finished = true;
                    }
                    // The fraction is clamped and stored as lastFraction before it is interpolated
                    // and applied.
                    animation.animateValue(TimedAnimation.interpolate(animation.lastFraction = TimedAnimation.clampFraction(fraction)));
                } else {
                    finished = false;
                }
                if (finished) {
                    animation.finish();
                }
            }
        }
        if (scheduler.needsCleanup) {
            // Null slots are removed from back to front so indices stay valid; the flag is then
            // cleared.
            for (int size = animations.size() - 1; size >= 0; size--) {
                if (animations.get(size) == null) {
                    animations.remove(size);
                }
            }
            scheduler.needsCleanup = false;
        }
        // Ticking continues only while entries remain; an empty list ends the frame loop.
        if (animations.size() > 0) {
            FrameTicker frameTicker = scheduler.frameCallback;
            frameTicker.getClass();
            Choreographer.getInstance().postFrameCallback(frameTicker);
        }
    }
}
