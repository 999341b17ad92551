/*
 * Gives measure policies default min and max intrinsic width and height queries derived from their
 * single measure method. Each query builds a constraints value from the one known dimension and
 * wraps the measurables in a de2 tagged Min or Max and Width or Height. It then calls measure with
 * a ux4 scope carrying the caller's layout direction and reads one side of the result. The min and
 * max variants of each dimension differ only in the gy6 tag.
 */
package unnamed;

public interface IntrinsicMeasurePolicy extends zi2 {
    b86 measure(c86 scope, u76 measurables, long constraints);

    default int maxIntrinsicHeight(f36 $this$maxIntrinsicHeight, u76 measurables, int width) {
        // For height queries the given width is the second argument to ju1.b with a trailing 13.
        // Width queries instead put the height third with a trailing 7.
        long constraints = ju1.b(
                0, width, 0, 13
        );
        de2 request = new de2(measurables, gy6.Max, hy6.Height, 2);
        b86 result = this.measure(
                new ux4($this$maxIntrinsicHeight, $this$maxIntrinsicHeight.getLayoutDirection()),
                request,
                constraints
        );

        // Height queries read a() from the result, while the width queries below read b().
        return result.a();
    }

    default int maxIntrinsicWidth(f36 $this$maxIntrinsicWidth, u76 measurables, int height) {
        long constraints = ju1.b(
                0, 0, height, 7
        );
        // Same as maxIntrinsicHeight but tagged Width, with the constraints built from the fixed
        // height.
        de2 request = new de2(measurables, gy6.Max, hy6.Width, 2);
        b86 result = this.measure(
                new ux4($this$maxIntrinsicWidth, $this$maxIntrinsicWidth.getLayoutDirection()),
                request,
                constraints
        );

        return result.b();
    }

    default int minIntrinsicHeight(f36 $this$minIntrinsicHeight, u76 measurables, int width) {
        long constraints = ju1.b(
                0, width, 0, 13);
        de2 request = new de2(measurables, gy6.Min, hy6.Height, 2);
        b86 result = this.measure(
                new ux4($this$minIntrinsicHeight, $this$minIntrinsicHeight.getLayoutDirection()),
                request,
                constraints
        );

        return result.a();
    }

    default int minIntrinsicWidth(f36 $this$minIntrinsicWidth, u76 measurables, int height) {
        long constraints = ju1.b(
                0, 0, height, 7
        );
        de2 request = new de2(measurables, gy6.Min, hy6.Width, 2);
        b86 result = this.measure(
                new ux4($this$minIntrinsicWidth, $this$minIntrinsicWidth.getLayoutDirection()),
                request,
                constraints
        );

        return result.b();
    }
}
