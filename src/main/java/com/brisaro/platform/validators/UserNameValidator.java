/*
 * Accepts only non-null names of 5 to 15 characters, each a lowercase letter, digit, underscore or
 * hyphen.
 */
package com.brisaro.platform.validators;

public class UserNameValidator {

	private static final Validator userNameValidator = new Validator("^[a-z0-9_-]{5,15}$");
	
	public static boolean isValid(final String nameStr) {
		return null != nameStr && userNameValidator.validate(nameStr);
	}
	
}
