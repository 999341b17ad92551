/*
 * Produces one of two decoders, chosen by the constructor that built the factory. Kind 0 wraps a
 * bitmap decoder with an ImageDecodeHook. Kind 1 makes an SVG decoder with a default callback.
 * decode returns null when the source or options do not suit that kind.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable

class ImageDecoderFactory : DecoderFactory {

    private val kind: Int
    private val payload: Any

    constructor(payload: ImageDecodeHook) {
        this.kind = 0
        this.payload = payload
    }

    constructor() {
        this.kind = 1
        this.payload = SvgDecoder.DEFAULT_CALLBACK
    }

    override fun decode(source: ImageSource, options: DecodeOptions): ImageDecoder2? {
        if (kind == 0) {
            val shouldConvert = ConfigResolver.resolve(options)
            // Only the ARGB_8888 and HARDWARE configs are handled; any other resolved config
            // returns null.
            if (shouldConvert != Bitmap.Config.ARGB_8888 && shouldConvert != Bitmap.Config.HARDWARE) return null
            val decodeSource = PageUtils.createSource(source.source, options, false)
            return if (decodeSource != null) BitmapImageDecoder(decodeSource, source.source, options, payload as ImageDecodeHook) else null
        } else {
            val mimeType = source.mimeType
            val data = source.source
            if (mimeType != "image/svg+xml") {
                val buffer = data.unsafe
                // When the MIME type is not SVG, the bytes are sniffed instead. A missing header
                // or a missing SVG tag returns null.
                if (buffer.rangeEquals(0L, ImageMagicBytes.HEADER)) {
                    if (buffer.indexOf(1024L, ImageMagicBytes.SVG_TAG) == -1L) {
                        return null
                    }
                } else {
                    return null
                }
            }
            return SvgDecoder(data, options, payload as Function1<PictureDrawable, Boolean>)
        }
    }
}
