/*
 * Starts a local CatalogServer on a free port and points the artgle.server setting at it for the
 * whole class. The test then fetches the buyer record for a fixed machine code through
 * JsonContext. That record must carry an enable field, yet both LoginInstaller.isEnabled and the
 * context must judge it not enabled. The setting's earlier value is saved first and restored after
 * all tests, or cleared if there was none.
 */
package org.dalsatra.artgle.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.stub.CatalogServer;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * LoginInstaller.isEnabled on the buyer answer of the licence server
 * stand-in, fetched the way LoginInstaller fetches it (JsonContext, with the
 * server address from the artgle.server setting). The machine code is given,
 * not read from a network card.
 */
public class LicenceServerRefusesTest {

    private static final String MACHINE_CODE = "0A1B2C3D4E5F";

    private static HttpServer server;
    private static String oldServer;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the server
        // address to build the URL.
        server = CatalogServer.start(0);
        oldServer = System.getProperty(NetworkUtil.SERVER_PROPERTY);
        System.setProperty(NetworkUtil.SERVER_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/resources");
    }

    @AfterClass
    public static void stopStandIn() {
        if (oldServer == null) {
            System.clearProperty(NetworkUtil.SERVER_PROPERTY);
        } else {
            System.setProperty(NetworkUtil.SERVER_PROPERTY, oldServer);
        }
        // The server is null if starting it failed, so stopping is guarded.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void buyerOfTheStandInIsNotEnabled() throws Exception {
        assertTrue(NetworkUtil.canConnectToServer());
        JsonContext context = new JsonContext(MACHINE_CODE);
        JSONObject user = context.getUser();
        assertNotNull("the stand-in gave no buyer answer", user);
        assertTrue(user.has("enable"));
        assertFalse(LoginInstaller.isEnabled(user));
        assertFalse(context.isUserEnable());
    }
}
