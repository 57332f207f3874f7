/*
 * Chooses and caches the machine MAC that the application reports. It checks the MAC and encode
 * stored by EncodeBean against the MACs read once from the local interfaces when the class loads.
 * getMac is the entry point; the other methods test that list or check an encode against
 * EncryptUtil.encode of a MAC.
 */
package org.dalsatra.artgle.encode;

import java.util.List;

public class MacBean {

    private static List<String> macs = MacUtil.readAllMacs();
    private static String cachedMac;

    public static boolean hasMac() {
        if (!macs.isEmpty()) {
            return true;
        }
        return false;

    }

    public static boolean containsMac(String mac) {
        return macs.contains(mac);
    }

    public static boolean encodeMatchMac(String mac, String encode) {
        // An empty MAC or encode never matches, so a cleared encode always fails this check.
        if (StringUtil.isEmpty(mac) || StringUtil.isEmpty(encode)) {
            return false;
        }
        return encode.equals(EncryptUtil.encode(mac));
    }

    // Keeps the stored MAC if it still exists on this machine, otherwise
    // falls back to the first local MAC and clears the stored encode.
    public static String getMac() {
        if (cachedMac != null) {
            return cachedMac;
        }
        if (!hasMac()) {
            return null;
        }
        EncodeBean encodeBean = EncodeBean.getDefault();
        String encodeMac = encodeBean.getMac();
        String encode = encodeBean.getEncode();
        if (containsMac(encodeMac)) {
            if (!encodeMatchMac(encodeMac, encode)) {
                encodeBean.setEncode("");
            }
            return cachedMac = encodeMac;
        }

        cachedMac = macs.get(0);
        encodeBean.setMac(cachedMac);
        encodeBean.setEncode("");
        return cachedMac;
    }
}
