/*
 * Lets a TextInputLayout's end icon open and close an AutoCompleteTextView's dropdown, and handles
 * the related accessibility work. setUp must run first, because it creates the two fade animators
 * and the AccessibilityManager that onEditTextAttached, onEditingFinished and
 * onPopulateAccessibilityEvent dereference. onEditTextAttached hooks touch and dismiss listeners
 * onto the field, and tearDown unhooks them. Every toggle goes through toggleDropdown. That method
 * ignores a toggle that comes within 300 ms of one started by touch or by accessibility, using
 * dropdownShownRecently and lastTouchTime together, so that two event paths for one gesture do not
 * cancel each other out.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.appsflyer.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ExposedDropdownDelegate extends IconDelegate {
    /**
     * Stays null until a real AutoCompleteTextView is attached; the methods that use it return
     * early while it is null.
     */
    public AutoCompleteTextView autoCompleteTextView;
    public final ViewClickDispatcher clickListener = new ViewClickDispatcher(4, this);
    public final FocusChangeHandler focusListener = new FocusChangeHandler(this, 1);
    public final TouchExplorationHandler touchExplorationListener = new TouchExplorationHandler(this);
    public AccessibilityManager accessibilityManager;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    public boolean dropdownOpen;

    public boolean pendingClick;

    /**
     * Long.MAX_VALUE makes the first elapsed time in toggleDropdown negative, which clears any
     * stale recent flag.
     */
    public long lastTouchTime = Long.MAX_VALUE;
    public final int showDurationMs;
    public final int hideDurationMs;
    public final TimeInterpolator easingInterpolator;

    @Override
    public final void onEditingFinished() {
        if (this.autoCompleteTextView == null) {
            return;
        }
        // With touch exploration on, an editable field whose icon has lost focus dismisses the
        // dropdown; a field with input type 0 keeps it open.
        if (this.accessibilityManager.isTouchExplorationEnabled() && this.autoCompleteTextView.getInputType() != 0 && !this.iconView.hasFocus()) {
            this.autoCompleteTextView.dismissDropDown();
        }
        // Posted to the field's message queue, so the task runs after the current event has
        // finished.
        this.autoCompleteTextView.post(new TaskRunnable(29, this));
    }

    public ExposedDropdownDelegate(EndIconLayout endIconLayout) {
        super(endIconLayout);
        // Both durations read the same theme attribute and differ only in their fallback values,
        // 67 ms to show and 50 ms to hide.
        this.showDurationMs = MotionThemes.resolveDuration(endIconLayout.getContext(), R.attr.motionDurationShort3, 67);
        this.hideDurationMs = MotionThemes.resolveDuration(endIconLayout.getContext(), R.attr.motionDurationShort3, 50);
        this.easingInterpolator = InterpolatorThemes.resolveInterpolator(endIconLayout.getContext(), R.attr.motionEasingLinearInterpolator, AnimationDefaults.linearInterpolator);
    }

    @Override
    public final boolean isInputTypeSupported(int inputType) {
        // Input type 0 is rejected; every other value is accepted.
        return inputType != 0;
    }

    @Override
    public final int getContentDescriptionRes() {
        return R.string.exposed_dropdown_menu_content_description;
    }

    @Override
    public final int getIconDrawableRes() {
        return R.drawable.mtrl_dropdown_arrow;
    }

    @Override
    public final View.OnFocusChangeListener getFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public final AccessibilityManager.TouchExplorationStateChangeListener getTouchExplorationListener() {
        return this.touchExplorationListener;
    }

    @Override
    public final boolean isDropdownOpen() {
        return this.dropdownOpen;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        // A plain EditText is reported and left unattached, so autoCompleteTextView stays null.
        if (!(editText instanceof AutoCompleteTextView)) {
            ErrorLogger.report("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
            return;
        }

        this.autoCompleteTextView = (AutoCompleteTextView) editText;
        this.autoCompleteTextView.setOnTouchListener(new TouchHandler(1, this));
        this.autoCompleteTextView.setOnDismissListener(new DismissHandler(this));
        this.autoCompleteTextView.setThreshold(0);
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.setErrorIconDrawable(null);
        // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, which hides the icon from screen readers when
        // the field itself is a non-editable dropdown.
        if (editText.getInputType() == 0 && this.accessibilityManager.isTouchExplorationEnabled()) {
            this.iconView.setImportantForAccessibility(2);
        }
        textInputLayout.setEndIconVisible(true);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(NodeInfoWrapper nodeInfoWrapper) {
        AccessibilityNodeInfo nodeInfo = nodeInfoWrapper.info;
        // A non-editable field is announced as a Spinner.
        if (this.autoCompleteTextView != null && this.autoCompleteTextView.getInputType() == 0) {
            nodeInfoWrapper.setClassName(Spinner.class.getName());
        }
        // Clears a shown hint so that it is not read out a second time.
        if (nodeInfo.isShowingHintText()) {
            nodeInfo.setHintText(null);
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        if (this.accessibilityManager.isEnabled() && this.autoCompleteTextView != null && this.autoCompleteTextView.getInputType() == 0) {
            // Event types 32768 and 8 are accessibility focus and view focus. They count when the
            // state says open but no popup is showing, and toggling then brings the state back in
            // line.
            int i = (accessibilityEvent.getEventType() == 32768 || accessibilityEvent.getEventType() == 8) && this.dropdownOpen && !this.autoCompleteTextView.isPopupShowing() ? 1 : 0;

            // Type 1 is a view click; a click, or a focus event that leaves the state out of line,
            // toggles the dropdown and records when it did so.
            if (accessibilityEvent.getEventType() == 1 || i != 0) {
                toggleDropdown();
                // The flag and timestamp together make a second toggle within 300 ms a no-op.
                this.dropdownShownRecently = true;
                this.lastTouchTime = SystemClock.uptimeMillis();
            }
        }
    }

    @Override
    public final void setUp() {
        // The show animator runs from 0 to 1 and the hide animator from 1 to 0, with the same
        // interpolator and the durations resolved in the constructor.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator timeInterpolator = this.easingInterpolator;
        ofFloat.setInterpolator(timeInterpolator);
        ofFloat.setDuration(this.showDurationMs);
        ofFloat.addUpdateListener(new AnimatorUpdateHandler(2, this));
        this.showAnimator = ofFloat;
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat2.setInterpolator(timeInterpolator);
        ofFloat2.setDuration(this.hideDurationMs);
        ofFloat2.addUpdateListener(new AnimatorUpdateHandler(2, this));
        this.hideAnimator = ofFloat2;

        // Only the hide animator gets an end listener.
        ofFloat2.addListener(new AnimatorEndHandler(5, this));

        // Must be set before onEditTextAttached, which calls isTouchExplorationEnabled on it.
        this.accessibilityManager = (AccessibilityManager) this.context.getSystemService("accessibility");
    }

    @Override
    public final void tearDown() {
        AutoCompleteTextView autoCompleteTextView = this.autoCompleteTextView;
        if (autoCompleteTextView != null) {
            // Removes the listeners that onEditTextAttached set, leaving the field free of
            // references to this delegate.
            autoCompleteTextView.setOnTouchListener(null);

            this.autoCompleteTextView.setOnDismissListener(null);
        }
    }

    public final void toggleDropdown() {
        if (this.autoCompleteTextView == null) {
            return;
        }
        // Elapsed time since the last recorded toggle. For example, 100 ms keeps the flag, so this
        // call only clears it and returns. At 400 ms, or with a negative value, the flag is
        // cleared first and the toggle goes ahead.
        long uptimeMillis = SystemClock.uptimeMillis() - this.lastTouchTime;
        if (uptimeMillis < 0 || uptimeMillis > 300) {
            this.dropdownShownRecently = false;
        }
        if (this.dropdownShownRecently) {
            this.dropdownShownRecently = false;
            return;
        }
        // Flips the state before acting on it, so the branch below follows the new value.
        this.setDropdownOpen(!this.dropdownOpen);
        if (this.dropdownOpen) {
            // Focus is requested before the dropdown is shown.
            this.autoCompleteTextView.requestFocus();
            this.autoCompleteTextView.showDropDown();
        } else {
            this.autoCompleteTextView.dismissDropDown();
        }
    }

    public final void setDropdownOpen(boolean open) {
        // Does nothing when the state is unchanged, so the animators start only on a real
        // transition.
        if (this.dropdownOpen != open) {
            this.dropdownOpen = open;
            this.showAnimator.cancel();
            this.hideAnimator.start();
        }
    }

    /**
     * True right after a touch or accessibility toggle; toggleDropdown reads it within the 300 ms
     * window.
     */
    public boolean dropdownShownRecently;
}
