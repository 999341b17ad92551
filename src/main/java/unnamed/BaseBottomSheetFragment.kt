package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's bottom sheets (player modal, text settings, card sheet).
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
