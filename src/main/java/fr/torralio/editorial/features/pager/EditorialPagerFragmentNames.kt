package fr.torralio.editorial.features.pager

import unnamed.EditorialModuleConfiguration
import unnamed.PagerPreferences
import unnamed.editorialComponent

// The pager fragment's private members as its page-change callback (PagerPageChangeListener) reads them.

/** The editorial module's configuration, as the fragment takes it when attached. */
internal val EditorialPagerFragment.lmdEditorialModuleConfiguration: EditorialModuleConfiguration
    get() = editorialComponent(this).lmdEditorialModuleConfiguration()

/** The pager preferences the app gives the module, as the fragment takes them when attached. */
internal val EditorialPagerFragment.pagerPreferences: PagerPreferences
    get() = editorialComponent(this).parentComponent.pagerPreferences
