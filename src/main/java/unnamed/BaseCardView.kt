package unnamed

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * The card the player views are drawn in (shape, background colour).
 */
open class BaseCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs)
