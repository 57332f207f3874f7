/*
 * Offers a nibble-substitution codec for byte arrays and a string encoder that delegates to
 * DESPlus. The byte methods map each byte's high and low four bits through a 16-entry table and
 * rebuild the byte. MacBean compares stored encodes against the string form.
 */
package org.dalsatra.artgle.encode;

import java.util.logging.Level;
import java.util.logging.Logger;

public class EncryptUtil {

    private static final byte[] encodeTable = {
        0x08, 0x02, 0x0B, 0x0C, 0x01, 0x0A, 0x00, 0x0D,
        0x07, 0x03, 0x0E, 0x05, 0x0F, 0x06, 0x04, 0x09
    };
    private static final byte[] decodeTable = {
        0x06, 0x04, 0x01, 0x09, 0x0E, 0x0B, 0x0D, 0x08,
        0x00, 0x0F, 0x05, 0x02, 0x03, 0x07, 0x0A, 0x0C
    };

    public static byte[] encode(byte[] data) {
        byte[] ret = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The high nibble is shifted down and masked so that sign extension of a negative byte
            // cannot index past 15; its mapped value is then put back into the high four bits.
            ret[i] += encodeTable[(data[i] >>> 4 & 0x0F)] << 4;
            ret[i] += encodeTable[(int) data[i] & 0x0F];
        }
        return ret;

    }

    public static String encode(String data) {
        try {
            DESPlus des = DESPlus.getDefault();
            // Any exception is logged at SEVERE and the input comes back unchanged.
            return des.encrypt(data);
        } catch (Exception ex) {
            Logger.getLogger(EncryptUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return data;
    }

    public static byte[] decode(byte[] data) {
        byte[] ret = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            ret[i] += decodeTable[(data[i] >>> 4 & 0x0F)] << 4;
            ret[i] += decodeTable[(int) data[i] & 0x0F];
        }
        return ret;

    }

    public static void main(String args[]) {
        String str = "1";
        byte[] bs = decode(encode(str.getBytes()));
        System.out.println(str);
        System.out.println(new String(bs));
    }
}
