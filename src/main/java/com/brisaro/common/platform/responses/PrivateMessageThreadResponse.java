/*
 * Result of fetching one private message thread. It holds a raw code, the thread id and message
 * counters, the friendship status and light profile of the other user, and the messages
 * themselves. The nested enum names the code, and every field is final and stored as passed in.
 */
package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.FriendshipStatus;

import java.util.List;

public class PrivateMessageThreadResponse {
	
	public enum PrivateMessageThreadResponseCode {
		SUCCESS,
		MISSING_FIELDS,
		AUTHENTICATION_FAILED,
		ACTION_IS_NOT_ALLOWED,
		THREAD_NOT_FOUND,
		UNRECOGNIZED;
		
		/**
		 * The numbers only mean something for this response: 101 is THREAD_NOT_FOUND here but
		 * WRONG_PASSWORD in LoginResponse, and 102 is AUTHENTICATION_FAILED here but
		 * WRONG_USERNAME there.
		 */
		public static PrivateMessageThreadResponseCode valueOf(int code) {
			switch (code) {
			
				case 200: return SUCCESS;
				
				case 201: return MISSING_FIELDS;
				
				case 102: return AUTHENTICATION_FAILED;
				
				case 103: return ACTION_IS_NOT_ALLOWED;
				case 101: return THREAD_NOT_FOUND;
				
				default: return UNRECOGNIZED;
			}
		}

	}
	
	public final int code;
	public final long thread_id;
	/**
	 * Both counters are passed in separately; nothing here checks that new_private_messages stays
	 * within total_private_messages.
	 */
	public final int total_private_messages;
	public final int new_private_messages;
	public final FriendshipStatus friendship_status;
	public final GeneralUserLightResponse generalUserLightResponse;
	public final List<PrivateMessageResponse> privateMessagesResponse; 

	public PrivateMessageThreadResponse(int code, long thread_id,
			int total_private_messages, int new_private_messages,
			FriendshipStatus friendship_status,
			GeneralUserLightResponse generalUserLightResponse,
			List<PrivateMessageResponse> privateMessagesResponse) {
		super();
		this.code = code;
		this.thread_id = thread_id;
		this.total_private_messages = total_private_messages;
		this.new_private_messages = new_private_messages;
		this.friendship_status = friendship_status;
		this.generalUserLightResponse = generalUserLightResponse;
		this.privateMessagesResponse = privateMessagesResponse;
	}

}
