/*
 * Lets the user choose between the system text size and a custom size picked on a seek bar, and
 * reads and stores that choice through the injected text style manager. When the view is created,
 * the radio buttons, indicators and seek bar are set from the stored state before any listener is
 * attached, and then a page event is sent. After that, each radio toggle updates the manager, the
 * preview text and whether the seek bar is shown. Seek bar positions are indexes into the
 * manager's list of text sizes.
 */
package com.torralio.android.account.ui

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import com.torralio.android.account.R
import com.torralio.android.account.analytics.LMDAccountProperties
import com.torralio.android.account.extension.bindView
import com.torralio.android.account.extension.gone
import com.torralio.android.account.extension.visible
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page
import com.torralio.android.common.view.TypefaceSpan
import androidx.fragment.app.Fragment
import unnamed.AppComponentProvider
import javax.inject.Inject

class DisplayPreferencesFragment : Fragment() {

    /**
     * Both dependencies are assigned in onAttach from the application component, so they are set
     * before any view callback uses them.
     */
    @Inject
    lateinit var mTextStyleManager: TextStyleManagerInterface

    @Inject
    lateinit var analytics: Analytics

    private val mDefaultSizeRadioButton by bindView<RadioButton>(R.id.radio_button_default_size)
    private val mCustomSizeRadioButton by bindView<RadioButton>(R.id.radio_button_custom_size)

    /**
     * Each seek bar position is an index into getTextSizes(), so max is the list size minus one.
     */
    private val mSeekBar by bindView<SeekBar>(R.id.seek_bar)
    private val mPreviewTextView by bindView<TextView>(R.id.text_view_preview_desc)
    private val mLeftIndicatorTextView by bindView<TextView>(R.id.text_view_left_indicator)
    private val mRightIndicatorTextView by bindView<TextView>(R.id.text_view_right_indicator)
    private val mSeekBardDescTextView by bindView<TextView>(R.id.text_view_seek_bar_desc)
    private val mSeekBarViewGroup by bindView<ViewGroup>(R.id.layout_seek_bar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Shown inside MainActivity: its dependencies come from the application graph.
        val component = AppComponentProvider.component()
        mTextStyleManager = component.textStyleManager()
        analytics = component.preferencesAnalytics()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_display_preferences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the checked-change listeners below are set, so setting the initial
        // radio state here does not call back into the manager.
        initViews()

        // If the fragment has no activity, the safe-call chain stops at null and the metrics
        // object keeps its initial values for the reported width.
        val displayMetrics = DisplayMetrics()
        activity
            ?.windowManager
            ?.defaultDisplay
            ?.getMetrics(displayMetrics)

        analytics.page(
            Page(
                "account_text_size",
                LMDAccountProperties(
                    displayMetrics.widthPixels
                )
            )
        )

        mDefaultSizeRadioButton.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            onDefaultSizeCheckedChanged(isChecked)
        }

        mCustomSizeRadioButton.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            onCustomSizeCheckedChanged(isChecked)
        }
    }

    /**
     * Only the true transition acts, so the uncheck event from choosing the other button does
     * nothing. The system size is restored first so that the preview reads the restored value.
     */
    private fun onDefaultSizeCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            mTextStyleManager.restoreSystemTextSize(activity!!)

            setDemoTextSize()
            mSeekBardDescTextView.gone()
            mSeekBarViewGroup.gone()
        }
    }

    /**
     * This re-syncs progress to the stored size without setting max or the listener again, because
     * initViews already did both.
     */
    private fun onCustomSizeCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            mTextStyleManager.enableCustomTextSize()

            mSeekBardDescTextView.visible()
            mSeekBarViewGroup.visible()
            initSeekBar(false)
        }
    }

    private fun initViews() {
        if (mTextStyleManager.shouldUseDefaultTextSize()) {
            mDefaultSizeRadioButton.isChecked = true
        } else {
            mCustomSizeRadioButton.isChecked = true
        }

        initTextViewsSizes()
        initSeekBar(true)
    }

    @Suppress("DEPRECATION")
    private fun initTextViewsSizes() {
        val sizeableTextStyleList = mTextStyleManager.getTextSizes()

        if (sizeableTextStyleList != null && sizeableTextStyleList.isNotEmpty()) {
            // The first and last entries give the extremes shown on the indicators. For example,
            // with sizes 12, 14, 16 and 18, the left indicator is drawn at 12 dp and the right at
            // 18 dp.
            val topSizeDp = sizeableTextStyleList[0].size
            val bottomSizeDp = sizeableTextStyleList[sizeableTextStyleList.size - 1].size

            mLeftIndicatorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, topSizeDp.toFloat())
            mRightIndicatorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bottomSizeDp.toFloat())

            val textSpanTopDesc = SpannableString(mLeftIndicatorTextView.text)
            // The span covers only index 0 to 1, the first character, so the indicator text needs
            // at least one character.
            textSpanTopDesc.setSpan(
                    TypefaceSpan(context!!, mTextStyleManager.defaultSizeableFont()),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val textSpanBottomDesc = SpannableString(mRightIndicatorTextView.text)
            textSpanBottomDesc.setSpan(
                    TypefaceSpan(context!!, mTextStyleManager.defaultSizeableFont()),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mRightIndicatorTextView.text = textSpanBottomDesc
            mLeftIndicatorTextView.text = textSpanTopDesc
        }

        // This runs even when the list is null or empty, so the preview always gets the current
        // size.
        setDemoTextSize()
    }

    @Suppress("DEPRECATION")
    private fun initSeekBar(first: Boolean) {
        val sizeableTextStyleList = mTextStyleManager.getTextSizes()

        if (sizeableTextStyleList != null) {
            // Progress moves to the first entry whose size equals the current size. If no entry
            // matches, progress stays where it was.
            val textSizeDp = mTextStyleManager.getTextSize(activity!!)

            for ((index, sizeableTextStyle) in sizeableTextStyleList.withIndex()) {
                if (sizeableTextStyle.component1() == textSizeDp) {
                    mSeekBar.progress = index
                    break
                }
            }

            // On later calls the listener already exists, so a progress change above triggers
            // onProgressChanged, which writes that entry's value back to the manager.
            if (first) {
                mSeekBar.max = sizeableTextStyleList.size - 1
                mSeekBar.setOnSeekBarChangeListener(OnSeekBarChangeListener())
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setDemoTextSize() {
        // The size comes from the manager's current value, and the typeface span covers the whole
        // preview text.
        mPreviewTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextStyleManager.getTextSize(activity!!).toFloat())
        val textSpan = SpannableString(mPreviewTextView.text)
        textSpan.setSpan(
                TypefaceSpan(context!!, mTextStyleManager.defaultSizeableFont()),
                0,
                mPreviewTextView.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mPreviewTextView.text = textSpan
    }

    private inner class OnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {

        /**
         * This fires for both user drags and programmatic progress changes, because fromUser is
         * never checked.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val sizeableTextStyleList = mTextStyleManager.getTextSizes()

            // The bounds check skips progress values past the list, such as progress 5 on a
            // four-entry list.
            if (sizeableTextStyleList != null && progress < sizeableTextStyleList.size) {
                // The first component is the dp size used for the preview. The second is the value
                // passed to the manager, and it must be non-null.
                val (first, second) = sizeableTextStyleList[progress]
                // update preview text
                mPreviewTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, first.toFloat())
                // update value in preferences
                mTextStyleManager.setTextSize(second!!)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}

    }
}
