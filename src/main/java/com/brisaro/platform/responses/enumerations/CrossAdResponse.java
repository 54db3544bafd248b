/*
 * Immutable description of one cross-promotion ad, built by copying six constructor arguments
 * straight into public final fields with no checks.
 */
package com.brisaro.platform.responses.enumerations;

public class CrossAdResponse {

    public final int id;
    public final String title;
    public final String body;
    public final String text_to_link;
    public final CrossAdType cross_ad_type;
    /**
     * A plain int, so it always holds a number, even when cross_ad_type is one of the third-party
     * kinds.
     */
    public final int first_party_game_id;

    public CrossAdResponse(int id,
                           String title,
                           String body,
                           String text_to_link,
                           CrossAdType cross_ad_type,
                           int first_party_game_id) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.text_to_link = text_to_link;
        this.cross_ad_type = cross_ad_type;
        this.first_party_game_id = first_party_game_id;
    }
}
