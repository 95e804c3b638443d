package app.link;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named values of one request or answer. Names match without regard to case. The body a link
 * carries is each field in turn: u16 name length, name, u32 value length, value (little-endian,
 * text in UTF-8).
 */
public class ParamMap {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    static boolean pubMissing = true;
    public final Map<String, ResponseField> fields = new LinkedHashMap<String, ResponseField>();

    public static void setPubMissing(boolean missing) {
        pubMissing = missing;
    }

    public void setBytes(String key, byte[] data) {
        fields.put(key.toLowerCase(), new ResponseField(key, data == null ? new byte[0] : data));
    }

    public void setString(String key, String value) {
        setBytes(key, value == null ? null : value.getBytes(CHARSET));
    }

    public void setInt(String key, int value) {
        setString(key, Integer.toString(value));
    }

    public void remove(String key) {
        fields.remove(key.toLowerCase());
    }

    /** Lower-case names, as Connector walks them. */
    public Set<String> keys() {
        return fields.keySet();
    }

    /** The name as it was set, for a lower-case key. */
    public String getName(String key) {
        ResponseField f = fields.get(key.toLowerCase());
        return f == null ? null : f.name;
    }

    public byte[] getBytes(String key) {
        ResponseField f = fields.get(key.toLowerCase());
        return f == null ? null : f.data;
    }


    /** The text, or defaultValue when the name is absent. */
    public String getString(String key, String defaultValue) {
        byte[] b = getBytes(key);
        return b == null ? defaultValue : new String(b, CHARSET);
    }

    public String getString(String key) { return getString(key, null); }

    /** The number, or defaultValue when the name is absent or not a whole number. */
    public int getInt(String key, int defaultValue) {
        String s = getString(key);
        try {
            return s == null ? defaultValue : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getInt(String key) { return getInt(key, 0); }

    public byte[] toBytes() {
        BinaryCodec bc = new BinaryCodec();
        for (ResponseField f : fields.values()) {
            BinaryCodec.writeStringWithShortLength(bc, f.name);
            BinaryCodec.writeInt(bc, f.data.length, 4);
            bc.write(f.data, 0, f.data.length);
        }
        return bc.toByteArray();
    }

    /** Adds the fields of a body toBytes wrote; a cut-off field ends the parse. */
    public void parse(byte[] data) {
        int p = 0;
        while (data != null && p + 2 <= data.length) {
            int n = BinaryCodec.readInt(data, p, 2);
            if (p + 2 + n + 4 > data.length) {
                return;
            }
            String name = new String(data, p + 2, n, CHARSET);
            p += 2 + n;
            int len = BinaryCodec.readInt(data, p, 4);
            p += 4;
            if (len < 0 || p + len > data.length) {
                return;
            }
            byte[] value = new byte[len];
            System.arraycopy(data, p, value, 0, len);
            setBytes(name, value);
            p += len;
        }
    }

}
