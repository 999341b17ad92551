/*
 * A ListItemSpec subclass whose shared DEFAULT instance passes 3 to the superclass.
 */
package unnamed;

public final class CompactListItemSpec extends ListItemSpec {
    public static final CompactListItemSpec DEFAULT = new CompactListItemSpec(3);

    public CompactListItemSpec(int value) {
        super(value);
    }
}
