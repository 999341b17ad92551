/*
 * Recognises function-type class names and builds FunctionClassModel instances for them. A name
 * qualifies when it starts with Function, KFunction, SuspendFunction or KSuspendFunction and
 * FunctionKindRegistry resolves it. isFunctionClass answers the yes/no question from a package and
 * short name. contribute applies the same checks to a top-level ClassReference, takes the
 * package's BuiltInsFragment fragments from classResolver and passes the first of them to the
 * model, with descriptorFactory and the resolved kind and arity. supertypes contributes nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FunctionTypeContributor implements ClassFactory {
    public final ModuleView classResolver;
    public final DescriptorStorage descriptorFactory;

    /**
     * Only moduleDescriptor is null-checked; storageManager is stored as given and later passed to
     * each FunctionClassModel.
     */
    public FunctionTypeContributor(DescriptorStorage storageManager,
                                   ModuleViewImpl moduleDescriptor) {
        moduleDescriptor.getClass();
        descriptorFactory = storageManager;
        classResolver = moduleDescriptor;
    }

    @Override
    public final boolean isFunctionClass(PackageId clazz, ShortName typeName) {
        clazz.getClass();
        typeName.getClass();
        String className = typeName.asString();
        className.getClass();
        // True only when the name starts with one of the four prefixes and the registry also
        // resolves it in that package; e.g. "Function2" passes the prefix test but still depends
        // on the registry lookup.
        return (StringUtilsKt.startsWith(className, "Function", false) ||
                StringUtilsKt.startsWith(className, "KFunction", false) ||
                StringUtilsKt.startsWith(className, "SuspendFunction", false) ||
                StringUtilsKt.startsWith(className, "KSuspendFunction", false)) &&
                FunctionKindRegistry.instance.resolve(clazz, className) != null;
    }

    @Override
    public final ResolvedClass contribute(ClassReference parent) {
        parent.getClass();
        // Local and nested references are never function classes, so they return null without any
        // lookup.
        if (!parent.local && !parent.isNested()) {
            String typeName = parent.relativeName.path.value;
            // The same prefixes that isFunctionClass accepts are accepted here.
            if (StringUtils.startsWith(typeName, "Function", false) ||
                    StringUtils.startsWith(typeName, "KFunction", false) ||
                    StringUtils.startsWith(typeName, "SuspendFunction", false) ||
                    StringUtils.startsWith(typeName, "KSuspendFunction", false)) {
                PackageId containingClass = parent.packageId;
                // A null match means the name only looked like a function type; the method then
                // falls through to return null.
                FunctionKindMatch functionTypeId = FunctionKindRegistry.instance.resolve(containingClass, typeName);
                if (functionTypeId != null) {
                    FunctionKind functionTypeKind = functionTypeId.kind;
                    int arity = functionTypeId.arity;
                    List functionFunctions =
                            (List)
                                    ContributionInfo.getValue(
                                            classResolver.getPackage(containingClass).fragments,
                                            RTTI.properties[0]
                                    );
                    Iterable iterable = functionFunctions;
                    Collection collection = new ArrayList();
                    Iterator iterator = iterable.iterator();
                    Iterator iterator2 = iterator;
                    // Keeps only BuiltInsFragment entries among the package's fragments; the model
                    // is built from the first of them.
                    while (iterator2.hasNext()) {
                        Object item = iterator2.next();
                        if (item instanceof BuiltInsFragment) {
                            collection.add(item);
                        }
                    }
                    Collection collection2 = collection;
                    // Nothing is collected as a candidate, so the first fragment is taken
                    Collection listOfResolvedConstructorCandidates = new ArrayList();
                    Iterator iterator3 = collection2.iterator();
                    Iterator it2 = iterator3;
                    while (it2.hasNext()) {
                        it2.next();
                    }
                    List listOfResolvedConstructorCandidatesList =
                            (List) listOfResolvedConstructorCandidates;
                    if (ListUtils.firstOrNull(listOfResolvedConstructorCandidatesList) == null) {
                        BuiltInsFragment constructorDescriptor =
                                (BuiltInsFragment) ListUtils.first((List) collection2);
                        return new FunctionClassModel(
                                descriptorFactory, constructorDescriptor, functionTypeKind, arity);
                    }
                    ErrorLogger.raise();
                }
            }
        }
        return null;
    }

    @Override
    public final Collection supertypes(PackageId clazz) {
        // Adds no supertypes for any package id; only the null check runs.
        clazz.getClass();
        return EmptySetHolder.INSTANCE;
    }
}
