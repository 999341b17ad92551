/*
 * Work task that cancels each work id from one of two lists read from the database, with kind
 * choosing the list. The loop is bracketed by calls on the database, and the closing call sits in
 * a finally block. Kind 0 then reschedules through the runtime's configured schedulers; other
 * kinds stop after the loop.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class WorkPruneTask extends WorkerBase {
    public final int kind;
    public final WorkRuntime runtime;

    public WorkPruneTask(WorkRuntime runtime, int kind) {
        super();
        this.kind = kind;
        this.runtime = runtime;
    }

    @Override
    public final void execute() {
        int kind = this.kind;
        WorkRuntime runtime = this.runtime;
        switch (kind) {
            case 0: {
                WorkDatabase workDatabase = runtime.database;
                workDatabase.c();
                try {
                    for (String id : (ArrayList<String>) workDatabase.n().k()) {
                        WorkerBase.cancelWork(runtime, id);
                    }
                    workDatabase.j();
                } finally {
                    // Runs whether or not a cancellation throws; when one throws, the call just
                    // above is skipped.
                    workDatabase.g();
                }
                // Rescheduling happens only after the database calls complete, and only for kind
                // 0.
                WorkerScheduler.schedule(runtime.config, runtime.database, runtime.schedulerList);
                return;
            }
            default: {
                WorkDatabase workDatabase = runtime.database;
                workDatabase.c();
                try {
                    for (String id : (ArrayList<String>) workDatabase.n().j()) {
                        WorkerBase.cancelWork(runtime, id);
                    }
                    workDatabase.j();
                } finally {
                    workDatabase.g();
                }
                return;
            }
        }
    }
}
