/*
 * Mutable wrapper that pairs a status code with the list of accepted invitations; the nested enum
 * decodes the code.
 */
package com.brisaro.platform.responses;

import java.util.List;

public class InvitationsAcceptedResponse {
	public int code;

	public List<InvitationAcceptedResponse> invitationsAcceptedResponse;
	
	public static enum InvitationsAcceptedResponseCode {
		SUCCESS,		
		MISSING_FIELDS,
		MAIN_API_CALL_OBJECT_IS_NOT_FOUND,
		AUTHENTICATION_FAILED,
		UNRECOGNIZED;
		
		/**
		 * Same four mappings as the Facebook friends enum for 200, 201, 101 and 102; anything
		 * else, e.g. 107, becomes UNRECOGNIZED.
		 */
		public static InvitationsAcceptedResponseCode valueOf(int responseCode) {
			
			InvitationsAcceptedResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = InvitationsAcceptedResponseCode.SUCCESS;
					break;
					
				case 201:
					value = InvitationsAcceptedResponseCode.MISSING_FIELDS;
					break;
					
				case 101:
					value = InvitationsAcceptedResponseCode.MAIN_API_CALL_OBJECT_IS_NOT_FOUND;
					break;
					
				case 102:
					value = InvitationsAcceptedResponseCode.AUTHENTICATION_FAILED;
					break;
					
				default:
					value = InvitationsAcceptedResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
