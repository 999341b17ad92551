/*
 * Wraps a single d24 value, rejecting null when it is constructed.
 */
package unnamed;

public final class d95 implements v75, sea {

    public final d24 b;

    public d95(d24 id) {
        id.getClass();
        this.b = id;
    }

}
