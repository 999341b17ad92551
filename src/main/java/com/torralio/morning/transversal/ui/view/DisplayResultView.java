package com.torralio.morning.transversal.ui.view;

import java.util.List;

/** Generic interface for Views that display a result list */
public interface DisplayResultView<T> {

    /**
     * There is one method per display state: loading, results, empty and error.
     */
    void displayLoading();

    void displayResultList(List<T> results);

    void displayEmptyResult();

    void displayError();

}
