// Stand-in for Glide's image header parser (com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser),
// which Maven Central does not serve: only the end-of-stream error its readers throw.
package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

public final class DefaultImageHeaderParser {

    private DefaultImageHeaderParser() {
    }

    public interface Reader {
        final class EndOfFileException extends IOException {
            public EndOfFileException() {
                super("Unexpectedly reached end of a file");
            }
        }
    }
}
