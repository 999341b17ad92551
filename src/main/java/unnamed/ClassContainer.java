/*
 * Pairs a class's wt7 data with its enclosing ClassContainer and derives three values once at
 * construction: an id from classData.f, a kind and a flag from classData.e. b() returns the id's
 * a() result.
 */
package unnamed;

public final class ClassContainer extends z3 {
    public final wt7 classData;
    public final ClassContainer outerClass;
    public final ne1 id;
    public final vt7 kind;
    public final boolean flagged;

    public ClassContainer(wt7 classData, ir6 resolver, r81 types, df9 source, ClassContainer outerClass) {
        super(resolver, types, source);
        this.classData = classData;
        this.outerClass = outerClass;
        this.id = mj0.q(resolver, classData.f);
        vt7 declaredKind = (vt7) bu3.f.e(classData.e);
        // Falls back to vt7.CLASS when bu3.f.e gives null for classData.e.
        this.kind = declaredKind == null ? vt7.CLASS : declaredKind;
        this.flagged = bu3.g.e(classData.e);
        bu3.h.getClass();
    }

    @Override
    public final d24 b() {
        return this.id.a();
    }
}
