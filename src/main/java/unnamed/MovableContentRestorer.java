/*
 * Inserts the slots of a movable content state into the slot table at the writer's position. A
 * missing state is resolved through the parent composition. The slots are moved into a new group
 * after the current one. Afterwards the moved content is applied to the target reference's owner.
 */
package unnamed;

import java.util.List;

public final class MovableContentRestorer extends SlotOperation {
    /**
     * Shared instance built with the arguments 0, 4 and 1, which pass unchanged to SlotOperation.
     */
    public static final MovableContentRestorer DEFAULT = new MovableContentRestorer(0, 4, 1);

    public MovableContentRestorer(int compositeKey, int locals, int parameter) {
        super(compositeKey, locals, parameter);
    }

    @Override
    public final void execute(OperationArguments controller, NodeApplier applier, SlotTableWriter writer, LocalsMap locals, RememberTracker movableContent) {
        // Arguments by index: 0 is the saved state, 1 the parent composition, 2 the reference used
        // for lookup, and 3 the reference whose owner receives the moved content.
        MovableContentReference movableContentReference = (MovableContentReference) controller.objectAt(2);
        MovableContentReference targetReference = (MovableContentReference) controller.objectAt(3);
        ParentComposition parentContext = (ParentComposition) controller.objectAt(1);
        MovableContentState movableContentState = (MovableContentState) controller.objectAt(0);
        // If the reference lookup also finds no state, the operation raises an error instead of
        // inserting.
        if (movableContentState == null) {
            movableContentState = parentContext.resolveState(movableContentReference);
            if (movableContentState == null) {
                RuntimeErrors.raise("Could not resolve state for movable content");
                Unreachable.noReturn();
                return;
            }
        }
        SlotTable slotTable = SlotTables.from(movableContentState.slotTable);
        // Requires the writer not to be inserting and the group after the current one to have size
        // 1; otherwise the check fails.
        if (writer.insertCount > 0 || writer.groupSize(writer.currentGroup + 1) != 1) {
            RuntimeErrors.fail("Check failed");
        }
        int savedGroup = writer.currentGroup;
        int savedSlot = writer.currentSlot;
        int savedSlotEnd = writer.currentSlotEnd;
        writer.advanceBy(1);
        writer.beginInsert();
        writer.startGroup();
        SlotTableWriter child = slotTable.openWriter();
        List recoveredMovableContent;
        try {
            recoveredMovableContent = DebugSettingsUtils.moveSlotsInto(child, 2, writer, false, true, true);
        } catch (Throwable th) {
            // On failure the child writer is closed with false before rethrowing; on success it is
            // closed with true.
            child.close(false);
            throw th;
        }
        child.close(true);
        writer.endGroup();
        writer.endInsert();
        // Restore the writer position saved before the insert.
        writer.currentGroup = savedGroup;
        writer.currentSlot = savedSlot;
        writer.currentSlotEnd = savedSlotEnd;
        ContributionInfo.applyMoved(writer, recoveredMovableContent, targetReference.owner);
    }
}
