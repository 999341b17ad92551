package com.torralio.morning.transversal.ui.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Base of the classic screens' fragments: the graph is injected when the fragment is attached
 * (subclasses override {@link #injectGraph()} with their own component, which fills {@link #mBus}
 * through BaseFragment_MembersInjector), and the fragment's {@code @Subscribe} methods receive
 * the bus events while it is started.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Bus.
     */
    @Inject
    Bus mBus;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injected first, so the subclass's onAttach finds its presenters
        injectGraph();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBus.register(this);
    }

    @Override
    public void onStop() {
        mBus.unregister(this);
        super.onStop();
    }

    /**
     * Inject the graph; subclasses inject their own concrete type.
     */
    protected void injectGraph() {
    }
}
