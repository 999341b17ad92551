package unnamed

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import fr.torralio.settings.settings.ViewState
import java.io.Serializable

/** A view model factory that builds its one view model with [create]. */
fun createViewModelFactory(create: () -> ViewModel): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }

/** The creation extras (saved state) a view model of [owner] is built with. */
fun retainedState(owner: HasDefaultViewModelProviderFactory): CreationExtras = owner.defaultViewModelCreationExtras

/** The screen's [ViewState] argument ("view_state"); without one, the login screen. */
fun Fragment.resolveViewState(): ViewState =
    arguments?.getParcelable("view_state") ?: ViewState(MenuTarget.LOGIN)

/** The serializable argument [key], as [T]. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Serializable> Bundle.getSerializable(key: String): T? = get(key) as? T

/** A dialog the screen shows and closes when paused. */
interface DismissibleDialog {
    fun dismiss()
}

/** What a settings screen takes from the settings configuration to draw: its theme. */
class SettingsFeaturesConfig(val theming: Any?)

fun getUnavailableFeaturesConfig(settingsConfiguration: SettingsConfiguration): SettingsFeaturesConfig =
    SettingsFeaturesConfig(settingsConfiguration)

/** The settings screens' Compose theme; the screens draw with their own colours. */
@Composable
fun SettingsTheme(theming: Any?, content: @Composable () -> Unit) {
    content()
}

/** The authentication screen: the form view for [state]; each user action goes to [onAction]. */
@Composable
fun AuthenticationSettingsScreen(
    state: AuthenticationState,
    onAction: (AuthenticationAction) -> Unit,
    settingsConfiguration: SettingsConfiguration
) {
    AndroidView(
        factory = { context -> AuthenticationFormView(context, onAction) },
        modifier = Modifier.fillMaxSize(),
        update = { view -> view.bind(state) }
    )
}
