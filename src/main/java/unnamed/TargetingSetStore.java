/*
 * Builder that adds every value of a set to a repeated list in its message. The list is first
 * swapped for a mutable copy when its flag is false.
 */
package unnamed;

import java.util.Set;

public final class TargetingSetStore extends ads_mobile_sdk.jr0 {
    public final void addAllValues(Set set) {
        b();
        ads_mobile_sdk.m9 message = (ads_mobile_sdk.m9) this.b;
        ProtoList list = ads_mobile_sdk.m9.o(message);
        // Replace the list with a mutable copy before adding
        if (!((ads_mobile_sdk.j) list).a) {
            ads_mobile_sdk.m9.p(message, ProtoLists.mutableCopy(list));
        }
        // The list is read again after the possible swap, so the values go into whichever list the
        // message now holds.
        ProtoListAppender.addAll(set, ads_mobile_sdk.m9.o(message));
    }

    public TargetingSetStore(ads_mobile_sdk.lr0 defaultInstance) {
        super(defaultInstance);
    }
}
