package com.torralio.morning.refonte.feature.elementslist.ui

/** The elements list's subscription footer, under the name the list's screen imports it by. */
typealias BottomSubscriptionView = fr.torralio.uikit.view.BottomSubscriptionView
