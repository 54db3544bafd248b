/*
 * Runs a TCP client that exchanges one JSON message per line and reconnects on its own. connect
 * starts a ReceiveThread, which opens the socket, starts a SendingThread on the output stream, and
 * reads lines. Each line becomes a latency sample for the signal level, and every line except
 * heartbeats goes to the listeners. send only queues; the SendingThread drains the shared queue
 * and adds a heartbeat whenever heartbeatInterval passes with no output. On failure the receiver
 * stops the sender, closes the socket, sleeps reconnectDelay and retries until reconnectTimeout
 * has passed since going offline or until disconnect clears running.
 */
package com.brisaro.poker.connection;

import android.os.SystemClock;

import com.brisaro.common.CommonApplication;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessage;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessageType;
import com.brisaro.poker.server.communication.server2client.ServerToClientMessage;
import com.brisaro.poker.server.communication.server2client.ServerToClientMessageType;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.Logger;

public class TcpConnection extends AbstractConnection {
	/**
	 * Non-null while a receive loop exists. connect sets it, and the thread clears it when it
	 * ends, which lets connect be called again.
	 */
	public volatile ReceiveThread receiveThread;
    /**
     * Belongs to the connection rather than to one socket, so messages queued while offline, or
     * re-queued after a failed write, go out on the next connection.
     */
    public volatile BlockingQueue messageQueue;
    /**
     * Holds at most latencySampleSize recent samples, oldest first.
     */
    public volatile LinkedList latencies;
    public final int latencySampleSize;
    public final long heartbeatInterval;
    public final int socketTimeout;
    public final int reconnectDelay;

    public TcpConnection(final int retryLimit, final long reconnectTimeout, final long heartbeatInterval, final int socketTimeout, final int reconnectDelay) {
        super(retryLimit, reconnectTimeout);
        this.heartbeatInterval = heartbeatInterval;
        this.socketTimeout = socketTimeout;
        this.reconnectDelay = reconnectDelay;
        this.messageQueue = new LinkedBlockingQueue();
        this.latencies = new LinkedList();
        this.latencySampleSize = 5;
    }

    @Override
    public synchronized void connect(final String host, final int port) {
        if (this.receiveThread != null) {
            throw new IllegalStateException("InitialisingAndReceivingThread already running");
        }
        (this.receiveThread = new ReceiveThread(host, port)).start();
    }

    @Override
    public synchronized void disconnect() {
        // Clearing running ends both loops at their next check. The interrupt wakes the reconnect
        // sleep, and closing the socket unblocks a pending readLine. The method does not wait; the
        // thread reports DISCONNECTED_MANUALLY when it finishes.
        final ReceiveThread r = this.receiveThread;
        if (r != null) {
            Logger.trace("TCP_DISCONNECT", "DISCONNECT_BEFORE_JOIN");
            r.running = false;
            r.interrupt();
            r.closeSocket();
            Logger.trace("TCP_DISCONNECT", "DISCONNECT_BEFORE_IS_ALIVE");
        }
    }

    @Override
    public void send(final ClientToServerMessage message) {
        this.enqueue(message);
    }

    /**
     * The queue has no capacity bound, so put does not wait for space.
     */
    public synchronized void enqueue(final ClientToServerMessage message) {
        try {
            this.messageQueue.put(message);
        }
        catch (InterruptedException ex) {}
    }

    /**
     * Averages the samples with integer division and maps the average to a level: below 100 is
     * HIGH, below 200 is MEDIUM, otherwise LOW. For samples 80, 120 and 150 the sum is 350 and the
     * average 116, which gives MEDIUM. The receive loop calls it right after adding a sample, so
     * the list is not empty there.
     */
    public final Signal calculateSignal() {
        long sum = 0L;
        final Iterator it = this.latencies.iterator();
        while (it.hasNext()) {
            final Long l = (Long) it.next();
            sum += l;
        }
        final long avg = sum / this.latencies.size();
        if (avg < 100L) {
            return Signal.HIGH;
        }
        if (avg < 200L) {
            return Signal.MEDIUM;
        }
        return Signal.LOW;
    }

