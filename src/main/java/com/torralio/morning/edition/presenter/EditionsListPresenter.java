package com.torralio.morning.edition.presenter;

import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.ui.view.EditionsListView;
import com.torralio.morning.transversal.presenter.BasePresenter;
import com.torralio.morning.transversal.presenter.ListPresenter;

/**
 * Presenter for the editions list and for the Download, Read and Read-selection buttons of each
 * edition in it.
 */
public interface EditionsListPresenter extends ListPresenter, BasePresenter<EditionsListView> {

    /**
     * Forces an update the data list items.
     */
    void updateListItems();

    /**
     * The user clicks on the 'Download' button.
     */
    void onDownloadEditionClick(Edition edition);

    /**
     * The user clicks on the 'Read' button.
     */
    void onReadEditionClick(Edition edition);

    /**
     * The user clicks on the 'Read selected articles' button.
     */
    void onReadSelectionClick(Edition edition);

}
