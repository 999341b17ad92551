package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * The pager's page callbacks under the name the editorial pager gives them.
 */
typealias PageChangeCallback = ViewPager2.OnPageChangeCallback