    public class ReceiveThread extends Thread {
        public final String host;
        public final int port;
        public volatile boolean running;
        public Socket socket;
        public SendingThread sender;
        public BufferedReader reader;
        public Gson gson;

        public ReceiveThread(final String host, final int port) {
            this.gson = new Gson();
            this.host = host;
            this.port = port;
            this.setName("InitialisingAndReceivingThread");
		}

		@Override
        public void run() {
            // retries only tells the first attempt from later ones. offlineSince marks when the
            // current outage began, and suppressReconnectionAttempt stays true during an outage so
            // each failed attempt does not reset that time.
            int retries = 0;
            long offlineSince = 0L;
            boolean suppressReconnectionAttempt = false;
            try {
                this.running = true;
                // Repeats while running holds and less than reconnectTimeout has passed since
                // offlineSince. With a timeout of 30000 and a delay of 2000, attempts come about
                // every two seconds plus connect time until 30 seconds after the outage began.
                do {
					TcpConnection.this.setStatus((retries != 0) ? AbstractConnection.Status.RECONNECTING : AbstractConnection.Status.INITIALISING);

                    try {
                        (this.socket = new Socket(InetAddress.getByName(this.host), this.port)).setSoTimeout(TcpConnection.this.socketTimeout);
                        (this.sender = new SendingThread(new BufferedOutputStream(this.socket.getOutputStream()))).start();
                        this.reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
                        TcpConnection.this.setStatus(Status.CONNECTED);
                        // a live connection restarts the reconnection time window
                        suppressReconnectionAttempt = false;
                        while (this.running) {
                            final String line = this.reader.readLine();
                            // A null line means the server closed the stream, which leads to the
                            // retry path just as an error does.
                            if (line == null) {
                                break;
                            }
							if (!line.contains("HEARTBEAT"))
	                        	Logger.trace("MESSAGE_IN", line);
	                        final ServerToClientMessage msg = this.gson.fromJson(line, ServerToClientMessage.class);
                            // Current server time minus the time stamped on the message: a message
                            // sent at 1000 and read at 1085 adds 85.
                            final long sampleSize = CommonApplication.getServerTime() - msg.getSentTime();
							// Once the list is full the oldest sample is dropped, so with a size
							// of 5 the sixth sample replaces the first.
							if (TcpConnection.this.latencies.size() == TcpConnection.this.latencySampleSize) {
								TcpConnection.this.latencies.removeFirst();
                            }
							TcpConnection.this.latencies.add(sampleSize);
                            TcpConnection.this.setSignal(TcpConnection.this.calculateSignal());
                            if (msg.type != ServerToClientMessageType.HEARTBEAT) {
								TcpConnection.this.dispatchMessage(msg);
                            }
						}
                    }
                    catch (JsonParseException e) {
                        // A malformed line, an I/O error or timeout, or a null value in a parsed
                        // message ends this attempt, and the finally block prepares the retry.
                        e.printStackTrace();
                    }
                    catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    catch (NullPointerException e3) {
                        e3.printStackTrace();
                    }
                    finally {
                        // After the first pass, later statuses are RECONNECTING instead of
                        // INITIALISING.
                        if (retries == 0) {
                            retries = 1;
                        }
                        // The outage clock starts at the first failure after a live connection, or
                        // after start. Later failures keep the earlier offlineSince.
                        if (!suppressReconnectionAttempt) {
                            offlineSince = SystemClock.elapsedRealtime();
                            suppressReconnectionAttempt = true;
                        }
                        if (this.sender != null) {
                            this.sender.running = false;
                            this.sender.interrupt();
                            // join throws when this thread has been interrupted, as disconnect
                            // does, so the loop interrupts and waits again until the sender has
                            // ended. A new sender therefore never starts while the old one is
                            // alive.
                            while (this.sender.isAlive()) {
                                this.sender.interrupt();
                                try {
                                    this.sender.join();
                                }
                                catch (InterruptedException ex) {}
                            }
                            this.sender = null;
                            this.reader = null;
                            this.closeSocket();
                        }
                    }
					try {
                        if (this.running) {
							Logger.debug("TCPConnection", "Reconnection THREAD SLEEP: " + TcpConnection.this.reconnectDelay);
                        }
						sleep(TcpConnection.this.reconnectDelay);
                    }
                    catch (InterruptedException ex3) {}
                } while (this.running && SystemClock.elapsedRealtime() - offlineSince < TcpConnection.this.reconnectTimeout);
            }
            finally {
                // Cleared before the final status goes out, so a listener that reacts to it can
                // call connect without hitting the already-running check.
                TcpConnection.this.receiveThread = null;
                // running still true means the retry window ran out; false means disconnect was
                // called.
                if (this.running) {
					TcpConnection.this.setStatus(AbstractConnection.Status.DISCONNECTED);
                }
                else {
					TcpConnection.this.setStatus(AbstractConnection.Status.DISCONNECTED_MANUALLY);
                }
            }
        }

