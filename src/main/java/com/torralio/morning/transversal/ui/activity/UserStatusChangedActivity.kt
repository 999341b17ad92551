/*
 * Shows a holding screen after the reader's status changes, then hands off to the kiosk. onCreate
 * reads the edition date and article id from the launch intent and registers a listener on
 * editionManager. It then starts a download of the stored edition for that date, or fetches the
 * edition list when none is found. When the listener gets a non-null new edition, it starts
 * KioskActivity with extras that depend on two things: whether that edition's date is a selected
 * day, and whether an article id was given. It then finishes. onDestroy removes the listener, and
 * launch clears the task before opening this screen.
 */
package com.torralio.morning.transversal.ui.activity

import android.content.Intent
import android.os.Bundle
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.kiosk.ui.KioskActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CrashlyticsLogger
import unnamed.EditionDownloadCallback
import unnamed.EditionSelectionManager
import unnamed.ScreenActivity as BaseActivity

class UserStatusChangedActivity : BaseActivity() {

    @Inject
    lateinit var selectionManager: EditionSelectionManager

    /**
     * Both fields stay null when the intent has no extras. They are set once in onCreate and read
     * later by the listener.
     */
    private var editionDate: String? = null
    private var articleIdToOpen: String? = null

    /**
     * Runs when the current edition changes and ignores a null new edition. A selected date opens
     * the kiosk on the selected list, any other date opens the selection screen. The article id is
     * passed when one is set. The screen then ends.
     */
    private val editionChangeListener: (Edition?, Edition?) -> Unit = { _, newEdition ->
        newEdition?.let {
            // Inside with(it), the name date resolves to the new edition's date.
            with(it) {
                // A null date and a date that is not among the selected days both take the else
                // branch.
                if (date?.isDateSelected() == true) {
                    articleIdToOpen?.let {
                        Intent(this@UserStatusChangedActivity, KioskActivity::class.java).apply {
                            putExtra("edition_to_open", newEdition)
                            putExtra("redirect_to_selected_list", true)
                            putExtra("extra_article_id_to_open", it)
                        }.run {
                            startActivity(this)
                        }
                    } ?: run {
                        // With no article id, the kiosk's own launcher opens the edition instead
                        // of a hand-built intent.
                        KioskActivity.Launcher.launchWithEdition(this@UserStatusChangedActivity, newEdition)
                    }
                } else {
                    articleIdToOpen?.let {
                        Intent(this@UserStatusChangedActivity, KioskActivity::class.java).apply {
                            putExtra("edition_to_open", newEdition)
                            putExtra("redirect_to_selection", true)
                            putExtra("extra_article_id_to_open", it)
                        }.run {
                            startActivity(this)
                        }
                    } ?: run {
                        Intent(this@UserStatusChangedActivity, KioskActivity::class.java).apply {
                            putExtra("edition_to_open", newEdition)
                            putExtra("redirect_to_selection", true)
                        }.run {
                            startActivity(this)
                        }
                    }
                }
            }
            // This is reached only for a non-null new edition, so a null one leaves the screen
            // open and still listening.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.extras != null) {
            editionDate = intent.getStringExtra("extra_edition_date")
            articleIdToOpen = intent.getStringExtra("extra_article_id_to_open")
        }
        if (editionDate == null) {
            CrashlyticsLogger.instance.log("Edition date is null, be sure its a normal behavior..")
        }
        // The listener is added before the download or fetch starts, so a change they cause
        // reaches it.
        editionManager.listeners.add(editionChangeListener)
        // Copied to a local so the same value goes to both the lookup and the download callback.
        val checkedEditionDate = editionDate
        val edition = editionManager.editionStore.findEdition(checkedEditionDate)
        if (edition != null) {
            editionManager.editionDownloader.download(edition, EditionDownloadCallback(editionManager, checkedEditionDate), null, 0)
        } else {
            // No stored edition for this date, which includes a null date, so the edition list is
            // fetched on the main dispatcher instead.
            CoroutineScope(Dispatchers.Main).launch { editionManager.fetchEditions() }
        }
    }

    override val layoutId = R.layout.activity_user_status_changed
    override fun injectDependencies() = MorningApplication.component().inject(this)

    override fun isNavigationEnabled(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops later edition changes from reaching this finished activity.
        editionManager.listeners.remove(editionChangeListener)
    }

    /**
     * True when the selection store's id for this date string is among daysSelected.
     */
    private fun String.isDateSelected(): Boolean {
        val store = selectionManager.selectionStore
        return store.daysSelected.contains(store.toId(this))
    }

    companion object {
        /** The classic screens' entry: the edition (and the article) the reader was on. */
        @JvmStatic
        fun start(from: android.app.Activity, screen: com.torralio.morning.transversal.model.Screen) =
            launch(from, screen.editionDate, screen.article?.id?.toString())

        fun launch(from: android.app.Activity, date: String?, articleId: String?) {
            with(Intent(from, UserStatusChangedActivity::class.java)) {
                putExtra("extra_edition_date", date)
                putExtra("extra_article_id_to_open", articleId)
                // CLEAR_TASK together with NEW_TASK empties the existing task, so this screen
                // becomes its only activity.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                from.startActivity(this)
            }
        }
    }
}
