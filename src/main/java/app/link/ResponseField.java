package app.link;

/** One named value of a ParamMap; callers read the bytes as data or as value. */
public class ResponseField {
    public final String name;
    public final byte[] data, value;

    public ResponseField(String name, byte[] data) {
        this.name = name;
        this.data = this.value = data;
    }
}
