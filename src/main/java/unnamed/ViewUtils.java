package unnamed;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import com.appsflyer.R;

public abstract class ViewUtils {

    /**
     * Reports through ErrorLogger only when provided is null. Otherwise it does nothing.
     */
    public static void checkProvidedNotNull(Object provided) {
        if (provided == null) {
            ErrorLogger.fail("Cannot return null from a non- @Provides method");
        }
    }

    public static void checkNotNull(Class anyClass, Object reference) {
        if (reference == null) {
            // getCanonicalName is null for anonymous and local classes, so the message then reads
            // "null must be set".
            throw new IllegalStateException(anyClass.getCanonicalName() + " must be set");
        }
    }

    // true for surface and texture views, and for edit texts whose input type matches one of the checked classes or variations
    public static final boolean isTextInput(View view) {
        // The variation (bits 0xFF0) must equal one of 0x80, 0x10, 0xE0, 0x90, 0x20 or 0xD0, or the
        // low four bits must equal 3.
        return view instanceof SurfaceView ||
                view instanceof TextureView ||
                (view instanceof EditText && (
                        (((EditText) view).getInputType() & 0xF) == 3 ||
                                (((EditText) view).getInputType() & 0xFF0) == 0x80 ||
                                (((EditText) view).getInputType() & 0xFF0) == 0x10 ||
                                (((EditText) view).getInputType() & 0xFF0) == 0xE0 ||
                                (((EditText) view).getInputType() & 0xFF0) == 0x90 ||
                                (((EditText) view).getInputType() & 0xFF0) == 0x20 ||
                                (((EditText) view).getInputType() & 0xFF0) == 0xD0

                ));
    }


    /**
     * Returns the nearest tag under view_tree_lifecycle_owner that is a LifecycleOwner, starting
     * at view itself. Tags of other types are skipped. It returns null at the root, and a null
     * view throws.
     */
    public static final LifecycleOwner findViewTreeLifecycleOwner(View view) {
        view.getClass();
        View current = view;
        while (current != null) {
            Object tag = current.getTag(R.id.view_tree_lifecycle_owner);
            final LifecycleOwner lifecycleOwner = tag instanceof LifecycleOwner ? (LifecycleOwner) tag : null;
            if (lifecycleOwner != null) {
                return lifecycleOwner; // return the first LifecycleOwner found
            }
            ViewParent parent = ViewParents.parentOf(current);
            current = parent instanceof View ? (View) parent : null;
        }
        return null;

    }

    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        // A null owner clears the tag, so lookups continue to ancestors.
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }


}
