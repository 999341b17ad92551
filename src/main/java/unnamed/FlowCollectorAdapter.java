/*
 * Flow collector that handles each emitted value according to kind. For kind 1 the target is a
 * SettingsViewModel and the value a ThemeMode: the view model's state flow gets a new
 * SettingsUiState, and then the default night mode is switched to match the emitted value. Every
 * other kind ignores the value and returns Unit at once.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import fr.torralio.foundation.analytics.source.AnalyticsSource;

import java.util.LinkedHashMap;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.json.JSONObject;

/**
 * Kind 1 (the app settings' theme: the screen's state and the night mode) is built; the other kinds, whose
 * callers and targets are not in the build, are in FlowCollectorAdapterOtherKinds.java, out of the build.
 */
public final class FlowCollectorAdapter implements FlowCollector {
    public final int kind;
    public final Object target;

    public FlowCollectorAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                ThemeMode newStatus = (ThemeMode) value;
                SettingsViewModel vm = (SettingsViewModel) target;
                MutableStateFlow observer = vm.state;
                SettingsConfiguration configuration = vm.configuration;
                // The UI state is built from the service's current status, not from the emitted
                // newStatus.
                ThemeMode userStatus = ((UserSettingsServiceImpl) vm.userSettingsService).statusSource.currentStatus();
                // Only a null check; the mapper is not called.
                vm.statusMapper.getClass();
                SettingsUiState transverySettingsModel = new SettingsUiState(userStatus);
                observer.getClass();
                observer.setValue(transverySettingsModel);
                
                // The emitted mode's ordinal picks the value given to setDefaultNightMode: 1 gives
                // 1, 2 gives 2, and 0 or any other ordinal gives -1.
                switch (newStatus.ordinal()) {
                    case 0:
                    default:
                        ((SettingsConfigurationImpl) configuration).getClass();
                        NightModeSwitcher.setDefaultNightMode(-1);
                        return Unit.INSTANCE;
                    case 1:
                        ((SettingsConfigurationImpl) configuration).getClass();
                        NightModeSwitcher.setDefaultNightMode(1);
                        return Unit.INSTANCE;
                    case 2:
                        ((SettingsConfigurationImpl) configuration).getClass();
                        NightModeSwitcher.setDefaultNightMode(2);
                        return Unit.INSTANCE;
                }
                
            // Every branch of the inner switch returns, so case 1 never falls through to here.
            default:
                return Unit.INSTANCE;
        }
    }
}
