package com.apptracker.android.download;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing helper.
 */
public class Hash {

    /**
     * @param bytes the data to hash
     * @return the MD5 of the bytes as 32 lowercase hex digits
     */
    public static String digest(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
