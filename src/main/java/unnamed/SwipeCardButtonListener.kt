/*
 * Handles clicks on the selection screen's buttons by branching on the type fixed at construction.
 * Each branch works on state owned by the fragment, its swipe view or its view model. The two
 * swipe branches mark the fragment started, push a progress value to the adapter and then animate
 * the top card. The reload branch sorts the stored editions and compares the newest one with what
 * the download cache finds, then either loads or publishes a reloading state.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.torralio.morning.R
import com.torralio.morning.analytics.PartialSelectionButtonSource
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.foundation.navigation.NavigationInfo
import java.util.Collections

/**
 * Listener for the buttons of [SelectionFragment], the action depends on [type]:
 * - 0 / 1: swipes the top card to the right / to the left
 * - 2: opens the app's page on the store
 * - 3: opens the partial selection
 * - 4: reloads the most recent edition, or clears the download cache
 * - 5 / 6: sorts the editions
 * - otherwise: updates the buttons' content descriptions and animates the image overlay back
 */
class SwipeCardButtonListener(
    val fragment: SelectionFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Marks the fragment started before the card moves, ahead of any early exit below.
                fragment.started = true
                (fragment.swipeFlingAdapterView.adapter as? SwipeCardAdapter)?.updateSwipeProgress(1.0f)
                try {
                    val flingController = fragment.swipeFlingAdapterView.topCardListener
                    // A missing top card or a fling already in progress makes the tap do nothing,
                    // so repeated taps cannot start overlapping swipes.
                    if (flingController != null && !flingController.isAnimating) {

                        flingController.animateSwipe(false, flingController.cardPosition, 200L)

                    }

                } catch (expt: NullPointerException) {
                    Logger2.logError()
                }
            }

            1 -> {
                // Mirrors the previous branch with progress -1.0f and true as the first
                // animateSwipe argument.
                fragment.started = true
                (fragment.swipeFlingAdapterView.adapter as? SwipeCardAdapter)?.updateSwipeProgress(-1.0f)
                try {
                    val flingController = fragment.swipeFlingAdapterView.topCardListener
                    if (flingController != null && !flingController.isAnimating) {

                        flingController.animateSwipe(true, flingController.cardPosition, 200L)

                    }
                } catch (expt: NullPointerException) {
                    Logger2.logError()
                }
            }
            // The whole launch sits in the try, so a device with no activity able to open the
            // market URI only logs a message.
            2 -> try {
                val packageName: String? = fragment.activity?.packageName
                // activity is null once the fragment is detached, and then the click does nothing.
                if (packageName != null) {
                     val intent = Intent(
                         Intent.ACTION_VIEW,
                         Uri.parse("market://details?id=$packageName")
                     )
                    // Opens the store page in its own task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    fragment.startActivity(intent)
                }
            } catch (activityNotFoundException: ActivityNotFoundException) {
                Logger2.logMessage()
            }

            3 -> {
                // The view model is told about the click before navigation. The cast that follows
                // requires navigationController to be an ExternalNavigator.
                fragment.viewModel.onPartialSelectionClicked()
                (fragment.navigationController as ExternalNavigator).openPartialSelection(
                    NavigationInfo(
                        PartialSelectionButtonSource.SWIPE_CARD.value, null, 5
                    ), fragment.edition, true
                )
            }

            4 -> {
                val viewModel = fragment.viewModel
                val downloadCache = viewModel.downloadCache
                val list = viewModel.sessionStore.getEditions()
                // most recent edition first
                var lastUsedEdition: Edition? = null
                if (!list.isNullOrEmpty()) {
                    // Sorts the stored list in place with a reversed comparator, so the greatest
                    // edition under SortComparator(23) lands at index 0. For editions ranked A < B
                    // < C, the list becomes C, B, A and C is taken.
                    Collections.sort(list, Collections.reverseOrder(SortComparator(23)))
                    lastUsedEdition = list[0]
                }
                // Receives the list after sorting, or null or empty when the store has nothing.
                val edition = downloadCache.findEdition(list)
                // Reloads only when the downloaded edition equals the newest one; any other result
                // reports RELOADING.
                if (lastUsedEdition != null && lastUsedEdition == edition) {
                    // This loads the view model's current edition, not lastUsedEdition.
                    viewModel.loadEdition(viewModel.edition)
                } else {
                    // An empty or null list leaves lastUsedEdition null, so that case always ends
                    // here.
                    viewModel.stateLiveData.value = ViewState.RELOADING
                }
            }

            // Both types share the same handler.
            5, 6 -> fragment.sortEditions()

            else -> {
                (fragment.swipeFlingAdapterView.adapter as? SwipeCardAdapter)?.let {

                    // A null card or article leaves the title empty, so the descriptions below
                    // still form full sentences.
                    val card = it.getLastDecidedCard()
                    val item: Article? = card?.article

                    // ALT TEXT UPDATE START
                    fragment.skipButton.contentDescription =
                        "Passer l\u2019article ${item?.title ?: ""}, n\u2019ajoute pas à votre sélection."
                    fragment.keepButton.contentDescription =
                        "Garder l\u2019article ${item?.title ?: ""}, ajoute à votre sélection"
                    fragment.undoButton.contentDescription =
                        "Annuler la dernière action. Réaffiche l\u2019article ${item?.title ?: ""}"
                    // ALT TEXT UPDATE END
                    if (fragment.imageOverlay.animation == null) {
                        // An overlay that already has an animation attached is left alone, so a
                        // second tap does not restart it.
                        val ctx = it.context
                        // Ordinal 0 slides the overlay in from the right and ordinal 1 from the
                        // left. Any other ordinal, or no decided card, gives no animation.
                        val anim: Animation? = when (it.getLastDecidedCard()?.direction?.ordinal) {
                            0 -> AnimationUtils.loadAnimation(
                                ctx,
                                R.anim.right_to_center
                            )
                            1 -> AnimationUtils.loadAnimation(
                                ctx,
                                R.anim.left_to_center
                            )
                            else -> null
                        }
                        if (anim != null) {
                            // Registers the overlay listener with variant 1 before starting, so it
                            // receives the animation's callbacks.
                            anim.setAnimationListener(OverlayAnimationListener(fragment, 1))
                            fragment.imageOverlay.startAnimation(anim)
                        }
                    }
                }
                return
            }
        }
    }

}
