/*
 * Descriptor holding a container, a type-parameter list and a substitution, whose resolved
 * descriptor is computed lazily by a SupertypeComputer. Both substitute methods build a new
 * instance with the same container and parameters and the new substitution, leaving this one
 * unchanged, so each copy computes its own lazy value.
 */
package unnamed;

public final class TypeSubstitutedDescriptor extends DescriptorBase implements DescribedElement {
    public final Lazy lazyValue;

    public TypeSubstitutedDescriptor(DeclarationContainer containingDeclaration, TypeParameterList typeParameterList, Substitution typeArgumentsList) {
        super(containingDeclaration, typeParameterList, typeArgumentsList);
        this.lazyValue = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SupertypeComputer(13, this));
    }

    @Override
    public final DescriptorBase substituteScope(Substitution typeSubstitutions) {
        return new TypeSubstitutedDescriptor(this.containingDeclaration, getTypeParameterList(), typeSubstitutions);
    }

    @Override
    public final Descriptor getDescriptor() {
        // The cast throws ClassCastException if the computer yields another descriptor type.
        return (ResolvedDescriptor) this.lazyValue.getValue();
    }

    @Override
    public final SubstitutableDescriptor substitute(Substitution substitutor) {
        return new TypeSubstitutedDescriptor(this.containingDeclaration, getTypeParameterList(), substitutor);
    }
}
