/*
 * Runs loading-screen work on behalf of a LoadingScreenFragment. Mode 0 only switches the view
 * flipper to child 2. Every other mode reads the downloaded editions and decides which one the
 * view model shows. It either refreshes to the newest edition, keeps the current one, or starts a
 * refresh when the current one has expired. State changes go out through emit on the view model's
 * state holder.
 */
package unnamed

import android.net.NetworkInfo
import com.torralio.morning.refonte.edition.model.Edition
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

class EditionRefreshTask(
    @JvmField val owner: LoadingScreenFragment,
    @JvmField val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> owner.viewFlipper.setDisplayedChild(2)
            else -> {
                val viewModel = owner.viewModel
                val editionRepository = viewModel.editionRepository
                val state = viewModel.mutableEditionState
                val downloadRepository = viewModel.downloadRepository
                val list: MutableList<Edition>? = downloadRepository.loadEditions()
                // A null or empty download list emits EditionsReady and selects nothing.
                if (!list.isNullOrEmpty()) {
                    val edition = viewModel.editionRepository.findCurrent(list)
                    var newestEdition: Edition? = null
                    if (list.isEmpty()) {
                        newestEdition = null
                    } else {
                        // Sorts the list in place, descending by CaseComparator(23), so index 0 is
                        // the greatest element under that comparator.
                        Collections.sort(list, Collections.reverseOrder(CaseComparator(23)))
                        newestEdition = list[0]
                    }

                    if (edition != null) {
                        // While a refresh is in progress, the newest edition replaces the current
                        // one, and preferencesStore.load starts with a download callback tied to
                        // its date.
                        if (viewModel.isRefreshing) {
                            if (newestEdition != null) {
                                editionRepository.select(newestEdition)
                            }
                            val tracker = viewModel.tracker
                            if (newestEdition != null) {
                                viewModel.preferencesStore.load(newestEdition, EditionDownloadCallback(tracker, newestEdition.date), null)
                            }
                            viewModel.setEdition(newestEdition)
                        } else {
                            editionRepository.select(edition)
                            // A null expiryDate counts as not expired. If the date has passed and
                            // the network is connected, the download caches are cleared,
                            // isRefreshing is set and Refresh is emitted. The early return skips
                            // setEdition, so a later run with isRefreshing true takes the branch
                            // above.
                            if (edition.expiryDate?.before(Calendar.getInstance().time) ?: false) {
                                val connectivityManager = viewModel.subscriptionManager.connectivityManager
                                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                                if (activeNetworkInfo != null && activeNetworkInfo.state == NetworkInfo.State.CONNECTED) {
                                    downloadRepository.cachedEditions = ArrayList()
                                    downloadRepository.cachedEdition = null
                                    viewModel.isRefreshing = true
                                    state.emit(Refresh)
                                    return
                                }
                            }
                            viewModel.setEdition(edition)
                        }
                    } else {
                        // With no current edition found, the newest one is selected and shown.
                        if (newestEdition != null) {
                            editionRepository.select(newestEdition)
                        }
                        viewModel.setEdition(newestEdition)
                    }
                } else {
                    state.emit(EditionsReady)
                }
            }
        }
    }
}
