/*
 * Touch listener with two modes: variant 0 schedules or cancels a drop-down popup's resize
 * runnable, and any other variant hands touches to a GestureDetector only while the touched view
 * is checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final int variant;
    public final Object target;

    public PopupTouchListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean isChecked;
        switch (this.variant) {
            case 0:
                DropDownPopup dropDownPopup = (DropDownPopup) this.target;
                ResizeRunnable resizeRunnable = dropDownPopup.resizeRunnable;
                Handler handler = dropDownPopup.handler;
                PopupWindow popupWindow = dropDownPopup.popupWindow;
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // Action 0 is ACTION_DOWN; a down inside a showing popup, e.g. x 10 in a 200 pixel
                // wide window, posts the resize after 250 ms, while x 200 or a negative coordinate
                // does not.
                if (action != 0
                        || popupWindow == null
                        || !popupWindow.isShowing()
                        || x < 0
                        || x >= popupWindow.getWidth()
                        || y < 0
                        || y >= popupWindow.getHeight()) {
                    // Action 1 is ACTION_UP, which cancels any pending resize; other actions leave
                    // it alone.
                    if (action == 1) {
                        handler.removeCallbacks(resizeRunnable);
                    }
                } else {
                    handler.postDelayed(resizeRunnable, 250L);
                }
                // Returns false so the event is never consumed here.
                return false;
            default:
                Checkable checkable = (Checkable) view;
                isChecked = checkable.isChecked();
                // An unchecked view returns false before the detector sees the event; a view that
                // is not Checkable makes the cast throw.
                return (!isChecked) ? false : ((GestureDetector) this.target).onTouchEvent(motionEvent);
        }
    }
}
