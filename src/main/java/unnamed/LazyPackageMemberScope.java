/*
 * Member scope that contributes only classifiers, resolved lazily through caches from the shared
 * storage manager. functionsCache lazily yields an optional set of name strings, and
 * descriptorCache memoizes turning a ClassRequest into a descriptor. resolveProperty checks the
 * set before asking the memoized function. Queries for functions, variables and class names give
 * empty results, and descriptor listing filters allDescriptors by name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class LazyPackageMemberScope extends LazyScopeBase {
    /**
     * Memoized over ClassRequest, which pairs a name with an optional reference.
     */
    public final MemoizedFunction descriptorCache;
    public final JavaClassElement ownerClass;
    public final JavaClassDescriptor jClass;
    /**
     * A null value means no name set is known: resolveProperty then skips its name check, and
     * getFunctionNames returns an empty set.
     */
    public final NullableLazyValue functionsCache;

    public LazyPackageMemberScope(DataStoreHolder properties, JavaClassElement ownerClass, JavaClassDescriptor jClass) {
        super(properties, null);
        this.ownerClass = ownerClass;
        this.jClass = jClass;
        StorageManager storageManager = (StorageManager) ((ResolutionComponents) properties.components).storageManager;
        // Both caches come from the same storage manager, so their laziness and memoization follow
        // its rules.
        this.functionsCache = new NullableLazyValue(storageManager, new LazyInitializer(6, properties, this));
        this.descriptorCache = storageManager.createMemoizedFunction(new ScopeLambda(15, this, properties));
    }

    @Override
    public final Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        // Requests that do not accept classifiers get an empty list without touching any cache.
        if (!kindFilter.accepts(DescriptorKindFilter.CLASSIFIERS_MASK)) {
            return EmptyList.INSTANCE;
        }
        Iterable iterable = (Iterable) this.allDescriptors.invoke();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            DeclarationDescriptor descriptor = (DeclarationDescriptor) obj;
            // Descriptors without a name are dropped; the others are kept when nameFilter returns
            // true.
            if (descriptor instanceof NamedDescriptor) {
                Name name = ((NamedDescriptor) descriptor).getName();
                name.getClass();
                if (((Boolean) nameFilter.invoke(name)).booleanValue()) {
                    arrayList.add(obj);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final Classifier getContributedClassifier(Name name, LookupLocation location) {
        name.getClass();
        location.getClass();
        // Location is only null-checked; with no reference passed, the name-set check in
        // resolveProperty applies.
        return resolveProperty(name, null);
    }

    @Override
    public final Collection getContributedFunctions(Name name, LookupLocation location) {
        name.getClass();
        location.getClass();
        // This scope contributes no functions for any name.
        return EmptyList.INSTANCE;
    }

    /**
     * Returns the cached strings as Name identifiers, e.g. {"A", "B"} gives identifiers A and B.
     */
    @Override
    public final Set getFunctionNames(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        if (!kindFilter.accepts(DescriptorKindFilter.CLASSIFIERS_MASK)) {
            return EmptySet.INSTANCE;
        }
        Set set = (Set) this.functionsCache.invoke();
        if (set != null) {
            Set<String> set2 = set;
            HashSet hashSet = new HashSet();
            for (String str : set2) {
                hashSet.add(Name.identifier(str));
            }
            return hashSet;
        }
        // With no cached set the result is a new empty mutable set; the calls before the return
        // are only null checks.
        this.ownerClass.getClass();
        EmptyList emptyList = EmptyList.INSTANCE;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        emptyList.getClass();
        EmptyIterator.INSTANCE.getClass();
        return linkedHashSet;
    }

    @Override
    public final Set getVariableNames(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        return EmptySet.INSTANCE;
    }

    @Override
    public final OwnerKind getOwnerKind() {
        return OwnerKinds.DEFAULT;
    }

    @Override
    public final void computeImplicitNames(LinkedHashSet declaredNames, Name name) {
    }

    @Override
    public final Set getClassNames(DescriptorKindFilter kindFilter) {
        kindFilter.getClass();
        return EmptySet.INSTANCE;
    }

    @Override
    public final DeclarationDescriptor getOwnerDescriptor() {
        return this.jClass;
    }

    /**
     * Returns null for an empty or special name, or, when no reference is given, for a name
     * missing from a known set; otherwise the request goes to descriptorCache.
     */
    public final NamedDescriptor resolveProperty(Name name, JavaClassReference resolvedEnumEntry) {
        Name noName = SpecialNames.NO_NAME_PROVIDED;
        name.getClass();
        String text = name.asString();
        text.getClass();
        if (text.length() <= 0 || name.special) {
            return null;
        }
        Set set = (Set) this.functionsCache.invoke();
        // A non-null reference skips the set check, e.g. name "X" with set {"A"} still resolves
        // when a reference is passed.
        if (resolvedEnumEntry == null && set != null && !set.contains(name.asString())) {
            return null;
        }
        ClassRequest request = new ClassRequest(name, resolvedEnumEntry);
        return (NamedDescriptor) this.descriptorCache.invoke(request);
    }

    /**
     * Always returns DEFAULT; the settings chain before it is only dereferenced and null-checked.
     */
    public final NullabilityMode getNullabilityDefault() {
        ((JavaSettings) ((ResolutionComponents) this.context.components).settings).getState().nullability.getClass();
        return NullabilityMode.DEFAULT;
    }
}
