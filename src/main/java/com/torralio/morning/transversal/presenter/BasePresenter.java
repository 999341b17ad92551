package com.torralio.morning.transversal.presenter;

/**
 * VIEW is the view type a presenter drives. At most one view is held, and attachView replaces any
 * previous one.
 */
public interface BasePresenter<VIEW> {
    /**
     * Add a view to this presenter.
     *
     * @param view the view to add
     */
    void attachView(VIEW view);

    /**
     * Remove the current view from this presenter.
     */
    void detachView();
}
