/*
 * Defines a base for type constructors whose equality and hashing depend on their classifier, and
 * whose supertypes are computed lazily. The constructor builds a LazyValue from the store with a
 * compute task and a fallback task, and getSupertypes forces that value and reads its items list.
 * hashCode uses the classifier's qualified name unless the classifier is an error or local one, in
 * which case it uses object identity, and it caches the result. equals defers to isEqualClassifier
 * only after the hash codes, parameter counts and both classifiers pass those error and local
 * checks.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

abstract class TypeConstructorBase implements TypeConstructorApi {
    /**
     * Zero means the hash has not been computed yet, so a hash that really is zero is recomputed
     * on every call.
     */
    public int cachedHashCode;
    public final LazyValue supertypes;

    public TypeConstructorBase(LazyStore store) {
        store.getClass();
        IndexedLambda computeTask = new IndexedLambda(1, this);
        IndexedCallback fallbackTask = new IndexedCallback(5, this);
        this.supertypes = new LazyValue(store, computeTask, fallbackTask);
    }

    public abstract Collection computeSupertypes();

    public abstract ConstructorProvider getProvider();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A matching hash is a cheap first filter, so the parameter and classifier checks run only
        // on likely matches.
        if (obj instanceof TypeConstructorApi && obj.hashCode() == hashCode()) {
            TypeConstructorApi other = (TypeConstructorApi) obj;
            if (other.getParameters().size() == getParameters().size()) {
                ClassifierInfo ownClassifier = getClassifier();
                ClassifierInfo otherClassifier = other.getClassifier();
                if (otherClassifier != null) {
                    if (!ErrorTypeChecks.isError(ownClassifier) && !DescriptorHelpers.isLocal(ownClassifier) && !ErrorTypeChecks.isError(otherClassifier) && !DescriptorHelpers.isLocal(otherClassifier)) {
                        return isEqualClassifier(otherClassifier);
                    }
                    // Error or local classifiers never equal a different instance; only the
                    // identity test at the top can match them, which agrees with their
                    // identity-based hash.
                    return false;
                }
            }
        }
        return false;
    }

    public abstract ConstructorChecker getChecker();

    @Override
    public final List getSupertypes() {
        return ((ComputedSupertypes) this.supertypes.invoke()).items;
    }

    public abstract boolean isEqualClassifier(ClassifierInfo classifier);

    @Override
    public final int hashCode() {
        int cached = this.cachedHashCode;
        if (cached != 0) {
            return cached;
        }
        ClassifierInfo classifier = getClassifier();
        int hash;
        if (!ErrorTypeChecks.isError(classifier) && !DescriptorHelpers.isLocal(classifier)) {
            hash = DescriptorHelpers.qualifiedNameOf(classifier).name.hashCode();
        } else {
            hash = System.identityHashCode(this);
        }
        this.cachedHashCode = hash;
        return hash;
    }

    public List processSupertypes(List list) {
        list.getClass();
        return list;
    }
}
