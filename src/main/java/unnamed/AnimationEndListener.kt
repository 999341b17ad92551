package unnamed

import android.view.animation.Animation

/**
 * Ends the download progress of [fragment]'s selection (kind 0): once the bar has faded out, the
 * downloaded edition is read.
 */
class AnimationEndListener(val fragment: SelectionFragment, val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        val viewModel = fragment.viewModel
        if (viewModel.editionStorage.isDownloaded(viewModel.edition)) {
            viewModel.loadEdition(viewModel.edition)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
