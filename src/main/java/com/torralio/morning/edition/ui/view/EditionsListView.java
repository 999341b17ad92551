/*
 * Contract for a screen listing editions: the generic result display for Edition, plus error
 * messages, navigation to the sorting or selected-article screens, and a per-edition status
 * refresh.
 */
package com.torralio.morning.edition.ui.view;

import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.ui.view.DisplayResultView;

public interface EditionsListView extends DisplayResultView<Edition> {

    void displayErrorRetrievingEdition();

    void startSortEditionActivity(Edition edition);

    void startSelectedArticlesListActivity(Edition edition);

    void displayErrorUpdatingList();

    void notifyEditionStatusChanged(Edition edition);
}
