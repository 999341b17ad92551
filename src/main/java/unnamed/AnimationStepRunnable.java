/*
 * Advances a timed scale animation by one frame and posts itself again on the host view until the
 * interpolated progress reaches 1.
 */
package unnamed;

public final class AnimationStepRunnable implements Runnable {

    public final AnimationHost owner;
    public final float targetX;
    public final float targetY;

    public final float endValue;
    public final long startTimeMillis;
    public final float startValue;

    public AnimationStepRunnable(AnimationHost owner, float startValue, float endValue, float targetX, float targetY) {
        this.owner = owner;
        this.targetX = targetX;
        this.targetY = targetY;
        this.startTimeMillis = System.currentTimeMillis();
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void run() {
        float currentTimeMillis = ((float) (System.currentTimeMillis() - this.startTimeMillis)) * 1.0f;
        AnimationHost host = this.owner;
        // Progress is the elapsed time over the host's duration, capped at 1; for example, 150 ms
        // into a 300 ms animation gives 0.5.
        float min = Math.min(1.0f, currentTimeMillis / ((float) host.durationMillis));
        float interpolation = host.interpolator.getInterpolation(min);
        float start = this.startValue;
        // Dividing by the host's current scale makes the value passed to onScale relative to that
        // scale.
        float scale = MarginUtils.interpolate(this.endValue, start, interpolation, start) / this.owner.getScale();
        host.scaleListener.onScale(scale, this.targetX, this.targetY);
        if (interpolation < 1.0f) {
            this.owner.view.postOnAnimation(this);
        }
    }
}
