package app.link;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Byte buffer for link frames and ParamMap bodies: little-endian integers and strings behind a
 * u16 length, plus the '&amp;'-list splitter the address lists use.
 */
public class BinaryCodec extends ByteArrayOutputStream {

    public static void writeInt(BinaryCodec bc, int value, int n) {
        for (int i = 0; i < n; i++) {
            bc.write((value >> (i * 8)) & 0xff);
        }
    }

    /** Little-endian unsigned value of n bytes (n up to 4) at off. */
    public static int readInt(byte[] data, int off, int n) {
        int value = 0;
        for (int i = 0; i < n; i++) {
            value |= (data[off + i] & 0xff) << (i * 8);
        }
        return value;
    }

    public static void writeStringWithShortLength(BinaryCodec bc, String s) {
        byte[] b = s.getBytes(ParamMap.CHARSET);
        writeInt(bc, b.length, 2);
        bc.write(b, 0, b.length);
    }

    /** Splits on sep, dropping empty pieces: "a:1&b:2&" gives {"a:1", "b:2"}. */
    public static String[] splitString(String s, char sep) {
        ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i <= s.length(); i++) {
            if (i == s.length() || s.charAt(i) == sep) {
                if (i > start) {
                    parts.add(s.substring(start, i));
                }
                start = i + 1;
            }
        }
        return parts.toArray(new String[0]);
    }
}
