package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The tutorial's pages, in order. The same page views are reused: instantiateItem adds one to the
 * pager and destroyItem removes it.
 */
class TutorialPagerAdapter(vararg pages: View) : PagerAdapter() {

    private val pages: Array<out View> = pages

    override fun getCount(): Int = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pages[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(pages[position])
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view == item
}
