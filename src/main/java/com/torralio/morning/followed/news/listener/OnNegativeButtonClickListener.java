package com.torralio.morning.followed.news.listener;

/**
 * Callback a dialog step registers to react to the negative button.
 */
public interface OnNegativeButtonClickListener {
    void onNegativeButtonClick();
}
