package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torralio.morning.R

/**
 * Spacing of the kept articles: kind 0 puts a space under every row but the last, kind 1 the
 * side margins of the rows.
 */
class ElementsListItemDecoration(private val kind: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val resources = view.resources
        when (kind) {
            0 -> {
                val position = parent.getChildAdapterPosition(view)
                val count = parent.adapter?.itemCount ?: 0
                if (position != RecyclerView.NO_POSITION && position < count - 1) {
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.elements_list_item_spacing)
                }
            }
            else -> {
                val margin = resources.getDimensionPixelSize(R.dimen.elements_list_item_side_margin)
                outRect.left = margin
                outRect.right = margin
            }
        }
    }
}
