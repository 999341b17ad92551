package unnamed

import androidx.lifecycle.ViewModel

/**
 * The model MainActivity creates in its own store with the loading screen's work
 * ([LaunchScreenInteractor]). The loading screen itself runs on its EditionViewModel
 * (LoadingScreenFragment), so nothing reads this one.
 */
class LaunchViewModel(private val interactor: LaunchScreenInteractor) : ViewModel()
