/*
 * Picks an image for a card image type from a CardImageResources value read through the composer
 * with cardSpacingLocal. Each branch runs between a Z call with its own key and a q(false) call.
 * The final q(false) follows the outer Z call on every path that returns.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CardImageProvider {

    @NonNull
    public static final h13 cardSpacingLocal = new h13(1, new DefaultValueLambda(15));

    @Nullable
    public static final ImageResource resolveImage(@NonNull CardImageType imageType, @NonNull mo1 composer) {
        ImageResource imageResource;
        u64 composerImpl = (u64) composer;
        composerImpl.Z(671186656);
        // Only ordinals 0 and 1 yield an image: firstImage and secondImage. Ordinals 2 through 5
        // still read the resources but return null.
        switch (imageType.ordinal()) {
            case 0:
                composerImpl.Z(765288785);
                imageResource = ((CardImageResources) composerImpl.j(cardSpacingLocal)).firstImage;
                composerImpl.q(false);
                break;
            case 1:
                composerImpl.Z(765292302);
                imageResource = ((CardImageResources) composerImpl.j(cardSpacingLocal)).secondImage;
                composerImpl.q(false);
                break;
            case 2:
                composerImpl.Z(765295824);
                ((CardImageResources) composerImpl.j(cardSpacingLocal)).getClass();
                composerImpl.q(false);
                imageResource = null;
                break;
            case 3:
                composerImpl.Z(765299343);
                ((CardImageResources) composerImpl.j(cardSpacingLocal)).getClass();
                composerImpl.q(false);
                imageResource = null;
                break;
            case 4:
                composerImpl.Z(765302832);
                ((CardImageResources) composerImpl.j(cardSpacingLocal)).getClass();
                composerImpl.q(false);
                imageResource = null;
                break;
            case 5:
                composerImpl.Z(765306121);
                ((CardImageResources) composerImpl.j(cardSpacingLocal)).getClass();
                composerImpl.q(false);
                imageResource = null;
                break;
            default:
                // An ordinal outside 0 to 5 throws here, so the trailing q(false) is never
                // reached.
                throw ComposerErrors.noBranchMatched(composerImpl, 765285853, false);
        }
        // A null result is logged with an empty argument array, and null is still returned to the
        // caller.
        if (imageResource == null) {
            imageType.toString();
            LogHolder.logger.getClass();
            Log2.log(new Object[0]);
        }
        composerImpl.q(false);
        return imageResource;
    }
}
