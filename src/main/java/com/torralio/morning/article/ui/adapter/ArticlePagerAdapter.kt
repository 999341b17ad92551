/*
 * Supplies one article fragment per Article to a FragmentStatePagerAdapter, picking the fragment
 * type from article.brand. It keeps two stores keyed by position. mFragmentHashMap caches created
 * fragments for getItem and getStatusBarColor. registeredFragments tracks instantiated
 * SelectableFragment pages so setPrimaryItem can leave only the primary page selected and expose
 * it as currentFragment. destroyItem clears a position from both stores.
 */
package com.torralio.morning.article.ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.util.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torralio.morning.R
import com.torralio.morning.analytics.AnalyticsManager
import com.torralio.morning.article.model.Article
import com.torralio.morning.article.ui.fragment.AbstractArticleFragment
import com.torralio.morning.article.ui.fragment.ArticleFragment
import com.torralio.morning.article.ui.fragment.BrandedArticleFragment
import com.torralio.morning.edition.model.Edition
import java.util.HashMap

class ArticlePagerAdapter(
    private val mContext: Context,
    fm: FragmentManager,
    private val mArticleList: List<Article>,
    private val mEdition: Edition,
    private val from: AnalyticsManager.From
) : FragmentStatePagerAdapter(fm) {

    private val registeredFragments = SparseArray<SelectableFragment>()

    /**
     * Starts true and is cleared right after the first fragment is built, so only that first
     * ArticleFragment is created with it set.
     */
    private var mOpenForFirstTime = true

    private val mFragmentHashMap: MutableMap<Int, AbstractArticleFragment> = HashMap()

    var currentFragment: SelectableFragment? = null

    override fun getItem(position: Int): Fragment {
        // Returns the cached fragment when one exists. Otherwise it builds one, caches it and
        // clears the first-open flag.
        return if (mFragmentHashMap.containsKey(position)) {
            mFragmentHashMap[position]!!
        } else {
            val fragment = instantiateNewArticleFragment(position)
            mFragmentHashMap[position] = fragment
            mOpenForFirstTime = false
            fragment
        }
    }

    override fun getCount(): Int {
        return mArticleList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mArticleList[position].title
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // Deselects every registered page except the new primary one, then selects obj and stores
        // it as currentFragment.
        registeredFragments.forEach { index, fragment ->
            if (index != position) {
                fragment.selected = false
            }
        }
        if (obj is SelectableFragment) {
            val notSelectedFragment = obj as SelectableFragment
            notSelectedFragment.selected = true
            currentFragment = notSelectedFragment
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // Only SelectableFragment pages are registered, so other fragments are never toggled by
        // setPrimaryItem.
        if (fragment is SelectableFragment) {
            registeredFragments.put(position, fragment)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removing the position from both stores means a later getItem for it builds a new
        // fragment.
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
        if (mFragmentHashMap != null) {
            mFragmentHashMap.remove(position)
        }
    }

    fun getStatusBarColor(position: Int): Int {
        // Falls back to color_primary_dark when no fragment is cached for the position, for
        // example after its page was destroyed.
        return if (mFragmentHashMap != null && mFragmentHashMap[position] != null) {
            mFragmentHashMap[position]!!.currentStatusBarColor
        } else {
            ContextCompat.getColor(mContext, R.color.color_primary_dark)
        }
    }

    private fun instantiateNewArticleFragment(position: Int): AbstractArticleFragment {
        var fragment: AbstractArticleFragment
        val article = mArticleList[position]
        // Branded articles get BrandedArticleFragment, which does not receive the first-open flag.
        // All other articles get ArticleFragment.
        if (article.brand != null) {
            fragment = BrandedArticleFragment.newInstance(mEdition, article, from)
        } else {
            fragment = ArticleFragment.newInstance(mEdition, article, mOpenForFirstTime, from)
        }
        return fragment
    }
}
