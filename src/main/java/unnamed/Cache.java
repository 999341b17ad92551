package unnamed;

import com.torralio.morning.selection.manager.SelectionManager;

/**
 * The selections of the editions (EditionViewModel2's cacheRepository): the app's one selection
 * store, the classic facade over the finished selections (preferenceEditor) and the ones left
 * before their end (articleCache), whose stores the selection screen writes directly.
 */
public class Cache extends SelectionManager {

    public final SelectionStore preferenceEditor;

    public final PartialSelectionStore articleCache;

    /** The finished selections, under the name the loading screen gives them. */
    public final SelectionStore store;

    /** The partial selections, under the name the loading screen gives them. */
    public final PartialSelectionStore other;

    /** The finished selections' counts, under the name the edition rows give them. */
    public final PreferenceEditor editor;

    public Cache(SelectionStore preferenceEditor, PartialSelectionStore articleCache) {
        super(preferenceEditor, articleCache);
        this.preferenceEditor = preferenceEditor;
        this.articleCache = articleCache;
        this.store = preferenceEditor;
        this.other = articleCache;
        this.editor = new PreferenceEditor(this);
    }
}
