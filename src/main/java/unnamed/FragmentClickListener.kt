package unnamed

import android.view.View

/**
 * Click listener of the loading screen's views, chosen by index: 8 is the retry button, which
 * shows the loader again and restarts the loading.
 */
class FragmentClickListener(
    private val index: Int,
    private val owner: LoadingScreenFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (index == 8) {
            owner.viewFlipper.displayedChild = 0
            owner.viewModel.refreshEdition()
        }
    }
}
