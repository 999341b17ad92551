/*
 * Serves several Function1 callbacks from one class, chosen by classId. Ids 0, 2, 3 and 4 cast the
 * argument to an int, text, number or select preference, and any other id casts it to a switch
 * preference; each is bound to the editor through DevPreferenceBinder and that result is returned.
 * Id 1 passes the raw value to the editor's onValueChanged and returns Unit.
 */
package unnamed;

import fr.torralio.uikit.debug.DevSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DevSettingsCallback implements Function1 {
    public final int classId;
    public final DevSettingsEditor anyTagScopeName;

    public DevSettingsCallback(DevSettingsEditor editor, int i) {
        this.classId = i;
        this.anyTagScopeName = editor;
    }

    @Override
    public final Object invoke(Object obj) {
        int initialValue = DevSettingsActivity.INITIAL_VALUE;
        // Any id without a case, including negatives and 5 or more, reaches the switch branch, so
        // a different preference type there throws ClassCastException.
        switch (this.classId) {
            case 0:
                IntInputPreference editIntInputPreference = (IntInputPreference) obj;
                return DevPreferenceBinder.bind(editIntInputPreference, this.anyTagScopeName);
            case 1:
                this.anyTagScopeName.onValueChanged(obj);
                return Unit.INSTANCE;
            case 2:
                TextInputPreference textInputPreference = (TextInputPreference) obj;
                return DevPreferenceBinder.bind(textInputPreference, this.anyTagScopeName);
            case 3:
                NumberInputPreference editIntInputPreference2 = (NumberInputPreference) obj;
                return DevPreferenceBinder.bind(editIntInputPreference2, this.anyTagScopeName);
            case 4:
                SelectInputPreference editSelectInputPreference = (SelectInputPreference) obj;
                return DevPreferenceBinder.bind(editSelectInputPreference, this.anyTagScopeName);
            default:
                SwitchInputPreference editSwitchInputPreference = (SwitchInputPreference) obj;
                return DevPreferenceBinder.bind(editSwitchInputPreference, this.anyTagScopeName);
        }
    }
}
