/*
 * Tree input that wraps a single primitive element: on creation it pushes the primitive tag onto
 * the tag stack, and it returns the element both as its type and for that tag. Any other tag
 * fails, and the priority is 0 for every descriptor.
 */
package unnamed;

public final class PrimitiveInputHandler extends AbstractTreeInput {

    public final InputElement value;

    public PrimitiveInputHandler(InputContext inputContext, InputElement value, String key) {
        super(inputContext, key);
        inputContext.getClass();
        value.getClass();
        this.value = value;
        this.tagStack.add("primitive");
    }

    @Override
    public final InputElement getType() {
        return this.value;
    }

    @Override
    public final InputElement elementForTag(String tag) {
        tag.getClass();
        if (tag == "primitive") {
            return this.value;
        }
        Logger3.fail("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final int getPriority(InputDescriptor descriptor) {
        descriptor.getClass();
        return 0;
    }
}
