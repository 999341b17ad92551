/*
 * Text span that sets the paint's font both when drawing and when measuring, so measured and drawn
 * text agree. Kind 0 derives a typeface from the stored one while keeping the paint's current
 * style, kind 1 sets the stored typeface as is, and any other kind applies the stored string as
 * font feature settings.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {
    public final int kind;
    public final Object value;

    public FontSpan(int kind, Object value) {
        super();
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                // Style stays 0 (normal) when the paint or its typeface is null; for example, a
                // bold paint stays bold, while a paint with no typeface falls back to normal.
                int style = 0;
                Typeface currentTypeface = textPaint != null ? textPaint.getTypeface() : null;
                if (currentTypeface != null) {
                    style = currentTypeface.getStyle();
                }
                Typeface created = Typeface.create((Typeface) value, style);
                // Draw state tolerates a null paint, but the measure path below dereferences its
                // paint unconditionally.
                if (textPaint != null) {
                    textPaint.setTypeface(created);
                    return;
                }
                return;
            case 1:
                textPaint.setTypeface((Typeface) value);
                return;
            default:
                textPaint.setFontFeatureSettings((String) value);
                return;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                textPaint.getClass();
                int style = 0;
                Typeface typeface = textPaint.getTypeface();
                if (typeface != null) {
                    style = typeface.getStyle();
                }
                textPaint.setTypeface(Typeface.create((Typeface) value, style));
                return;
            case 1:
                textPaint.setTypeface((Typeface) value);
                return;
            default:
                textPaint.setFontFeatureSettings((String) value);
                return;
        }
    }
}
