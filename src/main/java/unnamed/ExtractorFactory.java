/*
 * Picks an animated image decoder by checking the source's leading bytes against known signatures.
 * GIF headers and WebP files with the VP8X animation bit always qualify. On API 30 or later, an
 * ftyp box carrying one of three brands also qualifies. Any other input yields null.
 */
package unnamed;

import android.os.Build;

public final class ExtractorFactory implements DecoderFactory {
    public final boolean isBeforeApi34;

    public ExtractorFactory() {
        // Computed once at construction and passed to every decoder this factory creates.
        this.isBeforeApi34 = Build.VERSION.SDK_INT < 34;
    }

    @Override
    public final ImageDecoder2 create(ImageSource source, DecodeOptions options) {
        Buffer2 buffer = source.stream.peek();
        if (buffer.rangeEquals(0L, ImageSignatures.GIF_HEADER) || buffer.rangeEquals(0L, ImageSignatures.GIF_HEADER_ALT)) {
            return new AnimatedImageDecoder(source.stream, options, this.isBeforeApi34);
        }
        // Animated WebP: RIFF/WEBP/VP8X headers with the animation flag set
        if (buffer.rangeEquals(0L, ImageSignatures.RIFF_HEADER) && buffer.rangeEquals(8L, ImageSignatures.WEBP_HEADER) && buffer.rangeEquals(12L, ImageSignatures.VP8X_HEADER) && buffer.request(21L)
                && (byte) (buffer.getBuffer().getByte(20L) & 2) > 0) {
            return new AnimatedImageDecoder(source.stream, options, this.isBeforeApi34);
        } else if (Build.VERSION.SDK_INT < 30 || !buffer.rangeEquals(4L, ImageSignatures.FTYP_HEADER) || !(buffer.rangeEquals(8L, ImageSignatures.MSF1_BRAND) || buffer.rangeEquals(8L, ImageSignatures.HEVC_BRAND) || buffer.rangeEquals(8L, ImageSignatures.HEVX_BRAND))) {
            return null;
        } else {
            // Reached only on API 30 or later with a matching ftyp brand.
            return new AnimatedImageDecoder(source.stream, options, this.isBeforeApi34);
        }
    }
}
