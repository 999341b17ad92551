/*
 * Routes Android drag events to a tree of drag-and-drop nodes rooted at rootNode. Each event is
 * wrapped in an EventCapture. On drag start a visitor walks the tree and fills a result holder
 * whose value is returned to the framework, and then every node in visited gets onStarted. On drag
 * end a dispatch function walks the tree and visited is emptied. Location, drop, enter and exit go
 * to the root node alone.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragEventListener implements View.OnDragListener, DragAndDropHandler {
    public final TreeNode rootNode;
    public final NodeSet visited;
    public final DragAndDropElement listener;

    public DragEventListener(OwnerView config) {
        TreeNode dragAndDropTreeNode = new TreeNode();
        dragAndDropTreeNode.size = 0L;
        this.rootNode = dragAndDropTreeNode;
        this.visited = new NodeSet(0);
        this.listener = new DragAndDropElement(this);
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        EventCapture capture = new EventCapture(28, dragEvent);
        int action = dragEvent.getAction();
        NodeSet nodeSet = this.visited;
        TreeNode treeNode = this.rootNode;
        switch (action) {
            // ACTION_DRAG_STARTED: the return value tells the framework whether this view wants
            // the rest of this drag's events.
            case 1:
                ResultHolder accepted = new ResultHolder(0);
                DragStartVisitor visitor = new DragStartVisitor(capture, treeNode, accepted);
                // Descendants are visited only when the root's own visit returns
                // ContinueTraversal.
                if (visitor.invoke(treeNode) == TraversalResult.ContinueTraversal) {
                    InstanceCreator.traverseDescendants(treeNode, visitor);
                }
                boolean z = accepted.value;
                NodeSetIterator iterator = new NodeSetIterator(nodeSet);
                while (iterator.hasNext()) {
                    ((TreeNode) iterator.next()).onStarted();
                }
                return z;
            // ACTION_DRAG_LOCATION: only the root's move handler runs.
            case 2:
                treeNode.onMoved(capture);
                return false;
            // ACTION_DROP: the root's result reports whether the drop was handled.
            case 3:
                return treeNode.onDrop();
            // ACTION_DRAG_ENDED: the tree is told first, then visited is cleared so the next drag
            // starts with an empty set.
            case 4:
                DispatchFunction dispatchFunction = new DispatchFunction(0, capture);
                if (dispatchFunction.invoke(treeNode) == TraversalResult.ContinueTraversal) {
                    InstanceCreator.traverseDescendants(treeNode, dispatchFunction);
                }
                nodeSet.clear();
                return false;
            // ACTION_DRAG_ENTERED and ACTION_DRAG_EXITED reach the root only; any other action
            // returns false.
            case 5:
                treeNode.onEntered();
                return false;
            case 6:
                treeNode.onExited();
                return false;
            default:
                return false;
        }
    }
}
