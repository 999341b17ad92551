/*
 * Base class for bitmap transformations. The size is checked first, and the Integer.MIN_VALUE
 * sentinel is replaced with the source bitmap's own dimensions. The pixel work goes to the
 * subclass's transformBitmap with the Glide bitmap pool, and the result is wrapped as a pooled
 * resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements ResourceTransformation {
    public abstract Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // When the size check fails, the problem is logged and null is returned instead of a
        // resource.
        if (!DebugSettingsUtils.isValidSize(outWidth, outHeight)) {
            Logger3.error(CodegenHelpers.concat("Cannot apply transformation on width: ", outWidth, " or height: ", outHeight, " less than or equal to zero and not Target.SIZE_ORIGINAL"));
            return null;
        }
        BitmapPool bitmapPool = com.bumptech.glide.a.a(context).c;
        Bitmap bitmap = (Bitmap) resource.get();
        // Integer.MIN_VALUE means keep the original size, so the source bitmap's width is used,
        // and its height in the next check.
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = bitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = bitmap.getHeight();
        }
        Bitmap transformBitmap = transformBitmap(bitmapPool, bitmap, outWidth, outHeight);
        // If the subclass hands back the same bitmap, the input resource is reused; otherwise the
        // new bitmap is wrapped with the pool.
        return bitmap.equals(transformBitmap) ? resource : BitmapResource.obtain(bitmapPool, transformBitmap);
    }
}
