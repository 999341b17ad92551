/*
 * Reads and writes a SparseArray of Parcelable values, but only through Bundle-backed decoders and
 * encoders, which carry the target bundle and key. serialize casts its value and hands it to
 * encode. deserialize reads the array back, and a null lookup goes to TextBinder.missingKey and is
 * never returned. Any other decoder or encoder is reported through Logger3.fail.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelableArraySerializer implements TypeSerializer {
    public static final SparseParcelableArraySerializer INSTANCE;
    public static final SimpleTypeVisitor DESCRIPTOR;

    static {
        INSTANCE = new SparseParcelableArraySerializer();
        // Its serialName is used in the unsupported-decoder and unsupported-encoder messages.
        DESCRIPTOR = Assertions.buildDescriptor("android.util.SparseArray<android.os.Parcelable>", new TypeVisitor[0]);
    }

    @Override
    public final SparseArray deserialize(ValueDecoder decoder) {
        if (decoder instanceof BundleDecoder) {
            BundleDecoder bundleDecoder = (BundleDecoder)decoder;
            Bundle bundle = bundleDecoder.bundle;
            String key = bundleDecoder.key;
            ClassClassifier classClassifier = ReflectionSupport.factory.kotlinClass(Parcelable.class);
            Class clazz = BuiltinAdapters.toJavaClass(classClassifier);
            // API 34 and later use the typed lookup with the Parcelable class resolved just above;
            // older releases use the untyped Bundle getter.
            SparseArray array = Build.VERSION.SDK_INT >= 34 ? BundleApi34.getSparseParcelableArray(bundle, key, clazz) : bundle.getSparseParcelableArray(key);
            if (array != null) {
                return array;
            }
            TextBinder.missingKey(key);
            throw null;
        }
        // If Logger3.fail returns, deserialize yields null.
        Logger3.fail(InstanceCreator.unsupportedDecoder(DESCRIPTOR.serialName, decoder));
        return null;
    }

    public final void encode(ValueEncoder encoder, SparseArray array) {
        if (encoder instanceof BundleEncoder) {
            BundleEncoder bundleEncoder = (BundleEncoder)encoder;
            Bundle bundle = bundleEncoder.bundle;
            String key = bundleEncoder.key;
            bundle.putSparseParcelableArray(key, array);
            return;
        }
        Logger3.fail(InstanceCreator.unsupportedEncoder(DESCRIPTOR.serialName, encoder));
    }

    @Override
    public final TypeVisitor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object object) {
        encode(encoder, (SparseArray)object);
    }
}