        public void closeSocket() {
            if (this.socket != null) {
                try {
                    this.socket.close();
                    this.socket = null;
                }
                catch (IOException ex) {}
            }
        }
    }

    public class SendingThread extends Thread {
		public OutputStream output;
		public long lastSentTime;
        public volatile boolean running;
        public Gson gson;

		public SendingThread(final OutputStream os) {
            this.output = os;
            this.gson = new Gson();
            this.setName("SendingThread");
        }

        /**
         * Stamps the current server time, writes the message as one newline-terminated JSON line
         * and flushes. Only a write that completes updates lastSentTime.
         */
        public final void sendMessage(final ClientToServerMessage msg) throws IOException {
            msg.setSentTime(CommonApplication.getServerTime());
			String str = this.gson.toJson(msg) + "\n";
			if (!str.contains("HEARTBEAT"))
	        	Logger.trace("MESSAGE_OUT", str);
            this.output.write(str.getBytes());
			this.output.flush();
			this.lastSentTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void run() {
            this.running = true;
            try {
                // The heartbeat sent on start also sets lastSentTime before the first wait is
                // computed.
                this.sendMessage(new ClientToServerMessage(ClientToServerMessageType.HEARTBEAT, null, 0L));
                while (this.running && !Thread.currentThread().isInterrupted()) {
                    try {
                        // Waits only until the next heartbeat is due. With an interval of 5000 and
                        // a last write 3200 ago, poll waits 1800; once a heartbeat is overdue it
                        // waits 0.
                        final long timeout = Math.max(TcpConnection.this.heartbeatInterval - (SystemClock.elapsedRealtime() - this.lastSentTime), 0L);
						final ClientToServerMessage msg = (ClientToServerMessage) TcpConnection.this.messageQueue.poll(timeout, TimeUnit.MILLISECONDS);
                        if (msg != null) {
                            try {
                                this.sendMessage(msg);
                            }
                            catch (IOException e) {
                                // Queued again so it goes out once the connection is back.
                                TcpConnection.this.messageQueue.offer(msg);
                                throw e;
                            }
                        }
                    }
                    catch (InterruptedException e) {
                        // Restores the interrupt flag so the loop condition sees it and the thread
                        // ends.
                        Thread.currentThread().interrupt();
                    }
					// Runs after a message or after an empty poll, so a heartbeat goes out
					// whenever a full interval has passed with no write of any kind.
					if (SystemClock.elapsedRealtime() - this.lastSentTime >= TcpConnection.this.heartbeatInterval) {
                        this.sendMessage(new ClientToServerMessage(ClientToServerMessageType.HEARTBEAT, null, 0L));
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                // Closing the stream closes the socket, so the reader fails and reconnects.
                try {
                    this.output.close();
                }
                catch (IOException ignored) {}
            }
		}
    }
}
