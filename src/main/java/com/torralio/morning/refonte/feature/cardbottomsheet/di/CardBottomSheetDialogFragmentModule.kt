package com.torralio.morning.refonte.feature.cardbottomsheet.di

import unnamed.CardBottomSheetDialogFragment

/** The card options sheet's own module: the sheet it belongs to. */
class CardBottomSheetDialogFragmentModule(val fragment: CardBottomSheetDialogFragment)
