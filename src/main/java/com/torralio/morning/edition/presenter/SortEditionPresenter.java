package com.torralio.morning.edition.presenter;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.ui.view.SortEditionView;
import com.torralio.morning.transversal.presenter.BasePresenter;
import com.torralio.morning.transversal.presenter.ListPresenter;

/**
 * Presenter for sorting an edition one card at a time, where each card is either kept or skipped.
 */
public interface SortEditionPresenter extends ListPresenter, BasePresenter<SortEditionView> {

    enum ErrorType {
        EXPIRED_EDITION_ERROR, NETWORK_ERROR
    }

    /**
     * Sets the edition to display.
     *
     * @param edition The edition to display
     */
    void setEdition(Edition edition);

    Edition getEdition();

    /**
     * Updates the progression of content loading.
     *
     * @param progress The actual progression
     */
    void updateProgression(int progress);

    /**
     * Finishes the progression of content loading.
     */
    void finishProgression();

    /**
     * Steps back one card and removes that article from the selection if it had been kept.
     */
    void undo(Article article);

    void onCardSkip();

    /**
     * Action when user kept a viewCard.
     */
    void onCardKeep();

    /**
     * Tells whether the edition requires a newer reader version.
     * @return true if the edition contains a new version of the reader
     */
    boolean newReaderVersionAvailable();

    void showLoader();

    void savePartialSelection();

    /**
     * Index of the card now shown, equal to the number of cards already kept or skipped.
     */
    int getCurrentPosition();

    /**
     * When true, an expired edition is still shown instead of raising EXPIRED_EDITION_ERROR.
     */
    void setSkipExpirationDate(Boolean skipExpirationDate);

}
