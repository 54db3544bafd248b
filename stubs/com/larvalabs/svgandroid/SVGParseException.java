package com.larvalabs.svgandroid;

/**
 * Stand-in for svgandroid's parse error (the SVG library can't be had here).
 */
public class SVGParseException extends RuntimeException {
	public SVGParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
