package unnamed

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torralio.morning.R
import com.torralio.morning.refonte.configuration.model.Configuration

/**
 * Decorator for a divider drawable between item views.
 *
 * @property divider drawable to draw between item views.
 * @property endMargin selects the inset applied to the start of each divider.
 */
class SubscriptionDividerDecoration(
    val divider: Drawable?,
    val appContext: AppContext,
    val resources: Resources,
    val endMargin: DividerInset
) : RecyclerView.ItemDecoration() {

    /**
     * Without a divider no space is reserved.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        divider ?: return

        val realPosition = parent.getChildAdapterPosition(view)

        // The first item gets no top gap. NO_POSITION (-1), used for a view without an adapter
        // position, gets none either.
        if (realPosition > 0) {
            outRect.top = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        divider ?: return

        val childCount = parent.childCount

        // Non-subscribers see a subscription block as first child; no divider is drawn under it.
        val host = appContext.kioskFragment as KioskFragment
        // This reads user state and configuration on every draw pass.
        val navigationOffset =
            if (!(host.userInfoService as UserInfoServiceImpl).userState.isSubscriber() &&
                (host.confManager.get() as Configuration).subscription?.banner != null
            ) 1 else 0

        // If navigationOffset is not below childCount, nothing is drawn.
        for (i in navigationOffset until childCount) {
            val child = parent.getChildAt(i)
            val lp: ViewGroup.MarginLayoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts at the child's bottom minus its bottom margin. For example,
            // bottom 300, margin 8 and height 2 give top 292 and bottom 294.
            val top = child.bottom - lp.bottomMargin
            val bottom = top + divider.intrinsicHeight
            // Inset from the child's left edge by ordinal: 0 has none, 1 uses medium, 2 uses
            // xlarge, and 3 and 4 both use 56dp. Any other ordinal throws.
            val emptyDividerEndPadding = when (endMargin.ordinal) {
                0 -> 0
                1 -> resources.getDimensionPixelSize(R.dimen.uikit_margin_medium)
                2 -> resources.getDimensionPixelSize(R.dimen.uikit_margin_xlarge)
                3, 4 -> DpConverter.dpToPx(56)
                else -> throw NoWhenBranchMatchedException()
            }

            val navigationDraw = child.left + emptyDividerEndPadding
            divider.setBounds(navigationDraw, top, child.right, bottom)
            divider.draw(canvas)
        }
    }
}
