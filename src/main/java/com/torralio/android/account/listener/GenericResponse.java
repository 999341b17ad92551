package com.torralio.android.account.listener;

import com.torralio.android.account.GenericError;

/** Told the outcome of a password request. */
public interface GenericResponse {

    void onResponseSucceeded();

    void onResponseFailed(GenericError error);
}
