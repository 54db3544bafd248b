/*
 * Compiles one regular expression at construction and reports whether an entire string, not just
 * part of it, matches.
 */
package com.brisaro.platform.validators;

import java.util.regex.Pattern;

public class Validator {

	private final Pattern pattern;
	
	public Validator(final String patternStr) {
		this.pattern = Pattern.compile(patternStr);
	}
	
	public boolean validate(final String targetString) {
		return this.pattern.matcher(targetString).matches();
	}
	
}
