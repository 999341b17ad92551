/*
 * Single shared visibility modifier, marked as not public API, whose label reads as private
 * followed by an inline note that it is private to this.
 */
package unnamed;

public final class PrivateToThisModifier extends VisibilityModifier {

    public static final PrivateToThisModifier INSTANCE = new PrivateToThisModifier("private_to_this", false);

    @Override
    public final String getLabel() {
        return "private/*private to this*/";
    }

    public PrivateToThisModifier(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
