/*
 * LinearLayoutManager for a material date picker list. It smooth-scrolls with
 * CalendarSmoothScroller and asks for extra layout space equal to the size of the selector's view
 * H along the configured axis.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DatePickerLayoutManager extends LinearLayoutManager {
    public final com.google.android.material.datepicker.f dateSelector;
    /**
     * Holds the third constructor argument, not the orientation given to super; R0 reads it to
     * choose between width and height.
     */
    public final int orientation;

    public DatePickerLayoutManager(com.google.android.material.datepicker.f dateSelector, int orientation, int scrollOrientation) {
        super(orientation);
        this.dateSelector = dateSelector;
        this.orientation = scrollOrientation;
    }

    @Override
    public final void O0(RecyclerView recyclerView, int position) {
        // A new scroller is created on each call, and its target position is set before it is
        // handed to P0.
        ScrollerBase smoothScroller = new CalendarSmoothScroller(recyclerView.getContext());
        smoothScroller.targetPosition = position;
        P0(smoothScroller);
    }

    // Lays out one extra screen of content on each side along the scroll axis
    @Override
    public final void R0(RecyclerView.State recyclerViewState, int[] extraLayoutSpace) {
        com.google.android.material.datepicker.f selector = this.dateSelector;
        View view = selector.H;

        // Example: with 0, both ends get H's width; any other value gives both ends H's height.
        if (this.orientation == 0) {
            extraLayoutSpace[0] = view.getWidth();
            extraLayoutSpace[1] = selector.H.getWidth();
        } else {
            extraLayoutSpace[0] = view.getHeight();
            extraLayoutSpace[1] = selector.H.getHeight();
        }
    }
}
