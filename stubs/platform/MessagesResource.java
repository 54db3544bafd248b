/*
 * Keeps at most one thread per pair of players, found or created on send, and pages lists with
 * offset and limit. The inbox shows each of the player's threads with only its last message,
 * newest first by the sent-message count stored as lastSent.
 */
package platform;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform stand-in's private messages under general/: inbox, inbox_thread/{thread id} and
 * send_message/{recipient id}, with the threads kept in memory. Opening a thread marks its messages
 * read for the reader. Codes: 200 success, 101 thread not found, 102 unknown access code, 103 not
 * allowed (unknown recipient or oneself), 201 missing fields.
 */
class MessagesResource implements PlatformServer.Resource {
	private static class Thread {
		long id, userA, userB, lastSent;
		final List<Map<String, Object>> messages = new ArrayList<>();
		final Map<Long, Integer> read = new LinkedHashMap<>();
	}

	private final Accounts accounts;
	private final List<Thread> threads = new ArrayList<>();
	/** Messages sent so far; the last one's number is its id. */
	private long sentCount;

	MessagesResource(Accounts accounts) {
		this.accounts = accounts;
	}

	@Override
	public synchronized Object answer(String action, Map<String, String> params) {
		String[] path = action.split("/");
		if (!path[0].equals("inbox") && !path[0].equals("inbox_thread") && !path[0].equals("send_message")) return null;
		Accounts.Account me = accounts.bySession(params.get("access_code"));
		if (me == null) return AccountResource.code(102);
		int offset = number(params.get("offset"), 0), limit = number(params.get("limit"), Integer.MAX_VALUE);
		if (path[0].equals("inbox")) {
			List<Object> list = new ArrayList<>();
			List<Thread> mine = new ArrayList<>();
			for (Thread thread : threads) if (thread.userA == me.id || thread.userB == me.id) mine.add(thread);
			mine.sort((a, b) -> Long.compare(b.lastSent, a.lastSent));
			for (Thread thread : page(mine, offset, limit)) {
				list.add(thread(thread, me, thread.messages.subList(thread.messages.size() - 1, thread.messages.size())));
			}
			Map<String, Object> answer = AccountResource.code(200);
			answer.put("total_threads", mine.size());
			answer.put("privateMessageThreadsResponse", list);
			return answer;
		}
		Thread thread = path.length > 1 && path[0].equals("inbox_thread") ? find(path[1], me) : find(params.get("thread_id"), me);
		if (path[0].equals("send_message")) {
			String message = params.get("message");
			Accounts.Account to = path.length > 1 ? accounts.find(a -> String.valueOf(a.id), path[1]) : null;
			if (message == null || message.isEmpty()) return AccountResource.code(201);
			if (to == null || to == me) return AccountResource.code(103);
			if (params.get("thread_id") != null && (thread == null || (thread.userA != to.id && thread.userB != to.id))) return AccountResource.code(101);
			for (Thread t : threads) if (thread == null && (t.userA == me.id && t.userB == to.id || t.userA == to.id && t.userB == me.id)) thread = t;
			if (thread == null) {
				thread = new Thread();
				thread.id = threads.size() + 1;
				thread.userA = me.id;
				thread.userB = to.id;
				threads.add(thread);
			}
			Map<String, Object> sent = new LinkedHashMap<>();
			sent.put("id", ++sentCount);
			sent.put("message", message);
			sent.put("from_general_uid", me.id);
			sent.put("to_general_uid", to.id);
			sent.put("date_reg", new Date());
			thread.messages.add(sent);
			thread.lastSent = sentCount;
		}
		if (thread == null) return AccountResource.code(101);
		Map<String, Object> answer = thread(thread, me, page(thread.messages, offset, limit));
		// The read count is stored after the answer is built, so new_private_messages in this
		// answer still counts the messages this request marks as read.
		thread.read.put(me.id, thread.messages.size());
		return answer;
	}

	/** The thread with this id that the user takes part in, or null. */
	private Thread find(String id, Accounts.Account me) {
		for (Thread thread : threads) {
			if (String.valueOf(thread.id).equals(id) && (thread.userA == me.id || thread.userB == me.id)) return thread;
		}
		return null;
	}

	private Map<String, Object> thread(Thread thread, Accounts.Account me, List<Map<String, Object>> messages) {
		long otherId = thread.userA == me.id ? thread.userB : thread.userA;
		Accounts.Account other = accounts.find(a -> String.valueOf(a.id), String.valueOf(otherId));
		Map<String, Object> user = new LinkedHashMap<>();
		user.put("id", other.id);
		user.put("inapp_name", other.name);
		user.put("fname", other.name);
		Map<String, Object> answer = AccountResource.code(200);
		answer.put("thread_id", thread.id);
		answer.put("total_private_messages", thread.messages.size());
		answer.put("new_private_messages", thread.messages.size() - thread.read.getOrDefault(me.id, 0));
		answer.put("friendship_status", "NO_FRIENDS");
		answer.put("generalUserLightResponse", user);
		answer.put("privateMessagesResponse", new ArrayList<>(messages));
		return answer;
	}

	private static <T> List<T> page(List<T> list, int offset, int limit) {
		int from = Math.min(Math.max(offset, 0), list.size());
		return list.subList(from, (int) Math.min(list.size(), (long) from + Math.max(limit, 0)));
	}

	private static int number(String value, int otherwise) {
		try {
			return value == null ? otherwise : Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
