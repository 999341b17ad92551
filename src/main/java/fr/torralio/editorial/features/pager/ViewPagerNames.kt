package fr.torralio.editorial.features.pager

/**
 * The pager's page-change callback under the name the pager fragment gives it.
 */
internal typealias ViewPagerOnPageChangeCallback = PagerPageChangeListener
