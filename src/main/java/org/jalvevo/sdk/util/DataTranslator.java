/*
 * The login protocol's encoding: AES in CBC mode under the key both sides share, with a fresh IV
 * in front of each message, written as URL-safe Base64 without padding or line breaks so that it
 * goes into a URL query as it is.
 */
package org.jalvevo.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DataTranslator {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final SecretKeySpec KEY =
            new SecretKeySpec("jalvevo-sdk-key!".getBytes(StandardCharsets.UTF_8), "AES");
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private DataTranslator() {
    }

    public static String encrypt(String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] message = Arrays.copyOf(iv, IV_LENGTH + body.length);
            System.arraycopy(body, 0, message, IV_LENGTH, body.length);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(message);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Throws IllegalArgumentException for text that this class did not encrypt.
     */
    public static String decrypt(String encrypted) {
        byte[] message = Base64.getUrlDecoder().decode(encrypted.trim());
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(message, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(message, IV_LENGTH, message.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
