/*
 * Holds one request's parameters and its callback. send masks the action to 16 bits, stamps Action
 * and a process-wide increasing ReqNo into the parameters, records the send time and queues the
 * request on its link. The link thread later calls complete with the reply bytes or fail with a
 * message, and each forwards to the callback together with the request's own parameters.
 */
package app.link;

public class NetRequest {
    /**
     * Shared by all requests and incremented before it is read, so the first request sent gets
     * number 2.
     */
    public static int requestCounter = 1;
    public int action;
    private ResponseListener callback = null;
    public NetworkLink connection = null;
    private ParamMap params = new ParamMap();
    /**
     * When true, a reply timeout queues the request once more instead of failing it, and the link
     * clears the flag on that requeue.
     */
    public boolean resent = false;
    /**
     * Set by send and reset on a requeue. The link stops retrying writes 10 seconds after this
     * time and times out an unanswered request after 20 seconds.
     */
    public long sentTime = 0;
    public int reqNo;

    public NetRequest(NetworkLink connection, int action, ResponseListener callback) {
        this.action = action;
        this.callback = callback;
        this.connection = connection;
    }

    public final void send() {
        this.action &= 0xffff;
        this.params.setInt("Action", this.action);
        synchronized (NetRequest.class) {
            requestCounter++;
            this.reqNo = requestCounter;
        }
        this.params.setInt("ReqNo", this.reqNo);
        this.sentTime = System.currentTimeMillis();
        this.connection.enqueue(this);
    }

    /**
     * Fails every queued and every sent request of the link, not only this one.
     */
    public final void cancelAll() {
        this.connection.failQueued();
        this.connection.failSent();
    }

    public final void fail(String error) {
        if (this.callback != null) {
            this.callback.onError(this, this.params, error);
        }
    }

    /**
     * The reply is parsed into a new map, so the callback receives both the request's parameters
     * and the reply's.
     */
    public final void complete(byte[] data) {
        ParamMap received = new ParamMap();
        received.parse(data);
        if (this.callback != null) {
            this.callback.onResponse(this, this.params, received);
        }
    }

    public final byte[] getData() {
        return this.params.toBytes();
    }

    public final void setString(String key, String value) {
        this.params.setString(key, value);
    }

    public final void setBytes(String key, byte[] data) {
        this.params.setBytes(key, data);
    }

    public final void setInt(String key, int value) {
        this.params.setInt(key, value);
    }

    public final String getString(String key) {
        return this.params.getString(key);
    }

    public final String getStringOr(String key, String defaultValue) {
        return this.params.getString(key, defaultValue);
    }

    public final int getInt(String key) {
        return this.params.getInt(key);
    }

    public final int getIntOr(String key, int defaultValue) {
        return this.params.getInt(key, defaultValue);
    }

    public final byte[] getBytes(String key) {
        return this.params.getBytes(key);
    }
}
