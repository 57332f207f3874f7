/*
 * Runs the system's network listing command and collects each MAC address printed in its output.
 * Every address is normalised to twelve upper-case hex digits without separators and kept in the
 * order first seen, without repeats. The output is read line by line to its end before the process
 * is destroyed.
 */
package org.dalsatra.artgle.encode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The MAC addresses as the system's network command lists them; MacUtil asks
 * for them when Java lists no network interfaces.
 */
public class MacAddress {

    /**
     * Matches six two-digit hex groups split by '-' or ':'; the look-around forbids a hex digit
     * directly before or after the match, so a longer run of hex groups yields no partial address.
     */
    private static final Pattern MAC = Pattern.compile(
            "(?<![0-9A-Fa-f])([0-9A-Fa-f]{2}[-:]){5}[0-9A-Fa-f]{2}(?![0-9A-Fa-f])");

    /** The addresses as upper-case hex digits (like MacUtil.toHexString), each once. */
    public static List<String> getMacAddresses() throws IOException {
        String os = System.getProperty("os.name", "").toLowerCase();
        // Any os.name starting with "windows" uses ipconfig /all and every other system uses
        // ifconfig -a; if the command is missing, start throws IOException to the caller.
        ProcessBuilder builder = os.startsWith("windows")
                ? new ProcessBuilder("ipconfig", "/all")
                : new ProcessBuilder("ifconfig", "-a");
        // Merging error output into the one stream read below keeps a full error pipe from
        // stalling the command.
        builder.redirectErrorStream(true);
        Process process = builder.start();
        List<String> macs = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                process.getInputStream(), Charset.defaultCharset()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = MAC.matcher(line);
                while (matcher.find()) {
                    // For example "00-1A-2b-3C-4D-5E" becomes "001A2B3C4D5E".
                    String mac = matcher.group().replaceAll("[-:]", "").toUpperCase();
                    // An address made of zero digits only is skipped, as is one already collected.
                    if (!mac.equals("000000000000") && !macs.contains(mac)) {
                        macs.add(mac);
                    }
                }
            }
        } finally {
            reader.close();
            process.destroy();
        }
        return macs;
    }
}
