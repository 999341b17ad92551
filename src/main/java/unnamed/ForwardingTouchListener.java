/*
 * Turns a drag that begins on a source view into events forwarded to a popup list. While not
 * forwarding, it records the first pointer and posts tap and long-press runnables on DOWN, and
 * removes them on UP or CANCEL. On MOVE it starts forwarding once the pointer leaves the view
 * bounds plus touch slop and the subclass's onForwardingStarted returns true. While forwarding,
 * each event is mapped into the list's coordinates and passed to onForwardedEvent. Forwarding ends
 * through dismissPopup when the list rejects an event, the gesture ends, or the popup or list is
 * not showing.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Reused buffer for getLocationOnScreen, so forwarding an event needs no new array.
     */
    public final int[] tmpLocation = new int[2];

    /**
     * Pointer id taken on DOWN; MOVE looks it up and forwarding passes it to the list. Detach sets
     * it to -1.
     */
    public int activePointerId;
    public boolean forwarding;
    public DelayedRunnable longPressRunnable;
    public final int longPressTimeout;
    public final View sourceView;
    public DelayedRunnable tapRunnable;
    public final int tapTimeout;
    public final float touchSlop;

    public ForwardingTouchListener(View sourceView) {
        this.sourceView = sourceView;
        sourceView.setLongClickable(true);
        // Registering for attach state lets detaching the view reset the forwarding state.
        sourceView.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(sourceView.getContext()).getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        // The long-press delay is the midpoint of the tap and long-press timeouts; e.g. 100 ms and
        // 500 ms give 300 ms.
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    /**
     * Removes any pending tap and long-press runnables but keeps the objects, so the next DOWN
     * reuses them.
     */
    public final void clearCallbacks() {
        DelayedRunnable delayedRunnable = this.longPressRunnable;
        View view = this.sourceView;
        if (delayedRunnable != null) {
            view.removeCallbacks(this.longPressRunnable);
        }
        DelayedRunnable tapRunnable = this.tapRunnable;
        if (tapRunnable != null) {
            view.removeCallbacks(this.tapRunnable);
        }
    }

    public abstract ListPopup getPopup();

    public abstract boolean onForwardingStarted();

    /**
     * onTouch negates this result, so this version, which returns true, always ends forwarding; an
     * override that returns false keeps forwarding going.
     */
    public boolean dismissPopup() {
        ListPopup popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        boolean checkForward;
        boolean wasForwarding = this.forwarding;
        View view = this.sourceView;
        if (wasForwarding) {
            ListPopup popup = getPopup();
            if (popup != null && popup.isShowing()) {
                PopupListView listView = popup.getListView();
                if (listView != null && listView.isShown()) {
                    // A copy without history is moved from source-view coordinates to screen
                    // coordinates by adding the view's screen origin, then into list coordinates
                    // by subtracting the list's origin; e.g. view at (100,200), list at (80,500)
                    // and touch (10,20) give (30,-280).
                    MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(event);
                    int[] iArr = this.tmpLocation;
                    view.getLocationOnScreen(iArr);
                    forwardedEvent.offsetLocation(iArr[0], iArr[1]);
                    listView.getLocationOnScreen(iArr);
                    forwardedEvent.offsetLocation(-iArr[0], -iArr[1]);
                    boolean onForward = listView.onForwardedEvent(forwardedEvent, this.activePointerId);
                    // Only the copy is recycled; the original event is left to its dispatcher.
                    forwardedEvent.recycle();
                    int actionMasked = event.getActionMasked();
                    boolean shouldForward = onForward;
                    if (onForward) {
                        // Forwarding goes on only if the list accepted the event and the action is
                        // not UP (1) or CANCEL (3).
                        if (actionMasked != 1 && actionMasked != 3) {
                            shouldForward = true;
                        } else {
                            shouldForward = false;
                        }
                    }
                    if (shouldForward) {
                        checkForward = true;
                    } else {
                        checkForward = !this.dismissPopup();
                    }
                } else {
                    checkForward = !this.dismissPopup();
                }
            } else {
                checkForward = !this.dismissPopup();
            }
        } else {
            boolean forward = false;
            // A disabled view never starts forwarding, and its events are reported as not
            // consumed.
            if (view.isEnabled()) {
                int actionMasked = event.getActionMasked();
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        if (actionMasked != 2) {
                            if (actionMasked == 3) {
                                this.clearCallbacks();
                            }
                        } else {
                            int pointerIndex = event.findPointerIndex(this.activePointerId);
                            // If the tracked pointer is not in this event, the MOVE is ignored.
                            if (pointerIndex >= 0) {
                                float x = event.getX(pointerIndex);
                                float y = event.getY(pointerIndex);
                                // E.g. width 200 and slop 16 keep forwarding off while x is in
                                // [-16, 216).
                                float slop = this.touchSlop;
                                float negativeSlop = -slop;
                                // Start forwarding once the pointer leaves the view bounds plus the touch slop
                                if (!(x >= negativeSlop) || !(y >= negativeSlop) || !(x < slop + (float) (view.getRight() - view.getLeft())) || !(y < slop + (float) (view.getBottom() - view.getTop()))) {
                                    this.clearCallbacks();
                                    // Pending runnables are removed first, and the parent is asked
                                    // not to intercept the rest of the gesture.
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                    forward = this.onForwardingStarted();
                                }
                            }
                        }
                    } else {
                        this.clearCallbacks();
                    }
                } else {
                    // Action 0 is DOWN: record the first pointer's id and post both runnables,
                    // creating each one only once.
                    this.activePointerId = event.getPointerId(0);
                    if (this.tapRunnable == null) {
                        this.tapRunnable = new DelayedRunnable(this, 0);
                    }
                    view.postDelayed(this.tapRunnable, (long) this.tapTimeout);
                    if (this.longPressRunnable == null) {
                        this.longPressRunnable = new DelayedRunnable(this, 1);
                    }
                    view.postDelayed(this.longPressRunnable, (long) this.longPressTimeout);
                }
            }
            checkForward = forward;
            // Once forwarding starts, a synthetic CANCEL (action 3) at the current uptime is sent
            // to the source view to end its own handling of the touch.
            if (forward) {
                long uptimeMillis = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0f, 0f, 0);
                view.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }
        this.forwarding = checkForward;
        // True while forwarding, and also for the event that ends it, since wasForwarding still
        // holds.
        return checkForward || wasForwarding;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {}

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
        // Detaching clears the forwarding flag and pointer id and removes a pending tap runnable.
        this.forwarding = false;
        this.activePointerId = -1;
        DelayedRunnable tapRunnable = this.tapRunnable;
        if (tapRunnable != null) {
            this.sourceView.removeCallbacks(tapRunnable);
        }
    }
}
