package unnamed

import com.lorentzos.flingswipe.FlingCardListener
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.foundation.navigation.NavigationInfo

/*
 * What SwipeCardButtonListener names on the top card's fling listener (the swipe cards library
 * keeps the card's state private), the selection's view model, the navigator and the log.
 */

private fun FlingCardListener.privateField(name: String): Any? =
    FlingCardListener::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** Whether the card is still flying off after a swipe. */
val FlingCardListener.isAnimating: Boolean
    get() = privateField("isAnimationRunning") as Boolean

/** The card's resting y, where its exit starts. */
val FlingCardListener.cardPosition: Float
    get() = privateField("objectY") as Float

/** Swipes the card off the screen, to the left when [toLeft], over [duration] ms. */
fun FlingCardListener.animateSwipe(toLeft: Boolean, exitY: Float, duration: Long) =
    onSelected(toLeft, exitY, duration)

/** The partial selection's button: the cards sorted so far are kept (saveSelection). */
fun EditionViewModel2.onPartialSelectionClicked() = saveSelection()

/** Opens the list of the articles kept so far from [edition] (the elements list, partial when [partial]). */
fun ExternalNavigator.openPartialSelection(navigationInfo: NavigationInfo, edition: Edition, partial: Boolean) =
    openElementsList(navigationInfo, edition, partial)

/** A message of the app's log (a store page that no app can open). */
fun Log2.logMessage(vararg args: Any?) = info(*args)
