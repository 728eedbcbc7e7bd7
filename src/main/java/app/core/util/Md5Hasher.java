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
        // Each byte is written as two hex digits: 0x0a becomes "0a", so the output is 32 characters.
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));

        return sb.toString();
    }
}
