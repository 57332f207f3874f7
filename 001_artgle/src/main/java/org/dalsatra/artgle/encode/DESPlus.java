/*
 * Enciphers text values with DES and writes the result as upper-case hex digits, and turns such
 * hex back into text. getDefault builds the one instance on its first call, and loadKey then
 * either reads the key as hex from the "key" attribute of the Certs folder under the configuration
 * root or makes a new key and stores it there, so values enciphered in one run can be read in the
 * next. encrypt and decrypt each take a fresh Cipher and share only the key field, which never
 * changes after construction. decrypt turns any value it cannot read into "" instead of failing.
 */
package org.dalsatra.artgle.encode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

/**
 * The DES cipher the licence beans keep their values with (texts in, hex
 * digits out). No key is built into the program: the key is made at random
 * the first time on this installation and kept in the settings, beside the
 * values (the Certs folder).
 */
public class DESPlus {

    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private static final String CERTS = "Certs";
    private static final String KEY = "key";
    private static final Logger LOG = Logger.getLogger(DESPlus.class.getName());

    private static DESPlus instance;

    /**
     * Synchronized so that the key is loaded, and a new key possibly stored, only once per run
     * even when two threads ask first at the same time.
     */
    public synchronized static DESPlus getDefault() {
        if (instance == null) {
            instance = new DESPlus(loadKey());
        }
        return instance;
    }

    private final SecretKey key;

    private DESPlus(SecretKey key) {
        this.key = key;
    }

    /** The value enciphered, as hex digits; "" for no value. */
    public String encrypt(String str) {
        // null and "" give "" without touching the cipher, so an empty value stays empty after a
        // round trip through decrypt.
        if (StringUtil.isEmpty(str)) {
            return "";
        }
        try {
            // PKCS5 padding fills up to whole 8-byte blocks: 3 UTF-8 bytes become 8 enciphered
            // bytes, or 16 hex digits, and 8 bytes become 16 bytes, or 32 hex digits.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return toHex(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException ex) {
            // Reached only if the platform lacks DES or rejects the key; nothing here can recover,
            // so the caller gets an unchecked exception.
            throw new IllegalStateException(ex);
        }
    }

    /** The value deciphered; "" for no value and for one this installation's key cannot read. */
    public String decrypt(String str) {
        if (StringUtil.isEmpty(str)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(fromHex(str)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException ex) {
            LOG.log(Level.INFO, "A stored value cannot be read", ex);
            return "";
        }
    }

    private static SecretKey loadKey() {
        FileObject certs = null;
        try {
            // createFolder returns the folder if it already exists; if it throws, certs stays null
            // and the new key made below serves this run only.
            certs = FileUtil.createFolder(FileUtil.getConfigRoot(), CERTS);
            Object stored = certs.getAttribute(KEY);
            // Only a non-empty String is taken; a missing attribute gives null and falls through
            // to making a key.
            if (stored instanceof String && !StringUtil.isEmpty((String) stored)) {
                return new SecretKeySpec(fromHex((String) stored), ALGORITHM);
            }
        } catch (IOException | IllegalArgumentException ex) {
            LOG.log(Level.WARNING, "The stored key cannot be read", ex);
        }
        SecretKey key;
        try {
            key = KeyGenerator.getInstance(ALGORITHM).generateKey();
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
        try {
            if (certs != null) {
                // A DES key encodes to 8 bytes, so the stored attribute holds 16 hex digits.
                certs.setAttribute(KEY, toHex(key.getEncoded()));
            }
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "The key cannot be kept; values are readable in this run only", ex);
        }
        return key;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask after the shift drops the sign bits: byte 0xAB is -85, -85 >> 4 is -6, and
            // -6 & 0x0F is 10, which gives 'A'; the low digit 0xB gives 'B', so the result is
            // "AB".
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0x0F, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        // Each byte needs two digits, so "ABC" is rejected; this IllegalArgumentException is what
        // decrypt and loadKey catch.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            // Character.digit returns -1 for anything that is not a hex digit, such as 'G'; lower
            // case passes, so "7f" and "7F" both give 0x7F.
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit in " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
