/*
 * Supplies a single synthesized clone function, declared on the containing class, that takes no
 * parameters, returns the class's own type and has open modality.
 */
package unnamed;

import java.util.List;

public final class CloneFunctionsProvider extends DescriptorScope {
    public static final SimpleName CLONE_NAME = SimpleName.identifier("clone");

    public CloneFunctionsProvider(StorageManager storageManager, ClassDeclaration cls) {
        super(storageManager, cls);
    }

    @Override
    public final List computeFunctions() {
        MemberKind kind = MemberKind.DECLARATION;
        FileRefFactory source = SourceElements.DEFAULT;
        ClassDeclaration declarationDescriptor = this.containingDeclaration;
        FunctionDeclaration descriptor = FunctionDeclaration.create(declarationDescriptor, CLONE_NAME, kind, source);
        TypeRef returnType = declarationDescriptor.getThisType();
        EmptyList parameters = EmptyList.b;
        VisibilityKinds na = VisibilityKinds.DEFAULT;
        // The one empty list fills all three list arguments, and the resolved module's default
        // type is passed alongside the class's own return type.
        descriptor.initialize(null, returnType, parameters, parameters, parameters,
                Declarations.resolveModule(declarationDescriptor).getTypes().getDefaultType(), ModalityKind.OPEN, na);
        return ListUtils.listOf(descriptor);
    }
}
