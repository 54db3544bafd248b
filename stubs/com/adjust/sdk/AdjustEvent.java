// Stand-in for the Adjust attribution SDK's event (an ad-tracking service, not rebuilt).
package com.adjust.sdk;

public class AdjustEvent {
    public final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
