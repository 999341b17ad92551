package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.torralio.morning.R

/**
 * The kept articles' list ([ArticleListAdapter]) rows that are not articles: the header with the
 * count of subjects, the closing stamp, and the holders of the share and rating cards.
 */
class SubjectsHeaderView(context: Context) : FrameLayout(context) {

    val titleView = MaterialTextView(context).also { it.textSize = 20f; addView(it) }

    /** The header's padding follows the card size of the list. */
    fun setSize(size: CardSize) {
        val padding = resources.getDimensionPixelSize(R.dimen.elements_list_item_padding) * (if (size == CardSize.L || size == CardSize.XL) 2 else 1)
        setPadding(padding, padding, padding, 0)
    }
}

class SubjectsHeaderViewHolder(itemView: SubjectsHeaderView) : RecyclerView.ViewHolder(itemView)

/**
 * The end of the list: the edition's stamp.
 */
class ListFooterView(context: Context) : FrameLayout(context) {

    var callback: ElementsListSelectionListener? = null
        private set

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.elements_list_item_padding)
        setPadding(padding, padding, padding, padding)
        addView(ImageView(context).apply { setImageResource(R.drawable.article_placeholder_logo) },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setSize(size: CardSize) {
        minimumHeight = resources.getDimensionPixelSize(R.dimen.elements_list_item_padding) * (if (size == CardSize.XS) 3 else 4)
    }

    fun setCallback(callback: ElementsListSelectionListener) {
        this.callback = callback
    }
}

class ListFooterViewHolder(itemView: ListFooterView) : RecyclerView.ViewHolder(itemView)

class ShareItemViewHolder(itemView: ShareItemView) : RecyclerView.ViewHolder(itemView)

class AppRatingViewHolder(itemView: AppRatingView) : RecyclerView.ViewHolder(itemView)
