/*
 * Reacts to kiosk UI state values as a one-argument function, with handlerId choosing between the
 * edition-list refresh states (0) and the open-edition states (any other id). A refresh result
 * updates the visible views: on success it shows the rebuilt list, otherwise it shows an
 * empty-list or error message. An open result redraws the tapped edition's row and navigates to
 * it, or shows a toast on error. Every open result then writes Loading back to the view model's
 * open state.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.torralio.morning.R
import com.torralio.morning.analytics.KioskSource
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.foundation.navigation.NavigationInfo
import kotlin.Unit

class EditionsStateHandler(@JvmField val fragment: KioskFragment, @JvmField val handlerId: Int) :
    Function1<Any?, Any?> {
    /**
     * The value is cast to the state type that matches the id, so a value of another type throws
     * ClassCastException, and the function always returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (handlerId) {
            0 -> {
                val uiState = value as RefreshEditionsUiState
                // Every branch except Loading hides all views and stops the refresh spinner before
                // it shows its own view, while Loading only makes the loader visible.
                when (uiState) {
                    is RefreshEditionsUiState.Success -> with(fragment) {
                        hideAllViews()
                        recyclerView.visibility = View.VISIBLE
                        swipeRefreshLayout.isRefreshing = false
                        (recyclerView.adapter as? KioskListAdapter)?.also { adapter ->
                            val items = ArrayList<ListItem>()
                            // The configuration cast throws if another type is returned, and a
                            // null subscription or kiosk leaves the subscription entry out.
                            val subscriptionKiosk =
                                (adapter.confManager.currentConfiguration() as Configuration).subscription?.kiosk
                            // The subscription entry is only shown to users without a subscription
                            if (!(adapter.imageLoader as SettingsImpl).userSettings.isSubscriber() &&
                                subscriptionKiosk != null
                            ) {
                                items.add(SubscriptionItem(subscriptionKiosk))
                            }
                            // Editions follow the optional subscription item in the order
                            // received, so a non-subscriber with three editions gets four items,
                            // with the subscription first.
                            for (edition in uiState.editions) {
                                items.add(EditionItem(edition))
                            }
                            adapter.items = items

                            // The item list is replaced as a whole, so the full data set is
                            // reported as changed.
                            adapter.notifyDataSetChanged()

                        }
                        // The list scrolls back to the top after each successful refresh, even
                        // when no KioskListAdapter was found.
                        recyclerView.scrollToPosition(0)
                    }

                    is RefreshEditionsUiState.EmptyEditionList -> with(fragment) {
                        hideAllViews()
                        swipeRefreshLayout.isRefreshing = false
                        emptyListEditionTextView.visibility = View.VISIBLE
                    }

                    is RefreshEditionsUiState.ErrorFetchingEditions -> with(fragment) {
                        hideAllViews()
                        swipeRefreshLayout.isRefreshing = false
                        errorFetchEditionsTextView.visibility = View.VISIBLE
                    }

                    RefreshEditionsUiState.Loading -> {
                        fragment.loader.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                val uiState = value as OpenEditionUiState
                when (uiState) {
                    is OpenEditionUiState.NavigateToEdition -> {
                        val edition = uiState.edition
                        // Only the first row whose edition is equal gets redrawn, because the loop
                        // stops there; if there is no adapter or no match, no row is redrawn.
                        val adapter = fragment.recyclerView.adapter as? KioskListAdapter
                        if (adapter != null) {
                            val count = adapter.items.size
                            for (position in 0 until count) {
                                val item = adapter.items[position]
                                if ((item as? EditionItem)?.edition?.let { it == edition } == true) {
                                    adapter.notifyItemChanged(position)
                                    break
                                }
                            }
                        }
                        fragment.swipeRefreshLayout.isRefreshing = false
                        // The edition is on disk: its list opens when the reader finished its
                        // selection, else its selection cards.
                        val info = NavigationInfo(analyticsSource = KioskSource.name)
                        // A null edition date counts as an incomplete selection, so the selection
                        // cards open.
                        if (edition.date?.let { fragment.selectionManager.hasCompleteSelection(it) } == true) {
                            fragment.navigationController.openElementsList(info, edition, false)
                        } else {
                            fragment.navigationController.openSelection(info, edition, false)
                        }
                    }

                    is OpenEditionUiState.ErrorOpeningEdition -> {
                        // After the toast, the whole list is redrawn.
                        fragment.swipeRefreshLayout.isRefreshing = false
                        Toast.makeText(fragment.activity, R.string.error_retrieving_edition, Toast.LENGTH_SHORT).show()
                        ((fragment.recyclerView.adapter as? KioskListAdapter))?.notifyDataSetChanged()
                    }

                    // Loading needs no view change here.
                    OpenEditionUiState.Loading -> {
                    }
                }

                // This runs after every open state, Loading included, so the view model is left in
                // Loading.
                fragment.viewModel.openEditionUiState.value = OpenEditionUiState.Loading
            }
        }
        return Unit
    }
}
