/*
 * A stateless singleton serializer that passes double values straight to the encoder and decoder,
 * described by a primitive descriptor named kotlin.Double.
 */
package unnamed;

public final class DoubleSerializer implements ValueSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveTypeDescriptor descriptor = new PrimitiveTypeDescriptor("kotlin.Double", PrimitiveTypeKind.DOUBLE);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return Double.valueOf(decoder.decodeDouble());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Any Number is accepted and widened, so an Integer 3 is written as 3.0; a value that is not a
     * Number fails the cast.
     */
    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        encoder.encodeDouble(((Number) value).doubleValue());
    }
}
