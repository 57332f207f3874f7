package org.dalsatra.artgle.login;

import static org.junit.Assert.assertFalse;

import org.dalsatra.artgle.encode.MacBean;
import org.junit.Test;

/**
 * MacBean.encodeMatchMac, the offline check of a registration code against the
 * machine code. No network card is needed: the machine code is given here, not
 * read from the machine (MacBean.getMac reads the interfaces' hardware addresses).
 */
public class EncodeMatchMacTest {

    /**
     * A fixed machine code makes the results independent of the network cards of the machine
     * running the test.
     */
    private static final String MACHINE_CODE = "0A1B2C3D4E5F";

    @Test
    public void wrongCodeIsRefused() {
        assertFalse(MacBean.encodeMatchMac(MACHINE_CODE, "0123456789ABCDEF0123456789ABCDEF"));
        assertFalse(MacBean.encodeMatchMac(MACHINE_CODE, "not a code"));
    }

    @Test
    public void machineCodeIsNoRegistrationCode() {
        // A machine code must not pass as its own registration code.
        assertFalse(MacBean.encodeMatchMac(MACHINE_CODE, MACHINE_CODE));
    }

    @Test
    public void missingCodeOrMachineIsRefused() {
        assertFalse(MacBean.encodeMatchMac(MACHINE_CODE, ""));
        // A null code or a null machine code must give false rather than throw.
        assertFalse(MacBean.encodeMatchMac(MACHINE_CODE, null));
        assertFalse(MacBean.encodeMatchMac(null, "0123456789ABCDEF"));
    }
}
