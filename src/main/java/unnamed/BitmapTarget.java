/*
 * Receives a decoded Bitmap from an image-load request and hands it to a Handler at a fixed
 * uptime. onResourceReady stores the bitmap and schedules a message carrying this target, and
 * onLoadCleared drops it. Size is always reported as Integer.MIN_VALUE for both dimensions, the
 * same pair the constructor validates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapTarget implements Target {
    public final int frameIndex;
    public final Handler handler;
    public Bitmap resource;
    /**
     * Absolute delivery time on the Handler's uptime clock, passed unchanged to sendMessageAtTime.
     */
    public final long uptimeMillis;
    public Request request = null;

    public BitmapTarget(Handler handler, int frameIndex, long uptimeMillis) {
        // Validates the fixed pair later passed to onSizeReady, so a rejected pair fails at
        // construction rather than during loading.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            ExceptionUtils.throwIllegalArgument("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
            throw null;
        }
        this.handler = handler;
        this.frameIndex = frameIndex;
        this.uptimeMillis = uptimeMillis;
    }

    @Override // unnamed.Target
    public final Request getRequest() {
        return this.request;
    }

    @Override // unnamed.Target
    public final void getSize(SizeReadyCallback callback) {
        callback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public final void onDestroy() {
    }

    @Override // unnamed.Target
    public final void onLoadCleared(Drawable placeholder) {
        // Dropping the reference means a later reader of resource gets null instead of a bitmap
        // the loader has cleared.
        this.resource = null;
    }

    @Override // unnamed.Target
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    @Override // unnamed.Target
    public final void onLoadStarted(Drawable placeholderDrawable) {
    }

    @Override // unnamed.Target
    public final void onResourceReady(Object resource) {
        // The bitmap is stored before posting, so whoever handles message 1, which carries this
        // target as obj, can read resource from it.
        this.resource = (Bitmap) resource;
        Handler handler = this.handler;
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.uptimeMillis);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override // unnamed.Target
    public final void removeCallback(SizeReadyCallback callback) {
    }

    @Override // unnamed.Target
    public final void setRequest(Request request) {
        this.request = request;
    }
}
