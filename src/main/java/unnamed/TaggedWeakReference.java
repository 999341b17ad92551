/*
 * Weak reference to a ReferenceTarget that also holds a strongly referenced tag object.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class TaggedWeakReference extends WeakReference<ReferenceTarget> {

    public final Object tag;

    public TaggedWeakReference(ReferenceTarget referent, Object tag) {
        super(referent);
        this.tag = tag;
    }
}
