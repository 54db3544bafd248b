/*
 * Immutable page of private message threads: a status code, a total thread count and the thread
 * list itself, plus an enum that decodes the code.
 */
package com.brisaro.common.platform.responses;

import java.util.List;

// message threads
public class InboxResponse {
	public final int code;

	/**
	 * Nothing ties this count to the list's size; the two are passed to the constructor
	 * separately.
	 */
	public final int total_threads;
	
	public final List<PrivateMessageThreadResponse> privateMessageThreadsResponse;

	public InboxResponse(int code, int total_threads,
			List<PrivateMessageThreadResponse> privateMessageThreadsResponse) {
		this.code = code;
		this.total_threads = total_threads;
		this.privateMessageThreadsResponse = privateMessageThreadsResponse;
	}
	
	public static enum InboxResponseCode {
		SUCCESS,
		MISSING_FIELDS,
		AUTHENTICATION_FAILED,
		UNRECOGNIZED;
		
		/**
		 * Recognizes only 200, 201 and 102; 101 has no meaning here and becomes UNRECOGNIZED.
		 */
		public static InboxResponseCode valueOf(int responseCode) {
			
			InboxResponseCode value;
			
			switch(responseCode) {
				case 200: 
					value = InboxResponseCode.SUCCESS;
					break;
					
				case 201:
					value = InboxResponseCode.MISSING_FIELDS;
					break;
										
				case 102:
					value = InboxResponseCode.AUTHENTICATION_FAILED;
					break;
					
				default:
					value = InboxResponseCode.UNRECOGNIZED;
					break;
			}
			return value;
		}
	}
}
