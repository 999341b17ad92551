package com.torralio.morning.refonte.feature.elementslist.di

import com.torralio.morning.refonte.edition.model.Edition
import unnamed.ElementsListFragment

/**
 * The elements list screen's part of the graph: the edition it lists and whether it lists the
 * partial selection (selection mode) or the full one.
 */
internal class ElementsListFragmentModule(
    @Suppress("UNUSED_PARAMETER") fragment: ElementsListFragment,
    val edition: Edition,
    val isSelectionMode: Boolean
)
