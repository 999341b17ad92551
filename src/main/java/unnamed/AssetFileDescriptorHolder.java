/*
 * Subclass of bmb that carries one AssetFileDescriptor, fixed at construction in a final field.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

public final class AssetFileDescriptorHolder extends bmb {
    public final AssetFileDescriptor descriptor;

    public AssetFileDescriptorHolder(AssetFileDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }
}
