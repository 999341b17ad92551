/*
 * Holds one node of a layout tree with two child lists, containers and leaves, plus a sourceId
 * fixed at construction. Lookups scan one list for the first child whose id matches, and toString
 * prints the type name with both lists.
 */
package unnamed;

public final class LayoutGroup extends LayoutNode {

    public final java.util.ArrayList containers;
    public final java.util.ArrayList leaves;
    public final long sourceId;

    public LayoutGroup(int i, long sourceId) {
        super(i, 0);
        this.sourceId = sourceId;
        this.leaves = new java.util.ArrayList();
        this.containers = new java.util.ArrayList();
    }

    /**
     * Linear scan in list order: when ids repeat the first matching container wins, and null comes
     * back when none matches or the list is empty. Each element must be a LayoutGroup or the cast
     * throws.
     */
    public final LayoutGroup findContainer(int i) {
        java.util.ArrayList arrayList = this.containers;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            Object obj = arrayList.get(index);
            LayoutGroup layoutGroup = (LayoutGroup) obj;
            if (layoutGroup.id == i) {
                return layoutGroup;
            }
        }
        return null;
    }

    /**
     * Same scan over the leaves; each element must be a LayoutLeaf.
     */
    public final LayoutLeaf findLeaf(int i) {
        java.util.ArrayList arrayList = this.leaves;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            Object obj = arrayList.get(index);
            LayoutLeaf layoutLeaf = (LayoutLeaf) obj;
            if (layoutLeaf.id == i) {
                return layoutLeaf;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return LayoutNode.typeName(this.id) + " leaves: " + java.util.Arrays.toString(this.leaves.toArray()) + " containers: " + java.util.Arrays.toString(this.containers.toArray());
    }
}
