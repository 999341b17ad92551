/*
 * Builds the selection screen's injector from an application component and a
 * SelectionFragmentModule, and Builder.build() requires both. inject gets the view model from the
 * module, handing it the application component. It reads every other field from the application
 * component and checks each one is not null before setting it. Nothing is cached here, so each
 * inject call asks the module and the component again.
 */
package com.torralio.morning.refonte.feature.selection.di;

import unnamed.AppComponent;
import unnamed.ComponentPreconditions;
import unnamed.SelectionFragment;

/*
 * Selection screen graph: the fragment's view model from its module, the rest from the
 * application component.
 */
public final class DaggerSelectionFragmentComponent {
    public final AppComponent appComponent;
    public final SelectionFragmentModule selectionFragmentModule;

    /**
     * Private, so instances come only from Builder.build(), which has already checked both parts.
     */
    private DaggerSelectionFragmentComponent(AppComponent appComponent, SelectionFragmentModule selectionFragmentModule) {
        this.appComponent = appComponent;
        this.selectionFragmentModule = selectionFragmentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets the fragment's injected fields; each value the application component hands out must
     * not be null.
     */
    public final void inject(SelectionFragment fragment) {
        // The module returns the fragment's stored view model if one exists, so calling inject
        // again keeps the same instance.
        fragment.setViewModel$lmm_googleplayRelease(selectionFragmentModule.provideEditionViewModel(appComponent));
        // Each check throws if the component hands out null, and the setters above have already
        // run by then. For example, a null from userInfoService() leaves the view model, article
        // service and navigation controller set.
        fragment.setArticleService$lmm_googleplayRelease(ComponentPreconditions.checkNotNullFromComponent(appComponent.editionFileManager()));
        fragment.setNavigationController$lmm_googleplayRelease(ComponentPreconditions.checkNotNullFromComponent(appComponent.navigationController()));
        fragment.setUserInfoService$lmm_googleplayRelease(ComponentPreconditions.checkNotNullFromComponent(appComponent.userInfoService()));
        fragment.setConfigManager$lmm_googleplayRelease(ComponentPreconditions.checkNotNullFromComponent(appComponent.confManager()));
        fragment.setWorkflowManager$lmm_googleplayRelease(ComponentPreconditions.checkNotNullFromComponent(appComponent.appWorkflowManager()));
        fragment.setDebugSettingsService$lmm_googleplayRelease(ComponentPreconditions.checkNotNullFromComponent(appComponent.debugSettingsService()));
    }

    public static final class Builder {
        private AppComponent appComponent;
        private SelectionFragmentModule selectionFragmentModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws here, at once, not later at build().
            this.appComponent = ComponentPreconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder selectionFragmentModule(SelectionFragmentModule selectionFragmentModule) {
            this.selectionFragmentModule = ComponentPreconditions.checkNotNull(selectionFragmentModule);
            return this;
        }

        /** Both parts must have been given. */
        public DaggerSelectionFragmentComponent build() {
            // Example: builder().appComponent(c).build() without a module throws
            // IllegalStateException naming SelectionFragmentModule.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (selectionFragmentModule == null) {
                throw new IllegalStateException(SelectionFragmentModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerSelectionFragmentComponent(appComponent, selectionFragmentModule);
        }
    }
}
