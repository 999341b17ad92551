/*
 * Function1 whose mode, set in the constructor, picks the action. Mode 0 treats the argument as a
 * Fragment and closes it through the workflow manager. Any other mode runs the workflow with fixed
 * flags only when the argument is WorkflowMode.STANDARD. Every path returns Unit.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.torralio.morning.refonte.application.services.AppWorkflowManagerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkflowCallback implements Function1 {
    public final int mode;
    public final AppWorkflowManagerImpl workflowManager;

    public WorkflowCallback(AppWorkflowManagerImpl appWorkflowManagerImpl, int i) {
        this.mode = i;
        this.workflowManager = appWorkflowManagerImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                this.workflowManager.close((Fragment) obj);
                return Unit.INSTANCE;
            default:
                // Any other WorkflowMode value, or a null one, is ignored, though Unit is still
                // returned.
                if (((WorkflowMode) obj) == WorkflowMode.STANDARD) {
                    this.workflowManager.runWorkflow(true, false, true, true, true);
                }
                return Unit.INSTANCE;
        }
    }
}
