/*
 * Contract for showing a message given by a string resource id and optional format arguments.
 */
package com.torralio.morning.account.ui.view;

import android.support.annotation.Nullable;

public interface RestoreView {

    void showMessage(int stringRef, @Nullable Object... args);

}
