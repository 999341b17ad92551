/*
 * Draws successive text runs on the host's canvas at a moving cursor, moving cursorX right by each
 * run's measured width so the next run continues on the same baseline.
 */
package unnamed;

import android.graphics.Canvas;

public class CanvasTextWriter extends TextStyles {
    public final ComposeHost painter;
    public float cursorX;
    public float cursorY;

    public CanvasTextWriter(ComposeHost painter, float x, float y) {
        this.painter = painter;
        this.cursorX = x;
        this.cursorY = y;
    }

    @Override
    public void drawText(String text) {
        Canvas canvas = (Canvas) painter.canvas;
        
        // When the host is not visible nothing is drawn, but the cursor still advances below.
        if (painter.visible()) {
            RenderState paints = (RenderState) painter.state;
            if (paints.hasFill) {
                canvas.drawText(text, cursorX, cursorY, paints.fillPaint);
            }
            // Stroke is drawn after fill, so the outline lies on top.
            if (paints.hasStroke) {
                canvas.drawText(text, cursorX, cursorY, paints.strokePaint);
            }
        }
        
        // The width always comes from the fill paint, even when only the stroke is drawn.
        cursorX += ((RenderState) painter.state).fillPaint.measureText(text);
    }
}
