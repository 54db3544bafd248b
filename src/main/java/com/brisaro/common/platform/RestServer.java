/*
 * Lists the platform servers that REST requests can target. Each URL is a host from Constants with
 * "/rest" appended; getUrl returns that base and toMyString gives a display label.
 */
package com.brisaro.common.platform;

public enum RestServer {
    RELEASE_PLATFORM_LOAD_BALANCER_SERVER(Constants.PLATFORM_RELEASE_LOAD_BALANCER_URL + "/rest"),
    RELEASE_PLATFORM_FAILSAFE_IPV6_SERVER(Constants.PLATFORM_RELEASE_FAILSAFE_IPV6 + "/rest"),
    RELEASE_PLATFORM_FAILSAFE_IPV4_SERVER(Constants.PLATFORM_RELEASE_FAILSAFE2_IPV4 + "/rest"),
    DEVELOPMENT_PLATFORM_SERVER(Constants.PLATFORM_DEVELOPMENT_URL + "/rest");
    private final String url;

    private RestServer(String url) {
        this.url = url;
    }

    public static RestServer[] all() {
        return new RestServer[]{RELEASE_PLATFORM_LOAD_BALANCER_SERVER, RELEASE_PLATFORM_FAILSAFE_IPV6_SERVER, RELEASE_PLATFORM_FAILSAFE_IPV4_SERVER, DEVELOPMENT_PLATFORM_SERVER};
    }

    public String getUrl() {
        return url;
    }
    
    /**
     * Only the development and load-balancer servers have names. Both failsafe servers show "???".
     */
    public String toMyString() {
    	if(this == DEVELOPMENT_PLATFORM_SERVER) {
    		return "Staging";
    	} else if(this == RELEASE_PLATFORM_LOAD_BALANCER_SERVER) {
    		return "Production";
    	} else {
    		return "???";
    	}
    }
}
