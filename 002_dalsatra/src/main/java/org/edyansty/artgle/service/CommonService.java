package org.edyansty.artgle.service;

/**
 * Services of the licence part that the rest of the program uses; found
 * through the default Lookup.
 */
public interface CommonService {

    /**
     * @return the machine code (MAC address) of this computer, or null when
     * it cannot be read
     */
    String getMac();
}
