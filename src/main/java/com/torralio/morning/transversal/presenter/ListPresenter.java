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

    /**
     * The sort and selected list screens' name for {@link #fetchListItems}.
     */
    default void refresh() {
        fetchListItems();
    }
}
