// Stand-in for Glide's GlideException (the Glide image library can't be taken in here).
package com.bumptech.glide.load.engine;

/** A load that failed. */
public class GlideException extends Exception {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
