// Stand-in for Firebase's RemoteMessage: a received push message and its data payload.
package shared;

public final class MessagePayload {
    private final DataMap data;

    public MessagePayload(DataMap data) {
        this.data = data;
    }

    public DataMap getData() {
        return data;
    }
}
