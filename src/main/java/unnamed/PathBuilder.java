/*
 * Records points as PathCommand objects that are replayed onto an Android Path through a Matrix.
 * It also keeps a separate list of line segments, with arc segments for heading changes between
 * them, with headings in degrees. lineTo adds both a command and a segment, turning first, and
 * reset clears both lists.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public float startX;
    public float startY;
    public float sweep;
    public float angle;
    public float lastX;
    public float lastY;

    public final ArrayList commands;
    public final ArrayList segments;

    public PathBuilder() {
        this.commands = new ArrayList();
        this.segments = new ArrayList();
        // The starting heading is 270 degrees.
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void turnTo(float newAngle) {
        if (angle != newAngle) {
            // Example: from 270 to 0 the sweep is (0 - 270 + 360) % 360 = 90, so a 90-degree arc
            // is added. From 0 to 270 it is 270, which is over 180, so no arc is added and angle
            // is left unchanged.
            float swp = (newAngle - angle + 360.0f) % 360.0f;
            if (!(swp > 180.0f)) {
                ArcCommand command = new ArcCommand(lastX, lastY, lastX, lastY);
                command.startAngle = this.angle;
                command.sweepAngle = swp;
                ArcSegment segment = new ArcSegment(command);
                segments.add(segment);
                angle = newAngle;
            }
        }
    }

    public final void applyTo(Matrix matrix, Path path) {
        ArrayList commandList = this.commands;
        int index = 0;
        int size = commandList.size();
        while (index < size) {
            ((PathCommand)commandList.get(index)).applyTo(matrix, path);
            index = index + 1;
        }
    }

    public final void lineTo(float x, float y) {
        PathPoint point = new PathPoint();
        point.x = x;
        point.y = y;
        commands.add(point);
        LineSegment segment = new LineSegment(point, lastX, lastY);
        // The segment's angle, offset by 270 degrees, becomes the new heading.
        float newAngle = segment.getAngle() + 270.0f;
        float endAngle = segment.getAngle() + 270.0f;
        turnTo(newAngle);
        segments.add(segment);
        angle = endAngle;
        lastX = x;
        lastY = y;
    }

    public final void reset(float x, float y, float angle, float sweep) {
        startX = x;
        startY = y;
        lastX = x;
        lastY = y;
        this.angle = angle;
        // Example: angle 270 with sweep 180 stores 450 % 360 = 90.
        this.sweep = (angle + sweep) % 360.0f;
        this.commands.clear();
        this.segments.clear();
    }
}
