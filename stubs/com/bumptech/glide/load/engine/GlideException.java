// Stand-in for Glide's load failure (com.bumptech.glide.load.engine.GlideException), which Maven Central does
// not serve (images are loaded by Picasso, which is served).
package com.bumptech.glide.load.engine;

public class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }
}
