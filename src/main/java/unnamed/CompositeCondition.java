/*
 * Combines a list of conditions with logical AND, and its string form is the supplied description.
 * matches checks each condition through ConditionDefaults, stops at the first one that fails, and
 * treats an empty list as a match. collectInto appends each condition's output to the caller's
 * list in list order, while collectMatching merges the results into a HashSet, which drops
 * duplicates and order.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CompositeCondition implements MatchCondition {
    public final List conditions;
    public final String description;

    public CompositeCondition(List conditions, String description) {
        this.conditions = conditions;
        this.description = description;
        conditions.size();
        CollectionExtensions.toSet(conditions).size();
    }

    @Override
    public final boolean matches(ConditionTarget target) {
        Iterable list = this.conditions;
        if ((list instanceof Collection) && ((Collection) list).isEmpty()) {
            return true;
        }
        for (MatchCondition condition : (Iterable<MatchCondition>) list) {
            if (!ConditionDefaults.matches(condition, target)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void collectInto(ConditionTarget target, ArrayList result) {
        // Duplicates across conditions are kept here, unlike in collectMatching.
        for (MatchCondition condition : (List<MatchCondition>) this.conditions) {
            ConditionDefaults.collectInto(condition, target, result);
        }
    }

    @Override
    public final Collection collectMatching(ConditionTarget target, Function1 predicate) {
        AbstractCollection result = new HashSet<>();
        for (MatchCondition condition : (List<MatchCondition>) this.conditions) {
            result.addAll(condition.collectMatching(target, predicate));
        }
        return result;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
