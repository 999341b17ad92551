/*
 * Groups a name, a path and an attribute map; the map reference is stored as given, not copied.
 */
package unnamed;

import java.util.HashMap;

public final class ParamSet {

    public final String name;
    public final String path;

    public final HashMap attributes;

    public ParamSet(String name, String path, HashMap attributes) {
        this.name = name;
        this.path = path;
        this.attributes = attributes;
    }

}
