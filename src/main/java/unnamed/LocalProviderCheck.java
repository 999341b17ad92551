/*
 * Value factory chosen by id. Ids 0 to 3 return Unit. Each id from 4 to 28 throws
 * IllegalStateException naming a theme, typography or configuration value that was not provided.
 * Any other id, negative or above 28, returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocalProviderCheck implements Function0 {
    public final int id;

    public LocalProviderCheck(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            // These first four ids finish quietly with Unit, so their callers never see an error.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            // From here up to 28, each id fails at once, and its message names the missing value;
            // e.g. id 5 throws "No LocalUiKitLoaderTheme provided". Only the message text differs
            // between these cases.
            case 4:
                throw new IllegalStateException("No LocalUiKitIncitementLayoutTypography provided");
            case 5:
                throw new IllegalStateException("No LocalUiKitLoaderTheme provided");
            case 6:
                throw new IllegalStateException("No LocalUiKitLoadingAndSuccessTheme provided");
            case 7:
                throw new IllegalStateException("No LocalUiKitLoadingAndSuccessTypography provided");
            case 8:
                throw new IllegalStateException("No UiKitNoAccountTypography provided");
            case 9:
                throw new IllegalStateException("No LocalUiKitOutlinedButtonTheme provided");
            case 10:
                throw new IllegalStateException("No LocalUiKitOutlinedButtonTypography provided");
            case 11:
                throw new IllegalStateException("No LocalUiKitOutlinedTextFieldTheme provided");
            case 12:
                throw new IllegalStateException("No LocalUiKitOutlinedTextFieldTypography provided");
            case 13:
                throw new IllegalStateException("No LocalUiKitRadioButtonTheme provided");
            case 14:
                throw new IllegalStateException("No UiKitSearchApplicationBarTheme provided");
            case 15:
                throw new IllegalStateException("No UiKitSearchApplicationBarTypography provided");
            case 16:
                throw new IllegalStateException("No LocalUiKitSegmentedButtonTheme provided");
            case 17:
                throw new IllegalStateException("No LocalUiKitSegmentedButtonTypography provided");
            case 18:
                throw new IllegalStateException("No LocalUiKitSliderTheme provided");
            case 19:
                throw new IllegalStateException("No LocalUiKitSwitchTheme provided");
            case 20:
                throw new IllegalStateException("No LocalUiKitTabItemTypography provided");
            case 21:
                throw new IllegalStateException("No LocalUiKitTextButtonTheme provided");
            case 22:
                throw new IllegalStateException("No LocalUiKitTextButtonTypography provided");
            case 23:
                throw new IllegalStateException("No LocalUiKitColors provided");
            case 24:
                throw new IllegalStateException("No LocalUiKitTypography provided");
            case 25:
                throw new IllegalStateException("No LocalUiKitShapes provided");
            case 26:
                throw new IllegalStateException("No LocalUiKitDimensions provided");
            case 27:
                throw new IllegalStateException("No DevSettingsConfiguration provided");
            case 28:
                throw new IllegalStateException("No UiKitTopApplicationBarTheme provided");
            // Negative ids and ids above 28 land here and return Unit rather than throwing.
            default:
                return Unit.INSTANCE;
        }
    }
}
