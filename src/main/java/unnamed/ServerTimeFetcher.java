package unnamed;

import android.os.SystemClock;

import com.brisaro.common.platform.Constants;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.Callable;

/**
 * Asks the NTP hosts of Constants.ntps in turn (SNTP, RFC 4330) and gives the first answer as a
 * clock, or null when none answers.
 */
public class ServerTimeFetcher implements Callable<ServerTimeClock> {
	private static final String TAG = "ServerTimeFetcher";
	/**
	 * Seventy years from 1900 to 1970, including 17 leap days.
	 */
	private static final long SECONDS_1900_TO_1970 = 2208988800L;

	@Override
	public ServerTimeClock call() {
		for (String host : Constants.ntps) {
			// A new socket for each host is closed whatever the outcome. A receive that times out
			// after 3 s moves on to the next host.
			try (DatagramSocket socket = new DatagramSocket()) {
				socket.setSoTimeout(3000);
				// The 48-byte NTP packet; the same buffer receives the reply.
				byte[] buffer = new byte[48];
				buffer[0] = 0x1B; // version 3, client mode
				InetAddress address = InetAddress.getByName(host);
				long sentAt = SystemClock.elapsedRealtime();
				// 123 is the NTP port.
				socket.send(new DatagramPacket(buffer, buffer.length, address, 123));
				DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
				socket.receive(reply);
				long receivedAt = SystemClock.elapsedRealtime();
				// Transmit timestamp: seconds and fraction since 1900, at bytes 40-47
				long seconds = readUnsigned32(buffer, 40);
				long fraction = readUnsigned32(buffer, 44);
				// The fraction is in units of 2^-32 s, so 0x80000000 gives 500 ms. Its product
				// with 1000 still fits in a long.
				long serverTime = (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
				// Adds half the round trip, on the assumption of equal delay each way. Sent at 100
				// and received at 180 adds 40 ms.
				return new ServerTimeClock(serverTime + (receivedAt - sentAt) / 2, receivedAt);
			} catch (Exception e) {
				Logger.warn(TAG, "no time from " + host, e);
			}
		}
		// Null also when the host list is empty.
		return null;
	}

	private static long readUnsigned32(byte[] buffer, int offset) {
		long value = 0;
		for (int i = 0; i < 4; i++) {
			// Big-endian; the & 0xFF stops a byte of 0x80 or higher from sign-extending into the
			// value.
			value = (value << 8) | (buffer[offset + i] & 0xFF);
		}
		return value;
	}
}
