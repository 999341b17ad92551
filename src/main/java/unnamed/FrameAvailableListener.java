/*
 * Sets a frameAvailable flag when the SurfaceTexture reports a new frame. classId 0 targets a
 * SurfaceFrameTracker and any other id a TextureFrameTracker, so the object passed in must match
 * the id or the cast throws.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final int classId;
    public final Object anyTagScopeName;

    public FrameAvailableListener(int i, Object obj) {
        this.classId = i;
        this.anyTagScopeName = obj;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        int i = this.classId;
        Object obj = this.anyTagScopeName;
        switch (i) {
            case 0:
                ((SurfaceFrameTracker) obj).frameAvailable.set(true);
                return;
            default:
                ((TextureFrameTracker) obj).frameAvailable.set(true);
                return;
        }
    }
}
