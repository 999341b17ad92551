/*
 * Routes one click to one target chosen by kind: onClick casts target to the type its kind expects
 * and calls that type's action. A listener built with a target of another type fails with
 * ClassCastException on its first click, not when it is built. Any kind without a case of its own
 * falls to the last branch. The listener keeps no state beyond kind and target, so one instance
 * can be set on several views.
 */
package unnamed

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.torralio.morning.analytics.KioskSource
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.elementslist.ui.BottomSubscriptionView
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.audioplayer.ui.view.MiniPlayerView
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.googleads.GoogleAdsActivity
import io.purchasely.views.debug.DebugBottomSheet
import io.purchasely.views.flows.fragments.PLYFlowDialogFragment

/**
 * The kinds of the merged ViewClickDispatcher whose click sites and targets are not in the build: screens and
 * delegates left out (the main screen's subscription bar, text-field delegates, article
 * actions, player modal parts, Purchasely flow) and the Batch and Google Mobile Ads SDKs' own views.
 * Kept here, out of the build, as they were.
 */
class ViewClickDispatcherOtherSites(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // The bar's listener may be unset, and a click then does nothing; when it is set,
                // it must be an ElementsListFragment.
                val bottomSubscriptionListener = (target as BottomSubscriptionView).listener
                if (bottomSubscriptionListener != null) {
                    (bottomSubscriptionListener as ElementsListFragment).openSubscription()
                }
                return
            }
            2 -> {
                val clearTextDelegate = target as ClearTextDelegate
                val editText = clearTextDelegate.editText
                // Without an edit text, nothing is cleared and the icon is left as it was.
                if (editText != null) {
                    val text = editText.text
                    if (text != null) {
                        text.clear()
                    }
                    // The icon is refreshed after clearing, so it follows the field's new empty
                    // state.
                    clearTextDelegate.refreshIconState()
                }
                return
            }
            4 -> {
                (target as ExposedDropdownDelegate).toggleDropdown()
                return
            }
            5 -> {
                val articleActionsViewHolder = target as ArticleActionsViewHolder
                // The view holder's scheme service must be an EditorialSchemeServiceImpl; open
                // receives the whole holder, not the clicked view.
                val editorialSchemeService = articleActionsViewHolder.lmdEditorialSchemeService
                (editorialSchemeService as EditorialSchemeServiceImpl).open(articleActionsViewHolder)
                return
            }
            7 -> {
                val kioskSubscriptionListener = (target as KioskSubscriptionHeaderView).listener
                if (kioskSubscriptionListener != null) {
                    val kioskFragment = kioskSubscriptionListener as KioskFragment
                    val confManager = kioskFragment.confManager
                    // Each step toward the URL may be null: with no subscription or kiosk
                    // settings, url is null and is still passed on to the navigator.
                    val subscription = (confManager.getConf() as Configuration).subscription
                    val kiosk = subscription?.kiosk
                    val url = kiosk?.url
                    val navigationInfo = NavigationInfo(KioskSource.value, null, 5)
                    // The fragment's navigation controller must be an ExternalNavigator, and
                    // requireActivity throws if the fragment is detached when the click comes.
                    val navigationController = kioskFragment.navigationController
                    val activity = kioskFragment.requireActivity()
                    (navigationController as ExternalNavigator).openSubscriptionPage(activity, navigationInfo, url, false)
                }
                return
            }
            9 -> {
                (target as com.google.android.material.datepicker.g).F()
                throw NullPointerException()
            }
            11 -> {
                PLYFlowDialogFragment.F(target as PLYFlowDialogFragment, view)
                return
            }
            12 -> {
                val passwordToggleDelegate = target as PasswordToggleDelegate
                val editText = passwordToggleDelegate.editText
                if (editText != null) {
                    // The cursor position is read before the transformation is swapped and set
                    // back afterwards; a negative value means no cursor and is not restored.
                    val selectionEnd = editText.selectionEnd
                    val current = passwordToggleDelegate.editText
                    // Only a PasswordTransformationMethod counts as hidden. A field with no
                    // transformation, or with any other one, counts as shown, so a click hides it.
                    val hidden = current != null && current.transformationMethod is PasswordTransformationMethod
                    val field = passwordToggleDelegate.editText!!
                    if (hidden) {
                        field.transformationMethod = null
                    } else {
                        field.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.editText!!.setSelection(selectionEnd)
                    }
                    // The icon is refreshed last, once the field shows its new state.
                    passwordToggleDelegate.refreshIconState()
                }
                return
            }
            13 -> {
                val playlistModalFragment = target as PlaylistModalFragment
                val navigator = playlistModalFragment.navigator
                // The navigator is asked for the "playlist_modal" route with the fragment's
                // activity; requireActivity throws if the fragment is detached.
                navigator.navigate(playlistModalFragment.requireActivity(), "playlist_modal")
                return
            }
            17 -> {
                (target as SpeedRateViewModel).onRateClicked()
                return
            }
            19 -> {
                com.batch.android.m0.a.b(target as com.batch.android.m0.a, view)
                return
            }
            20 -> {
                com.batch.android.l.c.E(target as com.batch.android.l.c, view)
                return
            }
            21 -> {
                com.batch.android.n0.d.b(target as com.batch.android.n0.d, view)
                return
            }
            22 -> {
                com.batch.android.n0.e.f(target as com.batch.android.n0.e, view)
                return
            }
            23 -> {
                ads_mobile_sdk.jz.a(target as ads_mobile_sdk.jq2, view)
                return
            }
            24 -> {
                ads_mobile_sdk.pq0.a(target as ads_mobile_sdk.pq0, view)
                return
            }
            else -> {
                // Every kind without its own case ends up here, including 3, 6, 8 and any kind
                // above 24, so the target must then be of this type.
                ads_mobile_sdk.tm1.a(target as ads_mobile_sdk.tm1, view)
                return
            }
        }
    }
}
