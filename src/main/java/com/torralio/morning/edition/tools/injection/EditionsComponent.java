package com.torralio.morning.edition.tools.injection;

import com.torralio.morning.edition.presenter.EditionsListPresenter;
import com.torralio.morning.edition.presenter.SortEditionPresenter;
import com.torralio.morning.edition.ui.activity.EditionsListActivity;
import com.torralio.morning.edition.ui.adapter.EditionsListAdapter;
import com.torralio.morning.edition.ui.fragment.EditionsListFragment;
import com.torralio.morning.edition.ui.fragment.SortEditionFragment;
import com.torralio.morning.transversal.tools.injection.AppComponent;

import dagger.Component;

/**
 * Component for Editions List
 */
@EditionsScope
@Component(dependencies = AppComponent.class,
           modules = EditionsModule.class)
public interface EditionsComponent {

    /**
     * Provides the Editions List presenter
     *
     * @return Editions List presenter
     */
    EditionsListPresenter editionsListPresenter();

    /**
     * Provides the Sort Edition presenter
     *
     * @return Sort Edition presenter
     */
    SortEditionPresenter sortEditionPresenter();

    /**
     * Inject an {@link EditionsListActivity}
     *
     * @param editionsListActivity the {@link EditionsListActivity} to inject
     */
    void inject(EditionsListActivity editionsListActivity);

    /**
     * Inject an {@link EditionsListAdapter}
     *
     * @param editionsListAdapter the {@link EditionsListAdapter} to inject
     */
    void inject(EditionsListAdapter editionsListAdapter);

    /**
     * Inject an {@link EditionsListFragment}
     *
     * @param editionsListFragment the {@link EditionsListFragment} to inject
     */
    void inject(EditionsListFragment editionsListFragment);

    /**
     * Inject an {@link SortEditionFragment}
     *
     * @param sortEditionFragment the sortEditionFragment to inject
     */
    void inject(SortEditionFragment sortEditionFragment);

}
