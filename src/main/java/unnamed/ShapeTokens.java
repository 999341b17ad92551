/*
 * Resolves a corner token to a shape for the current composition. getCornerShape reads the
 * ShapeSet provided under shapeKey from the composer, so results follow whatever set the
 * surrounding composition supplies. Most tokens return a ShapeSet field as is. The Top, Start and
 * End tokens return copies with some corners set to zero. Full and None return fixed shapes that
 * ignore the set.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class ShapeTokens {
    public static final CompositionKey shapeKey = new CompositionKey(1, new ShapesFactory(13));

    public static final ShapeModel getCornerShape(CornerToken cornerSize, UiComposer composer) {
        ShapeSet shapes = (ShapeSet) ((Composer) composer).consume(shapeKey);
        switch (cornerSize) {
            case CornerExtraLarge:
                return shapes.extraLarge;
            case CornerExtraLargeIncreased:
                return shapes.extraLargeIncreased;
            case CornerExtraExtraLarge:
                return shapes.extraExtraLarge;
            case CornerExtraLargeTop:
                return toTopCorners(shapes.extraLarge);
            case CornerExtraSmall:
                return shapes.extraSmall;
            case CornerExtraSmallTop:
                return toTopCorners(shapes.extraSmall);
            case CornerFull:
                return RoundShapes.full;
            case CornerLarge:
                return shapes.large;
            case CornerLargeIncreased:
                return shapes.largeIncreased;
            case CornerLargeEnd:
                // Passes ZERO for the first and fourth corner arguments and null for the second
                // and third.
                return RoundedShape.copyWith(shapes.large, CornerSizes.ZERO, null, null, CornerSizes.ZERO, 6);
            case CornerLargeTop:
                return toTopCorners(shapes.large);
            case CornerMedium:
                return shapes.medium;
            case CornerNone:
                return AppUtils.singleton;
            case CornerSmall:
                return shapes.small;
            case CornerLargeStart:
                // Mirrors the End variant: ZERO for the second and third corner arguments, null
                // for the first and fourth.
                return RoundedShape.copyWith(shapes.large, null, CornerSizes.ZERO, CornerSizes.ZERO, null, 9);
            default:
                Unreachable.noWhenBranch();
                return null;
        }
    }

    /**
     * Every Top token goes through here; it passes ZERO for the third and fourth corner arguments
     * and null for the first two.
     */
    public static RoundedShape toTopCorners(RoundedShape cornerShape) {
        return RoundedShape.copyWith(cornerShape, null, null, CornerSizes.ZERO, CornerSizes.ZERO, 3);
    }
}
