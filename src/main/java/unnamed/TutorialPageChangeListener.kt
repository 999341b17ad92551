package unnamed

import androidx.viewpager.widget.ViewPager
import com.torralio.morning.R
import java.lang.ref.WeakReference

/**
 * Marks the indicator of the selected tutorial page: the second one on page 1, the first one
 * otherwise. The fragment is held weakly; once it is gone, page changes are ignored.
 */
class TutorialPageChangeListener(fragment: TutorialFragment) : ViewPager.OnPageChangeListener {

    private val fragmentRef = WeakReference(fragment)

    override fun onPageSelected(position: Int) {
        val fragment = fragmentRef.get() ?: return
        if (position == 1) {
            fragment.indicator1?.setImageResource(R.drawable.ic_tutorial_indicator_empty)
            fragment.indicator2?.setImageResource(R.drawable.ic_tutorial_indicator_full)
        } else {
            fragment.indicator1?.setImageResource(R.drawable.ic_tutorial_indicator_full)
            fragment.indicator2?.setImageResource(R.drawable.ic_tutorial_indicator_empty)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
