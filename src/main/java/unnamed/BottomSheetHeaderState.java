/*
 * Immutable value holding a bottom sheet header's title and action kind. hasAction is derived
 * once, from whether the kind is Disabled.
 */
package unnamed;

public final class BottomSheetHeaderState {
    public final String title;
    public final HeaderActionKind actionKind;
    public final boolean hasAction;

    public BottomSheetHeaderState(String str, HeaderActionKind actionKind) {
        // Fails fast with a NullPointerException when actionKind is null.
        actionKind.getClass();
        this.title = str;
        this.actionKind = actionKind;
        this.hasAction = actionKind != HeaderActionKind.Disabled;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BottomSheetHeaderState) {
                BottomSheetHeaderState bottomSheetHeaderState = (BottomSheetHeaderState) obj;
                // hasAction is left out of equality because it follows from actionKind.
                return this.title.equals(bottomSheetHeaderState.title) && this.actionKind == bottomSheetHeaderState.actionKind;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A fixed constant is mixed in between the title and the kind; only those two fields vary
        // the result.
        return this.actionKind.hashCode() + (this.title.hashCode() * 31 + 80818930) * 31;
    }

    public final String toString() {
        // The action button content description is a fixed literal, not a stored field.
        return "BottomSheetHeaderState(title=" + this.title + ", actionButtonContentDescription=Titre, actionKind=" + this.actionKind + ")";
    }
}
