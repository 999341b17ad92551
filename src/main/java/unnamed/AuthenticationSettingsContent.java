package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The authentication screen's composition, lowered (calls pass the composer): the view model's
 * state is collected, the features config remembered once, and the screen drawn inside
 * SettingsTheme. The screen is the form view {@link AuthenticationFormView}.
 */
public final class AuthenticationSettingsContent implements Function2<Composer, Integer, Unit> {
    private final AuthenticationViewModel viewModel;
    private final SettingsConfiguration settingsConfiguration;

    private AuthenticationSettingsContent(AuthenticationViewModel viewModel, SettingsConfiguration settingsConfiguration) {
        this.viewModel = viewModel;
        this.settingsConfiguration = settingsConfiguration;
    }

    public static void setContent(ComposeView view, AuthenticationViewModel viewModel, SettingsConfiguration settingsConfiguration) {
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1208371722, true,
                new AuthenticationSettingsContent(viewModel, settingsConfiguration)));
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        final State<AuthenticationState> state = SnapshotStateKt.collectAsState(viewModel.getState(), null, composer, 0, 1);
        // Computed once and reused across recompositions.
        Object config = composer.rememberedValue();
        if (config == Composer.Companion.getEmpty()) {
            config = AuthenticationScreenSupportKt.getUnavailableFeaturesConfig(settingsConfiguration);
            composer.updateRememberedValue(config);
        }
        Function2<Composer, Integer, Unit> screen = (Function2) ComposableLambdaKt.composableLambda(composer, 1547013389, true,
                (Function2<Composer, Integer, Unit>) (inner, innerChanged) -> {
                    if ((innerChanged & 3) == 2 && inner.getSkipping()) {
                        inner.skipToGroupEnd();
                    } else {
                        AuthenticationSettingsScreen(state.getValue(), action -> {
                            viewModel.onAction(action);
                            return Unit.INSTANCE;
                        }, settingsConfiguration, inner, 0);
                    }
                    return Unit.INSTANCE;
                });
        SettingsTheme(((SettingsFeaturesConfig) config).getTheming(), screen, composer, 48);
        return Unit.INSTANCE;
    }

    /** The settings screens' theme: the screens draw with their own colours. */
    public static void SettingsTheme(Object theming, Function2<Composer, Integer, Unit> content, Composer composer, int changed) {
        content.invoke(composer, (changed >> 3) & 14);
    }

    /** The authentication form for [state]; each user action goes to [onAction]. */
    public static void AuthenticationSettingsScreen(final AuthenticationState state, final Function1<AuthenticationAction, Unit> onAction,
                                                    SettingsConfiguration settingsConfiguration, Composer composer, int changed) {
        Function1<android.content.Context, AuthenticationFormView> factory = context -> new AuthenticationFormView(context, onAction);
        Function1<AuthenticationFormView, Unit> update = view -> {
            view.bind(state);
            return Unit.INSTANCE;
        };
        AndroidView_androidKt.AndroidView(factory, Modifier.Companion, update, composer, 0, 0);
    }
}
