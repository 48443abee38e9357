/*
 * Computes a keyed SHA-256 hash with the JDK's Mac and returns it as text.
 */
package com.q1.common.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMACSHA256Helper {

    /**
     * HMAC-SHA256 of message with secret, as lowercase hex; "" when it cannot be computed.
     */
    public static String sha256_HMAC(String message, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] bytes = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Two hex digits per byte, so the 32-byte result gives 64 characters; a negative
                // byte prints unsigned, e.g. -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a null message or secret, ends here and the caller gets "".
            e.printStackTrace();
            return "";
        }
    }
}
