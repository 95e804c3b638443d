package app.link;

/** Answer of a NetRequest: the sent map with an error text, or the sent and the received maps. */
public interface ResponseListener {
    void onError(Object source, ParamMap sent, String message);

    void onResponse(Object source, ParamMap sent, ParamMap received);
}
