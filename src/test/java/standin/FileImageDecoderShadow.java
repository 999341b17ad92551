package standin;

import android.graphics.ImageDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowNativeImageDecoder;

/**
 * Robolectric's native ImageDecoder gives no decoder for a file descriptor (an image opened by
 * ImageView.setImageURI from a file: URI): the bytes are read from the descriptor and decoded as a
 * stream instead. Registered by the tests that draw in native graphics (StartApp, SelectionFragmentTest).
 */
@Implements(value = ImageDecoder.class, minSdk = 28, callNativeMethodsByDefault = true)
public class FileImageDecoderShadow extends ShadowNativeImageDecoder {

    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        // The descriptor belongs to the caller, which closes it: the stream is only read.
        FileInputStream in = new FileInputStream(fd);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        byte[] bytes = out.toByteArray();
        return ReflectionHelpers.callStaticMethod(ImageDecoder.class, "createFromStream",
                ClassParameter.from(java.io.InputStream.class, new ByteArrayInputStream(bytes)),
                ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, preferAnimation),
                ClassParameter.from(ImageDecoder.Source.class, src));
    }
}
