/*
 * Lifecycle observer bound to an article fragment that handles one of two streams, chosen by kind.
 * Kind 0 receives article content states and drives the fragment's loader, content, error view and
 * bottom bar. Any other kind receives setting events and refreshes the editorial scheme when the
 * theme changes.
 */
package unnamed;

public final class EventActionHandler implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final ArticleFragment fragment;

    public EventActionHandler(ArticleFragment articleFragment, int i) {
        this.kind = i;
        this.fragment = articleFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        ArticleFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                ArticleContentState contentState = (ArticleContentState) obj;
                if (contentState instanceof ArticleContentLoading) {
                    // The loader is shown only once the content web view exists; a loading state
                    // that arrives before that is ignored.
                    if (fragment.getContentWebView() != null) {
                        fragment.showLoader();
                    }
                } else if (contentState instanceof ArticleContentLoaded) {
                    // For loaded content the page is loaded first, then the text-to-speech state
                    // is applied, then the bottom bar visibility is recomputed.
                    fragment.getLmdEditorialModuleConfiguration().getClass();
                    ArticleContentLoaded loaded = (ArticleContentLoaded) contentState;
                    fragment.loadContent(loaded.getEvent(), loaded.getHtml(), loaded.getNavigationData(), loaded.getBaseUrl());
                    fragment.setTtsState(loaded.getTtsState());
                    fragment.updateBottomBarVisibility();
                } else if (contentState instanceof ArticleContentError) {
                    fragment.showError(((ArticleContentError) contentState).getError());
                    fragment.updateBottomBarVisibility();
                } else {
                    // Any other content state type is treated as impossible and fails.
                    Unreachable.fail();
                }
                return;
            }
            default: {
                // Every kind other than 0 expects a SettingEvent; any other object type throws
                // ClassCastException on this cast.
                SettingEvent event = (SettingEvent) obj;
                event.getClass();
                Log2 logger = Log2.INSTANCE;
                event.toString();
                Object[] args = new Object[0];
                logger.getClass();
                Log2.debug(args);
                // Only a theme change triggers a refresh, which casts the scheme service to its
                // implementation type and passes in the fragment.
                if (event instanceof ThemeSettingChanged) {
                    ((EditorialSchemeServiceImpl) fragment.getLmdEditorialSchemeService()).refresh(fragment);
                }
                return;
            }
        }
    }
}
