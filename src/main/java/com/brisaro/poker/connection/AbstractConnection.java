/*
 * Keeps a connection's current status and signal level and passes events on to registered
 * listeners. Subclasses supply connect, disconnect and send. They report progress through
 * setStatus, setSignal and dispatchMessage, and each of these forwards to every listener in the
 * set.
 */
package com.brisaro.poker.connection;

import com.brisaro.poker.server.communication.client2server.ClientToServerMessage;
import com.brisaro.poker.server.communication.server2client.ServerToClientMessage;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AbstractConnection {
    public enum Signal {
        HIGH,
        MEDIUM,
        LOW,
        ;

        public static Signal[] all() {
            return new Signal[] { HIGH, MEDIUM, LOW };
        }
    }

    public enum Status {
        DISCONNECTED,
        DISCONNECTED_MANUALLY,
        INITIALISING,
        RECONNECTING,
        CONNECTED,
        ;

        public static Status[] all() {
            return new Status[] { DISCONNECTED, DISCONNECTED_MANUALLY, INITIALISING, RECONNECTING, CONNECTED };
        }
	}

	/**
	 * Copy-on-write set of ConnectionListener. Each dispatch walks a snapshot, so a listener added
	 * during a dispatch misses that event, and adding the same listener twice keeps one entry.
	 */
	public Set listeners;
    public Status status;
    public Signal signal;
    public final int retryLimit;
    public final long reconnectTimeout;

    public AbstractConnection(final int retryLimit, final long reconnectTimeout) {
        this.listeners = new CopyOnWriteArraySet();
        // The status field starts null, so this call stores and dispatches DISCONNECTED, but no
        // listener can be registered yet.
        this.setStatus(Status.DISCONNECTED);
        this.retryLimit = retryLimit;
        this.reconnectTimeout = reconnectTimeout;
    }

    public void addListener(final ConnectionListener listener) {
        this.listeners.add(listener);
    }

    public abstract void connect(final String host, final int port);

    public abstract void disconnect();

    public abstract void send(final ClientToServerMessage message);

    /**
     * Listeners run one after another on the caller's thread, and an exception from one stops the
     * loop before the rest are called.
     */
    public void dispatchMessage(final ServerToClientMessage message) {
        final Iterator<ConnectionListener> it = ((Set<ConnectionListener>) this.listeners).iterator();
        while (it.hasNext()) {
            final ConnectionListener listener = it.next();
            listener.onMessage(message);
        }
    }

    public void dispatchSignal(final Signal signal) {
        final Iterator<ConnectionListener> it = ((Set<ConnectionListener>) this.listeners).iterator();
        while (it.hasNext()) {
            final ConnectionListener listener = it.next();
            listener.onSignal(signal);
        }
    }

    public void dispatchStatus(final Status status) {
        final Iterator<ConnectionListener> it = ((Set<ConnectionListener>) this.listeners).iterator();
        while (it.hasNext()) {
            final ConnectionListener listener = it.next();
            listener.onStatus(status);
        }
    }

    /**
     * Repeated values are dropped, so listeners hear only changes. The field is assigned before
     * the dispatch, so a listener that reads it sees the new value.
     */
    public void setSignal(final Signal signal) {
        if (this.signal != signal) {
            this.dispatchSignal(this.signal = signal);
        }
    }
    
    public void setStatus(final Status status) {
        if (this.status != status) {
            this.dispatchStatus(this.status = status);
        }
    }

    public interface ConnectionListener {
        void onMessage(ServerToClientMessage message);
        
        void onSignal(Signal signal);
        
        void onStatus(Status status);
    }
}
