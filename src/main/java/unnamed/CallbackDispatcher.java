/*
 * Single callback whose behaviour is picked by switchId, and every path returns Unit. Id 0 takes
 * an ElapsedTime and schedules all its entries with the default label formatter. Any other id
 * takes a PageEntry, schedules its description and then calls finish on it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackDispatcher implements Function1 {
    public final int switchId;
    public final Scheduler scheduler;

    public CallbackDispatcher(Scheduler scheduler, int switchId) {
        this.switchId = switchId;
        this.scheduler = scheduler;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument is cast to the type the id expects, so a mismatched argument throws
        // ClassCastException. Case 1 and default run identical code.
        switch (this.switchId) {
            case 0: {
                ElapsedTime activityStack = (ElapsedTime) p0;
                Scheduler scheduler = this.scheduler;
                scheduler.scheduleAll(activityStack.entries, LabelFormatters.DEFAULT);
                return Unit.INSTANCE;
            }
            case 1: {
                PageEntry pageInfo = (PageEntry) p0;
                Scheduler scheduler = this.scheduler;
                scheduler.schedule(PageUtils.describe(pageInfo, false));
                pageInfo.finish();
                return Unit.INSTANCE;
            }
            default: {
                PageEntry pageInfo = (PageEntry) p0;
                Scheduler scheduler = this.scheduler;
                scheduler.schedule(PageUtils.describe(pageInfo, false));
                pageInfo.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
