/*
 * Bridges an ActionProvider's visibility callback to the menu that owns the item, marking the
 * menu's items stale and telling it that its items changed.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionVisibilityObserver implements ActionProvider.VisibilityListener {

    public final ActionProvider provider;

    public VisibilityCallback listenerHost;

    public ActionVisibilityObserver(MenuItemWrapper host, ActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean visible) {
        // Changes that arrive before listenerHost is assigned are dropped.
        VisibilityCallback callback = this.listenerHost;
        if (callback != null) {
            MenuModel menu = ((MenuItemEntry) callback.menuItem).menu;
            menu.itemsStale = true;
            menu.onItemsChanged(true);
        }
    }
}
