/*
 * Reacts to one of a SelectionFragment's observed streams, where kind picks the stream: 0 is
 * screen state, 1 is progress events, 2 is the selection count, and any other value is undo state.
 * Each branch casts p0 to its own stream's type, so pairing a kind with the wrong stream throws
 * ClassCastException. Every screen state clears the screen with hideAllViews before showing one
 * group, but Loaded, Empty and Error do so only while the fragment is added. Most states also set
 * the fragment's contentDescription. SelectionLoaded sets up the swipe card view and then hands
 * its animation to a SelectionAnimator.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import com.torralio.morning.R
import com.torralio.morning.analytics.EditionSortSource
import fr.torralio.foundation.navigation.NavigationInfo

class StateObserver(val fragment: SelectionFragment, val kind: Int) : Function1<Any, Unit> {

    override fun invoke(p0: Any) {
        with(fragment) {
            when (kind) {
                0 -> {
                    val selectionState = p0 as SelectionState
                    // Toolbar visibility is set before the state switch, so it updates even for
                    // states that do nothing while the fragment is detached.
                    toolbar.visibility = if (selectionState.visible) View.VISIBLE else View.GONE
                    when (selectionState) {
                        is UpdateRequired -> {
                            hideAllViews()
                            updateGroup.visibility = View.VISIBLE
                            this.contentDescription = getString(R.string.reader_version_obsolete)
                        }
                        is SelectionReady -> {
                            hideAllViews()
                            selectionReadyText.visibility = View.VISIBLE
                            this.contentDescription = selectionReadyText.text

                            // The navigator is reset before the ready edition is opened with the
                            // SELECTION sort source.
                            editionNavigator.reset()
                            editionNavigator.openEdition(
                                NavigationInfo(EditionSortSource.SELECTION.value, null, 5),
                                selectionState.edition,
                                false
                            )
                        }
                        is SelectionLoading -> {
                            hideAllViews()
                            loaderView.visibility = View.VISIBLE
                            loaderView.start()
                        }
                        is SelectionLoaded -> {
                            // Partial selection is looked up only when the edition has a date;
                            // otherwise it is null and progress later falls back to 0.
                            val selection = viewModel.edition.date?.let { viewModel.cacheRepository.getPartialSelection(it) }
                            val articles = selectionState.articles

                            // Guarded because requireActivity and requireContext below throw if
                            // the fragment is not attached.
                            if (fragment.isAdded) {
                                hideAllViews()
                                selectionGroup.visibility = View.VISIBLE

                                swipeFlingAdapterView.setAdapter(
                                    SwipeCardAdapter(
                                        requireActivity(),
                                        swipeFlingAdapterView,
                                        articles,
                                        editionFileManager.getEditionFile(fragment.edition),
                                        selection,
                                        fragment
                                    )
                                )
                                swipeFlingAdapterView.setFlingListener(TaggedWrapper(fragment))
                                swipeFlingAdapterView.setOnItemClickListener(ItemClickListener(fragment))

                                // Posting defers the UpdateRunnable until the view's queued work
                                // runs, which is after the adapter and listeners above are in
                                // place.
                                swipeFlingAdapterView.post(UpdateRunnable(fragment, false, 3))

                                // Both values come from the adapter just set; the safe casts give
                                // null if it is not a SwipeCardAdapter.
                                val currentArticle = (swipeFlingAdapterView.adapter as? SwipeCardAdapter)?.getCurrentArticle()
                                val lastArticle = (swipeFlingAdapterView.adapter as? SwipeCardAdapter)?.getLastDecidedCard()?.article

                                currentArticle?.let {
                                    viewModel.sendArticleEvent(it, EditionSortSource.SELECTION)
                                }

                                // A missing title becomes an empty string, so with no current
                                // article the text reads "Garder l’article , ajoute à votre
                                // sélection".
                                keepButton.setContentDescription("Garder l’article ${currentArticle?.title ?: ""}, ajoute à votre sélection")
                                skipButton.setContentDescription("Passer l’article ${currentArticle?.title ?: ""}, n’ajoute pas à votre sélection.")
                                // The sentence about showing the article again is added only when
                                // the last decided card has a title.
                                undoButton.setContentDescription("Annuler la dernière action." + (lastArticle?.title?.let { "Réaffiche l’article $it" } ?: ""))

                                // The swipe view is hidden right after setup, and nothing in this
                                // branch shows it again.
                                swipeFlingAdapterView.visibility = View.GONE

                                val progress = selection?.progress ?: 0
                                if (articles != null) {
                                    // With null articles no animator is built, and created keeps
                                    // its value.
                                    val selectionAnimator = SelectionAnimator(
                                        requireContext(), articles, fragment.animationLayout, editionFileManager.getEditionFile(edition), progress, created
                                    )
                                    // Only the first animator built after created was set receives
                                    // true; later Loaded states pass false.
                                    created = false
                                    selectionAnimator.apply {
                                        listener = TaggedPayload(fragment, fragment.appWorkflowManager)
                                        val container = containerRef.get()
                                        // When waiting for layout, the swipe views are reset from
                                        // a pre-draw listener on the container. If the reference
                                        // yields no container, nothing is registered and no reset
                                        // happens here.
                                        if (waitForLayout) {
                                            if (container != null) {
                                                container.viewTreeObserver?.addOnPreDrawListener(
                                                    PreDrawSwipeListener(this, container)
                                                )
                                            }
                                        } else {
                                            listener?.resetSwipeViews()
                                        }
                                    }
                                }
                            }
                        }
                        is SubscriptionState -> {
                            hideAllViews()
                            val screenSize = requireContext().getScreenWidth()
                            val subscription = (selectionState as SubscriptionState).subscription

                            // The subscription view is sized from the screen width before its
                            // texts are set.
                            selectionSubscriptionView.applySize(screenSize)

                            val headerText = subscription.headerText
                            val headerBoldRanges = subscription.headerBoldRanges
                            val headerTextView = selectionSubscriptionView.headerText

                            headerTextView.run {

                                // A null header hides the view. Otherwise the header is formatted
                                // with its bold ranges, using an empty list when the ranges are
                                // null, and the view is hidden if the formatted result is empty.
                                if (headerText != null) {

                                    val formattedHeader = selectionSubscriptionView.context.formatText(
                                        headerText,
                                        headerBoldRanges ?: listOf(),
                                        selectionSubscriptionView.regularFont,
                                        selectionSubscriptionView.semiBoldFont
                                    )

                                    setText(formattedHeader)

                                    if (formattedHeader.isEmpty()) {
                                        visibility = View.GONE
                                    } else {
                                        visibility = View.VISIBLE
                                    }
                                } else {
                                    hide()
                                }
                            }

                            selectionSubscriptionView.run {
                                setTitle(subscription.titleText)
                                setFooter(subscription.footerText)
                                setSubscribeButtonTitle(subscription.buttonTitle)
                                // The fragment receives the subscription view's callbacks.
                                callback = fragment
                                visibility = View.VISIBLE
                            }
                        }
                        is EmptyArticles -> {
                            if (fragment.isAdded) {
                                hideAllViews()
                                emptyArticleListTextView.visibility = View.VISIBLE
                                this.contentDescription = emptyArticleListTextView.text
                            }
                        }
                        is ErrorState -> {
                            val errorType = (selectionState as ErrorState).errorType
                            if (fragment.isAdded) {
                                hideAllViews()
                                errorGroup.visibility = View.VISIBLE
                                // Only these two error types set a label. Any other type keeps
                                // whatever text the label already had, and that text is then used
                                // as the description.
                                when (errorType) {
                                    ErrorType.FETCH_EDITION -> errorLabelTextView.setText(R.string.error_cannot_fetch_edition)
                                    ErrorType.EXPIRED_EDITION -> errorLabelTextView.setText(R.string.error_edition_expired)
                                    else -> {}
                                }
                                this.contentDescription = errorLabelTextView.text
                            }
                        }
                    }
                }
                1 -> {
                    when (p0 as ProgressEvent) {
                        is ProgressStart -> {
                            progressBar.visibility = View.VISIBLE
                            // The fade-in starts 2000 ms after it is scheduled, although
                            // visibility is set right away.
                            progressBar.startAnimation(
                                AnimationUtils.loadAnimation(context, androidx.appcompat.R.anim.abc_fade_in).apply {
                                    startOffset = 2000
                                }
                            )
                        }
                        is ProgressUpdate -> {
                            // Given a single value, the animator starts from the bar's current
                            // progress and eases to the new value over 250 ms.
                            ObjectAnimator.ofFloat(progressBar, "progress", (p0 as ProgressUpdate).progress.toFloat()).apply {
                                duration = 250
                                interpolator = DecelerateInterpolator()
                            }.start()
                        }
                        is ProgressEnd -> {
                            // The fade-out waits 250 ms and reports its end to
                            // AnimationEndListener, while visibility is set to GONE right after
                            // the animation is started.
                            progressBar.startAnimation(
                                AnimationUtils.loadAnimation(context, androidx.appcompat.R.anim.abc_fade_out).apply {
                                    setAnimationListener(AnimationEndListener(fragment, 0))
                                    startOffset = 250
                                }
                            )
                            progressBar.visibility = View.GONE
                        }
                    }
                }
                2 -> {
                    val selectionCount = p0 as SelectionCount
                    selectedArticleNumberButton.run {
                        // For a count of 3 the description reads "Afficher ma sélection (3
                        // articles)"; the button is enabled only for a NonEmptySelectionCount.
                        text = selectionCount.count
                        contentDescription = "Afficher ma sélection (${selectionCount.count} articles)"
                        isEnabled = p0 is NonEmptySelectionCount
                    }
                }
                else -> {
                    // Any kind other than 0, 1 or 2 lands here, so p0 must be an UndoState.
                    val undoState = p0 as UndoState
                    undoButton.run {
                        // Undo is enabled only when UndoAvailable, and every update clears the
                        // activated flag.
                        isEnabled = undoState is UndoAvailable
                        isActivated = false
                    }
                }
            }
        }
    }
}
