package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener whose [kind] picks what a scroll does: 1 reports the rows now in view of the
 * SettingsAdapter in [target].
 */
class ScrollListener(val kind: Int, val target: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> (target as SettingsAdapter).reportVisibleItems(recyclerView)
        }
    }
}
