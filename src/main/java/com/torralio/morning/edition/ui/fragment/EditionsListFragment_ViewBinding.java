/*
 * Binds the fragment's RecyclerView and ViewFlipper fields to the views with ids list_editions and
 * main_content under the given source view, throwing with a message naming the field if either is
 * missing or of another type. unbind clears both fields and throws if called a second time.
 */
package com.torralio.morning.edition.ui.fragment;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class EditionsListFragment_ViewBinding implements Unbinder {
    private EditionsListFragment target;

    public EditionsListFragment_ViewBinding(EditionsListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_editions, "field " +
            "'mRecyclerView'", RecyclerView.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.main_content, "field " +
            "'mViewFlipper'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        EditionsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mViewFlipper = null;
    }
}
