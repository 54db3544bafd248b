/*
 * Holds each server environment's REST base address; getUrl returns it without a scheme.
 */
package com.brisaro.platform;

public enum RestServer {
	DEVELOPMENT_PLATFORM_SERVER("devel.platform.example:8082/platform/rest"),RELEASE_PLATFORM_SERVER("platform01.games.example/platform/rest");

	private final String url;

	RestServer(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}
}
