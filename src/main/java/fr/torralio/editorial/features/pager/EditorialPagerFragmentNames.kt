package fr.torralio.editorial.features.pager

import com.torralio.morning.R
import unnamed.EditorialModuleConfiguration
import unnamed.EditorialXElementAdapterFactory
import unnamed.PagerFragmentStateAdapter
import unnamed.PagerPreferences
import unnamed.editorialComponent

// The pager fragment's private members as its page-change callback (PagerPageChangeListener), its pages' adapter
// and its pages' view model read them.

/** The tag taken at construction: the page id. */
internal val EditorialPagerFragment.instanceTag: String
    get() = getPageId()

/** The adapter of the fragment's view pager (set and cleared with the view). */
internal val EditorialPagerFragment.pagerAdapter: PagerFragmentStateAdapter?
    get() = getViewPager().adapter as PagerFragmentStateAdapter?

/** The editorial module's configuration, as the fragment takes it when attached. */
internal val EditorialPagerFragment.lmdEditorialModuleConfiguration: EditorialModuleConfiguration
    get() = editorialComponent(this).lmdEditorialModuleConfiguration()

/** The pager preferences the app gives the module, as the fragment takes them when attached. */
internal val EditorialPagerFragment.pagerPreferences: PagerPreferences
    get() = editorialComponent(this).parentComponent.pagerPreferences

/** The factory of the pages the app gives the module, as the fragment takes it when attached. */
internal val EditorialPagerFragment.editorialPagerFactory: EditorialXElementAdapterFactory
    get() = editorialComponent(this).editorialModule.editorialPagerFactory

/** The fragment's tab strip, found in its view as onCreateView takes it. */
internal val EditorialPagerFragment.tabLayout: EditorialTabLayout
    get() = requireView().findViewById(R.id.tab_layout)
