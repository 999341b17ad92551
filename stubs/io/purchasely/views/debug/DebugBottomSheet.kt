// Stand-in for Purchasely's debug sheet (io.purchasely.views.debug.DebugBottomSheet), which Maven Central does
// not serve. Only the members the app calls: the stand-in has no debug content, so its clicks do nothing.
package io.purchasely.views.debug

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DebugBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /** A row of the sheet was clicked. */
        @JvmStatic
        fun M(context: Context, sheet: DebugBottomSheet, view: View?) = Unit

        /** The sheet's close button was clicked. */
        @JvmStatic
        fun G(sheet: DebugBottomSheet, view: View?) = Unit
    }
}
