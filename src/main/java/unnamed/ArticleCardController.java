/*
 * Abstract pointer-input node that works out a cursor icon spec through the node tree and reports
 * it to subclasses through onTargetResolved. Pointer events set a pending flag and may resolve the
 * target at once. exitHover clears the flag and passes resolution to an active ancestor; detach
 * and cancel both route there. Subclasses choose which entry kinds count.
 */
package unnamed;

import java.util.List;

public abstract class ArticleCardController extends AttachableNode implements TouchBoundsNode, TraversableNode, PointerInputNode {
    public BoundsExpansion inset;
    public boolean needsUpdate;
    public CursorIconSpec target;

    public ArticleCardController(CursorIconSpec target, BoundsExpansion inset) {
        this.inset = inset;
        this.target = target;
    }

    public abstract boolean isSupportedItem(int i);

    /**
     * Does nothing unless a type 4 event set needsUpdate earlier, and clearing the flag first
     * turns repeat calls from detach or cancel into no-ops. The ancestor search runs only while
     * the node is attached.
     */
    public final void exitHover() {
        if (this.needsUpdate) {
            this.needsUpdate = false;
            if (this.isAttached) {
                Collector collector = new Collector(0);
                InstanceCreator.traverseAncestors(this, new ActiveAncestorFinder(collector, 1));
                ArticleCardController articleCardController = (ArticleCardController) collector.value;
                // An active ancestor takes over and resolves its own target; with none found, the
                // subclass receives null.
                if (articleCardController != null) {
                    articleCardController.resolveTarget();
                } else {
                    onTargetResolved(null);
                }
            }
        }
    }

    public final void resolveTarget() {
        Collector collector = new Collector(0);
        InstanceCreator.traverseAncestors(this, new AncestorFinder(collector));
        ArticleCardController ancestor = (ArticleCardController) collector.value;
        CursorIconSpec icon;
        // Falls back to this node's own target when there is no ancestor or the ancestor's target
        // is null.
        if (ancestor == null || (icon = ancestor.target) == null) {
            icon = this.target;
        }
        onTargetResolved(icon);
    }

    public final void requestLayout() {
        BooleanHolder holder = new BooleanHolder(0);
        holder.value = true;
        // The holder starts true, so the target is resolved unless the descendant check sets it to
        // false.
        InstanceCreator.traverseDescendants(this, new DescendantChecker(holder, 2));
        if (holder.value) {
            resolveTarget();
        }
    }

    @Override
    public final void onDetach() {
        exitHover();
    }

    @Override
    public final void onCancelPointerInput() {
        exitHover();
    }

    @Override
    public final long getTouchBoundsExpansion() {
        // With an inset set, the touch bounds grow by density-scaled 10 and 40 pixel values packed
        // as four shorts; without one, there is no expansion.
        if (this.inset != null) {
            ScreenDensity density = DelegatableNodeUtils.requireLayoutNode(this).density;
            int i = TouchBoundsExpansion.stable;
            return UiKitHelpers.packQuadShorts(density.roundToPx(10.0f), density.roundToPx(40.0f), density.roundToPx(10.0f), density.roundToPx(40.0f));
        }
        return TouchBoundsExpansion.NONE;
    }

    public abstract void onTargetResolved(CursorIcon target);

    @Override
    public final void onPointerEvent(PageList signals, DispatchMode stage, long j) {
        if (stage != DispatchMode.Main) {
            return;
        }
        List<PageEntry> list = signals.entries;
        int size = list.size();
        // only the first supported entry decides how the event is handled
        for (int i = 0; i < size; i++) {
            if (isSupportedItem(list.get(i).kind)) {
                // Type 4 marks the node pending and requests layout, type 5 exits, and any other
                // type still ends the loop.
                int i2 = signals.type;
                if (i2 == 4) {
                    this.needsUpdate = true;
                    requestLayout();
                } else if (i2 == 5) {
                    exitHover();
                }
                return;
            }
        }
    }
}
