/*
 * Serializer for JSON elements: it reads through an element decoder and writes by choosing the
 * serializer for the element's concrete kind.
 */
package unnamed;

public final class JsonElementSerializer implements Serializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    /**
     * Built once with the JsonElement name, the element kind, an empty descriptor array and a
     * builder lambda.
     */
    public static final SerialDescriptorImpl descriptor = SerialDescriptors.buildSerialDescriptor(
            "kotlinx.serialization.json.JsonElement",
            SerialKinds.ELEMENT_KIND,
            new SerialDescriptor[0],
            new BuilderLambda(24)
    );

    @Override
    public final Object deserialize(Decoder decoder) {
        return ContributionInfo.asElementDecoder(decoder).decodeElement();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * A null value fails at getClass. checkEncoder runs before dispatch. A value that is none of
     * PrimitiveValue, ObjectValue or ArrayValue reaches Unreachable.fail.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        PrimitiveType element = (PrimitiveType) value;
        element.getClass();
        ContributionInfo.checkEncoder(encoder);
        if (element instanceof PrimitiveValue) {
            encoder.encode(PrimitiveValueSerializer.INSTANCE, element);
        } else {
            if (element instanceof ObjectValue) {
                encoder.encode(ObjectValueSerializer.INSTANCE, element);
            } else {
                if (element instanceof ArrayValue) {
                    encoder.encode(ArrayValueSerializer.INSTANCE, element);
                } else {
                    Unreachable.fail();
                }
            }
        }
    }
}
