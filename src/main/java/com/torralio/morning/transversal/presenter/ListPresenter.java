package com.torralio.morning.transversal.presenter;

/**
 * ListPresenter
 */
public interface ListPresenter {

    /**
     * Starts loading list items. cancelFetch stops a pending load.
     */
    void fetchListItems();

    void cancelFetch();
}
