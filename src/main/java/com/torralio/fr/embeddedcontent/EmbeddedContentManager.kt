/*
 * Refreshes every configured embedded content item through the repository on an IO coroutine and
 * tells listeners once a pass succeeds. startRefresh cancels the previous job, waits two seconds
 * and runs refreshContent, which keeps retrying after refreshIntervalSeconds while any item fails
 * for a reason other than missing or unsupported content. From init the manager watches the
 * process lifecycle: pause cancels the job, and resume restarts it only while pendingRefresh is
 * set. openEmbeddedContent reads one item and does not touch this state.
 */
package com.torralio.fr.embeddedcontent

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ContentChecker
import unnamed.ContentRepository
import unnamed.EmbeddedContentConfig
import unnamed.Logger
import unnamed.MissingContentError
import unnamed.RefreshError
import unnamed.Result
import unnamed.UnsupportedContentError

/**
 * Follows the process lifecycle: a running refresh is cancelled when the app goes to the
 * background, and it restarts on resume until a pass succeeds.
 */
class EmbeddedContentManager(private val configuration: EmbeddedContentConfig,
                                      private val repository: ContentRepository): LifecycleObserver,
        LifecycleOwner {

    /**
     * Only the latest launched refresh is kept here; startRefresh and onBackground cancel it
     * through this reference.
     */
    private var refreshJob: Job? = null

    /**
     * Set by startRefresh and cleared only by a successful pass, so a refresh cut short by a pause
     * restarts on resume; while it is false, resume starts nothing.
     */
    private var pendingRefresh: Boolean = false

    val listeners: MutableList<(Boolean) -> Unit> = ArrayList()

    var contentObservable: Boolean by ContentObservableProperty(false, this)

    /**
     * Uses the first configured item with that name; an unknown name throws NotFoundException and
     * a failed fetch throws IllegalStateException.
     */
    fun openEmbeddedContent(embeddedContentName: String): InputStream {
        val embeddedContent = configuration.items.firstOrNull { it.name == embeddedContentName }
                ?: throw Resources.NotFoundException("Can't get resources")
        return when (val result = repository.fetch(embeddedContent)) {
            is Result.Success -> result.value
            is Result.Failure -> throw IllegalStateException("Can't get resources")
        }
    }

    private suspend fun refreshContent() {
        val initialResult: Result<RefreshError, Boolean> = Logger.info("Start embedded content refresh")
            .let {
                val contentChecker = ContentChecker(repository, configuration)
                var failedCount = 0
                for (item in configuration.items) {

                    when (val itemResult = contentChecker.repository.refresh(item)) {

                        is Result.Success -> {
                        }

                        is Result.Failure -> when (itemResult.error) {

                            is MissingContentError, is UnsupportedContentError -> {
                                // Missing and unsupported contents are not counted as failures
                            }
                            else -> {
                                failedCount++
                            }
                        }
                    }
                }
                // With three items where one is missing and one fails for another reason,
                // failedCount is 1 and the pass yields Failure(FailedCount(1)).
                if (failedCount > 0) Result.Failure(RefreshError.FailedCount(failedCount))
                else Result.Success(true)
            }

        when (initialResult) {
            is Result.Success -> {
                contentObservable = initialResult.value
                pendingRefresh = false
            }
            is Result.Failure -> {
                pendingRefresh = true
                if (initialResult.error is RefreshError.FailedCount) {
                    Logger.info(
                        "Fail to refresh ${initialResult.error.count} content(s), will retry in ${configuration.refreshIntervalSeconds}s"
                    )
                }
                // Converts seconds to milliseconds, so an interval of 30 waits 30000 ms;
                // cancelling the job during this delay ends the retry chain with pendingRefresh
                // still true.
                delay(1000 * configuration.refreshIntervalSeconds)
                refreshContent()
            }
        }
    }

    /**
     * Setting pendingRefresh before launching means a pause during the two-second wait still leads
     * to a restart on resume.
     */
    fun startRefresh() {
        refreshJob?.cancel()
        pendingRefresh = true
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            delay(2000)
            refreshContent()
            Logger.info("All embedded content successfully updated")
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onBackground() {
        refreshJob?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onForeground(){
        if (pendingRefresh) {
            startRefresh()
        }
    }
}
