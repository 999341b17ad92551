/*
 * Extends Tickable with a per-frame callback that receives a frame timestamp.
 */
package unnamed;

public interface FrameListener extends Tickable {
    void onFrame(long frameTimeNanos);
}
