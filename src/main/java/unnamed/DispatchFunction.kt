/*
 * Renders an elements-list state onto a fragment's views. With caseId 6, invoking the function
 * casts the captured value to ElementsListFragment and the argument to ElementsListState, then
 * sets the loader, RecyclerView and error layout so that in each branch exactly one of them is
 * visible. The loaded branch builds a fresh ArticleListAdapter from the state and the fragment's
 * services, marks read articles, and decides whether the subscription footer shows. Any other
 * caseId returns Unit without touching views.
 */
package unnamed

import android.text.SpannableString
import android.view.View
import com.torralio.morning.R
import com.torralio.morning.refonte.configuration.model.Configuration

/**
 * One Function1 whose behaviour is chosen by caseId. capturedValue and p1 are cast to the types
 * that case expects, and a mismatch throws ClassCastException. Case 6 (the elements list's states)
 * is built; the other cases, whose callers and targets are not in the build, are in
 * DispatchFunctionOtherKinds.kt, out of the build.
 */
class DispatchFunction(
    @JvmField val caseId: Int,
    @JvmField val capturedValue: Any?
) : Function1<Any?, Any?> {

    /**
     * The extra argument is dropped, so this builds the same instance as the two-argument
     * constructor.
     */
    constructor(caseId: Int, capturedValue: Any?, extra: Any?) : this(caseId, capturedValue)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseId) {
        6 -> {
            val fragment = capturedValue as ElementsListFragment
            val state = p1 as ElementsListState
            when (state) {
                is ElementsListState.LoadingState -> {
                    with(fragment) {
                        loader.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        errorLayout.visibility = View.GONE
                    }
                }
                is ElementsListState.EmptyState -> {
                    // The empty and error branches make the same view changes and differ only in
                    // the colour, button label and message passed to showError.
                    fragment.errorLayout.showError(
                        R.color.lmm_elements_list_error_title_secondary_text_color,
                        R.string.element_list_error_reset,
                        fragment.getString(R.string.empty_article_list)
                    )
                    // The footer is hidden in both failure branches, so a footer shown by an
                    // earlier loaded state does not stay on screen.
                    with(fragment) {
                        subscriptionView.display(false)
                        loader.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                    }
                }
                is ElementsListState.ErrorState -> {
                    fragment.errorLayout.showError(
                        R.color.lmm_elements_list_error_title_default_text_color,
                        R.string.element_list_error_retry,
                        fragment.getString(R.string.error_edition_loading)
                    )
                    with(fragment) {
                        subscriptionView.display(false)
                        loader.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                    }
                }
                is ElementsListState.LoadedState -> {
                    // state.position goes to the adapter in the readArticles slot and
                    // state.sharingConfiguration in the userInfo slot; neither is read anywhere
                    // else here.
                    val readArticles = state.position
                    val articles = state.articles
                    val userInfo = state.sharingConfiguration
                    with(fragment) {
                        // The list is stored on the fragment first, and the same list feeds the
                        // branded count, the adapter and the locked-article count below.
                        this.articles = articles
                        brandedArticleManager
                        val brandedCount = BrandedArticleUtils.countBranded(articles)
                        val edition = getEdition()
                        val zipFile = editionFileManager.getEditionFile(edition)
                        updateToolbarTitle(state.title)
                        val highlightedItems = isHighlightEnabled()
                        // Each loaded state builds a new adapter that replaces the previous one,
                        // and the fragment itself is passed for two constructor parameters.
                        val adapter = ArticleListAdapter(
                            requireActivity(),
                            brandedCount,
                            articles,
                            zipFile,
                            userInfo,
                            readArticles,
                            confManager,
                            userInfoService,
                            ratingManager,
                            surveyManager,
                            this@with,
                            this@with,
                            getAnalytics(),
                            deviceInfo,
                            audioPlayerManager,
                            highlightedItems
                        )
                        articlesAdapter = adapter
                        recyclerView.adapter = adapter
                        // The casts here and just below throw ClassCastException if the injected
                        // service or configuration is not the concrete type named.
                        articlesAdapter?.updateReadArticles(
                            (readingHistoryService as ReadingHistoryServiceImpl).getReadArticles()
                        )
                        val footerSubscriptionData =
                            (confManager.getConf() as Configuration).subscription?.footer
                        val isUserSubscribed =
                            (userInfoService as UserInfoServiceImpl).userInfoStore.isSubscriber()

                        // The footer is considered only with an attached context and a footer
                        // configuration; otherwise padding is reset and the footer hidden.
                        if (context != null && footerSubscriptionData != null) {
                            // Null articles count as zero locked. For example, 5 articles with 2
                            // locked give 2, so a non-subscriber sees the footer, while a
                            // subscriber or 0 locked falls to the reset branch.
                            val numberOfLockedArticle = articles?.count { it.locked } ?: 0
                            if (!isUserSubscribed && numberOfLockedArticle > 0) {
                                // Bottom padding of uikit_margin_large is applied only while the
                                // footer shows; every other branch sets it back to zero so it does
                                // not linger from an earlier state.
                                recyclerView.setPadding(
                                        0,
                                        0,
                                        0,
                                        resources.getDimensionPixelSize(R.dimen.uikit_margin_large)
                                )
                                val bottomView = subscriptionView
                                val text = footerSubscriptionData.text
                                val textStyles = footerSubscriptionData.textStyles
                                val descriptionView = bottomView.descriptionView
                                if (text != null) {
                                    // A null style list is replaced by an empty one before styling
                                    // with the footer's regular and semi-bold fonts.
                                    val spannable: SpannableString = CoroutineScopes.styleText(
                                            bottomView.context,
                                            text,
                                            textStyles ?: emptyList<String>(),
                                            bottomView.regularFont,
                                            bottomView.semiBoldFont
                                    )
                                    descriptionView.text = spannable
                                    // The description is hidden whenever the styled text has no
                                    // characters. For example, an empty footer text gives length 0
                                    // and GONE.
                                    if (spannable.length == 0) {
                                        descriptionView.visibility = View.GONE
                                    } else {
                                        descriptionView.visibility = View.VISIBLE
                                    }
                                } else {
                                    // With no footer text at all, the description is hidden while
                                    // the button and footer are still shown.
                                    ViewVisibilityUtils.hide(descriptionView)
                                }
                                subscriptionView.setButtonTitle(footerSubscriptionData.buttonTitle)
                                subscriptionView.display(true)
                            } else {
                                recyclerView.setPadding(0, 0, 0, 0)
                                subscriptionView.display(false)
                            }
                        } else {
                            recyclerView.setPadding(0, 0, 0, 0)
                            subscriptionView.display(false)
                        }
                        // This final switch runs after the footer decision in every loaded case,
                        // so the list becomes visible whether or not the footer shows.
                        loader.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        errorLayout.visibility = View.GONE
                    }
                }
            }
            // Case 6 always returns Unit; its effect lies only in the view changes above.
            Unit
        }
        else -> Unit
    }
}
