/*
 * Lists this machine's MAC addresses as uppercase hex strings with no separators. readAllMacs
 * walks the network interfaces, skipping virtual ones and those without a hardware address, and
 * formats each address through toHexString. If the interface list is null, it asks MacAddress
 * instead. A SocketException is printed and whatever was gathered so far is returned, so callers
 * may get an empty list.
 */
package org.dalsatra.artgle.encode;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.openide.util.Exceptions;

public class MacUtil {

    public static List<String> readAllMacs() {
        List<String> macs = new ArrayList();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en != null) {
                String removeMac = null;
                while (en.hasMoreElements()) {
                    NetworkInterface mac = en.nextElement();
                    byte[] address = mac.getHardwareAddress();
                    if (mac.isVirtual() || address == null || address.length == 0) {
                        continue;
                    }
                    String macStr = toHexString(address);
                    // a MAC reported by more than one interface is dropped
                    if (macs.contains(macStr)) {
                        removeMac = macStr;
                    } else {
                        macs.add(macStr);
                    }
                    if (removeMac != null) {
                        macs.remove(removeMac);
                    }
                }
            } else {
                try {
                    macs = MacAddress.getMacAddresses();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        } catch (SocketException ex) {
            Exceptions.printStackTrace(ex);
        }
        return macs;
    }

    public static String toHexString(byte[] address) {
        StringBuffer hexstring = new StringBuffer();
        for (int i = 0; i < address.length; i++) {
            // Masking with 0xFF keeps a negative byte from sign-extending, and single digits get a
            // leading zero; for example, bytes 0x0A and (byte) 0xFF give "0AFF" rather than
            // "affffffff".
            String res = Integer.toHexString(0xFF & address[i]);

            if (res.length() == 1) {
                res = '0' + res;
            }
            hexstring.append(res.toUpperCase());
        }
        return hexstring.toString();
    }
}
