package app.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    public final static MessageDigest md5;

    static {
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static String md5Hex(String msg) {
        byte[] bytes = md5.digest(msg.getBytes());

        StringBuilder sb = new StringBuilder();
        // Bytes are written in hex without zero padding: 0x0a becomes "a" and 0xff becomes "ff",
        // so the output length varies.
        for (byte b : bytes) sb.append(Integer.toString(b & 0xff, 16));

        return sb.toString();
    }
}
