package com.torralio.morning.followed.news.listener;

/**
 * Callback a dialog step registers to react to the positive button.
 */
public interface OnPositiveButtonClickListener {
    void onPositiveButtonClick();
}
