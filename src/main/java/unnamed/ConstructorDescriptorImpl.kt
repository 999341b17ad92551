/*
 * Describes a constructor that is always final and public, has no source element, and is never
 * suspend, external or inline. The isPrimary flag carries over to copies. substitute runs the
 * parent substitution and then renames value parameters with names that IdEquality.unwrap takes
 * from their types, rebuilding the descriptor through a copy builder when any name changes.
 */
package unnamed

class ConstructorDescriptorImpl(
    containingDeclaration: ContainingDeclaration,
    original: ConstructorDescriptorImpl?,
    annotations: Annotations,
    isPrimary: Boolean,
) : FunctionDescriptorImpl(containingDeclaration, original, Modality.FINAL, Visibility.PUBLIC, annotations, SourceElement.NO_SOURCE) {

    init {
        this.isReady = true
        this.isPrimary = isPrimary
        this.isFrozen = false
    }

    override fun isSuspend(): Boolean {
        return false
    }

    override fun newCopy(
        builder: CopyBuilder,
        annotations: Annotations,
        newOwner: ContainingDeclaration,
        original: FunctionDescriptor?,
        name: Name?,
        source: SourceElement?,
    ): FunctionDescriptor {
        return ConstructorDescriptorImpl(
            containingDeclaration = newOwner,
            original = original as ConstructorDescriptorImpl?,
            annotations = annotations,
            isPrimary = isPrimary,
        )
    }

    override fun isExternal(): Boolean {
        return false
    }

    override fun isInline(): Boolean {
        return false
    }

    override fun substitute(substitutor: TypeSubstitutor): FunctionDescriptor? {
        val substituted = super.substitute(substitutor) as ConstructorDescriptorImpl? ?: return null
        // When no parameter type yields a name, the substituted descriptor is returned as is.
        if (substituted.valueParameters.none { IdEquality.unwrap(it.type) != null }) return substituted
        // Parameter names carried by the parameter types, if any
        val convertedElementTypes = substituted.valueParameters.map { IdEquality.unwrap(it.type) }
        // The names are mapped one per parameter, so offset is 0 here and index i lines up with
        // the parameter.
        val offset = substituted.valueParameters.size - convertedElementTypes.size
        if (offset == 0 && convertedElementTypes.zip(substituted.valueParameters).all { it.first == it.second.name }) return substituted
        // Each parameter takes its type's name, or keeps its own if that name is null. For
        // example, (a: type named "x", b: unnamed type) becomes (x, b), and hasSynthesizedNames is
        // set to true because b's type gave no name.
        val convertedParameters = substituted.valueParameters.map {
            val i = it.index - offset
            val name = if (i >= 0) convertedElementTypes[i] ?: it.name else it.name
            it.copy(substituted, name, it.index)
        }
        val copyBuilder = substituted.newCopyBuilder(CopyOptions.DEFAULT)
        copyBuilder.hasSynthesizedNames = convertedElementTypes.any { it == null }
        copyBuilder.valueParameters = convertedParameters
        copyBuilder.original = substituted.original
        return substituted.superSubstitute(copyBuilder)!!
    }

    /**
     * Calls the parent's substitute directly, so the renaming above is not applied twice.
     */
    private fun superSubstitute(substitutor: TypeSubstitutor): FunctionDescriptor? {
        return super.substitute(substitutor)
    }
}
