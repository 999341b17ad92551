/*
 * Error panel that inflates its own layout into this FrameLayout and forwards taps on its button
 * to a RetryListener.
 */
package fr.torralio.editorial.article.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout

import com.google.android.material.textview.MaterialTextView
import com.torralio.morning.R

class ViewStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private lateinit var errorTitleView: MaterialTextView
    private lateinit var errorMessageView: MaterialTextView
    private lateinit var errorCodeView: MaterialTextView
    private lateinit var errorBtn: Button

    var listener: RetryListener? = null

    init {
        // Inflating with this as root attaches the layout's views as children. The findViewById
        // calls below must follow it, since before it those views do not exist.
        inflate(context, R.layout.lmd_editorial_view_status_layout, this)

        errorTitleView = findViewById(R.id.error_title_tv)
        errorMessageView = findViewById(R.id.error_message_tv)
        errorCodeView = findViewById(R.id.error_code_tv)
        errorBtn = findViewById(R.id.error_btn)
        // The handler reads listener at click time, so a listener set later still gets taps. With
        // none set, a tap does nothing.
        errorBtn.setOnClickListener {
            listener?.onRetryClicked()
        }
    }

    interface RetryListener {
        fun onRetryClicked()
    }
}
