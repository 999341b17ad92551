/*
 * A mutable content model made of public item lists, a key map and a per-type item registry. The
 * SectionSource getters return the live headerItems, sectionItems and footerItems lists
 * themselves, so changes made through them show up in the model.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Holds content data */
public final class SectionModel implements SectionSource {
    public SectionMetadata metadata;
    public String title;
    public String label;
    public final ArrayList introItems = new ArrayList(0);
    public final ArrayList titleItems = new ArrayList(1);
    public final ArrayList bodyItems = new ArrayList();
    public final ArrayList sectionItems = new ArrayList();
    public final ArrayList footerItems = new ArrayList(0);
    public final ArrayList headerItems = new ArrayList(1);
    public final ArrayList imageItems = new ArrayList(0);
    public final ArrayList linkItems = new ArrayList(0);
    public final ArrayList captionItems = new ArrayList(0);
    public final ArrayList listItems = new ArrayList(0);
    public final ArrayList quoteItems = new ArrayList(0);
    public final ArrayList tagItems = new ArrayList(0);
    public final ArrayList noteItems = new ArrayList(0);
    public final LinkedHashMap indexByKey = new LinkedHashMap(0);
    public final ArrayList<SectionItem> sectionRegistry;
    public int version;

    /**
     * Fills the registry in the order of SectionTypes.all(), with its capacity taken from
     * CollectionSizes.sizeOrDefault(types, 10). The getClass call throws for a null entry and the
     * cast throws for an entry that is not a DefaultSectionType, so construction fails rather than
     * skipping it.
     */
    public SectionModel() {
        Iterable types = (Iterable)SectionTypes.all();
        ArrayList<SectionItem> items = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
        // One item per known section type
        for (SectionType type : (Iterable<SectionType>)types) {
            ((DefaultSectionType)type).getClass();
            items.add(new SectionItem());
        }
        this.sectionRegistry = items;
    }

    @Override
    public final ArrayList getHeaders() {
        return this.headerItems;
    }

    @Override
    public final ArrayList getBlocks() {
        return this.sectionItems;
    }

    @Override
    public final ArrayList getFooters() {
        return this.footerItems;
    }
}
