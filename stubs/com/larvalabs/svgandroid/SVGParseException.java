// Stand-in for svgandroid's SVGParseException (the SVG library is not served here): an SVG that
// could not be read.
package com.larvalabs.svgandroid;

public class SVGParseException extends RuntimeException {
    public SVGParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
