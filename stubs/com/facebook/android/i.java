package com.facebook.android;

/**
 * Stand-in for the Facebook SDK's sign-in listener, under the name LoginActivity calls.
 */
public interface i {
	/** Signed in with this access token. */
	void a(String accessToken);

	/** Signing in was cancelled or failed. */
	void b();
}
