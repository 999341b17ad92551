/*
 * Draws a rounded corner. The corner size times a factor gives the radius; a 90° arc and its
 * shadow are added to the path builder, and the point where the path ends is recorded.
 */
package unnamed;

public final class CornerArcTreatment extends BaseCornerTreatment {
    // Quarter-circle corner running from the left edge round to the top edge
    @Override
    public final void getCornerPath(PathBuilder pathBuilder, float f, float f2) {
        // For example, f2 = 10 and f = 0.5 give radius 5, so the arc's bounding square is 10 wide.
        float radius = f2 * f;
        pathBuilder.reset(0.0f, radius, 180.0f, 90.0f);
        float f3 = radius * 2.0f;
        ArcOperation arc = new ArcOperation(0.0f, 0.0f, f3, f3);
        arc.startAngle = 180.0f;
        arc.sweepAngle = 90.0f;
        pathBuilder.operations.add(arc);
        ArcShadow shadow = new ArcShadow(arc);
        pathBuilder.addShadowIfNecessary(180.0f);
        pathBuilder.shadowOperations.add(shadow);
        pathBuilder.currentShadowAngle = 270.0f;
        float center = (0.0f + f3) * 0.5f;
        float half = (f3 - 0.0f) / 2.0f;
        // cos 270° ≈ 0 and sin 270° = -1, so the end point is (radius, 0) on the top edge; with
        // radius 5 that is (5, 0).
        pathBuilder.endX = (float)Math.cos(Math.toRadians(270.0)) * half + center;
        pathBuilder.endY = half * (float)Math.sin(Math.toRadians(270.0)) + center;
    }
}
