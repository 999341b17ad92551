/*
 * Presents a set of declaration descriptors, produced by the subclass's computeDescriptors, as a
 * member scope. The list is computed once, lazily through the storage manager, and every query
 * reuses it, filtering by descriptor type and exact name.
 */
package unnamed

public abstract class DescriptorScope(
    storageManager: StorageManager,
    private val containingDeclaration: DeclarationDescriptor
) : MemberScope() {

    /**
     * Computed on first access through StorageLazyValue and reused after that.
     */
    private val allDescriptors: List<DeclarationDescriptor> by StorageLazyValue(storageManager) { computeDescriptors() }

    abstract fun computeDescriptors(): List<DeclarationDescriptor>

    /**
     * An empty list returns early without allocating; otherwise a linear scan keeps each
     * VariableDescriptor with an equal name, in list order, duplicates included.
     */
    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<VariableDescriptor> {
        val descriptors = allDescriptors
        if (descriptors.isEmpty()) {
            return emptyList()
        }
        val result = CompactList<VariableDescriptor>()
        for (descriptor in descriptors) {
            if (descriptor is VariableDescriptor && descriptor.name == name) {
                result.add(descriptor)
            }
        }
        return result
    }

    /**
     * Returns the whole descriptor list when the kind filter accepts the callable kinds mask, and
     * an empty list otherwise.
     */
    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<DeclarationDescriptor> {
        if (kindFilter.acceptsKinds(DescriptorKindFilter.CALLABLES.kindMask)) {
            return allDescriptors
        }
        return listOf()
    }

    /**
     * Same scan as getContributedVariables, keeping FunctionDescriptor entries instead.
     */
    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<FunctionDescriptor> {
        val descriptors = allDescriptors
        if (descriptors.isEmpty()) {
            return emptyList()
        }
        val result = CompactList<FunctionDescriptor>()
        for (descriptor in descriptors) {
            if (descriptor is FunctionDescriptor && descriptor.name == name) {
                result.add(descriptor)
            }
        }
        return result
    }
}
