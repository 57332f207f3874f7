/*
 * Starts CatalogServer on a free local port, points the artgle.server property at it and opens a
 * MailsDialog. The test waits until the dialog's list holds two mail titles, selects the second
 * and checks that the text area shows its body. It then polls the server's new-mail check through
 * a MailRetriever of its own until hasNewMail is false, and closes the dialog with its button. The
 * server is stopped in a finally block whatever the outcome.
 */
package org.dalsatra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.MailRetriever;
import org.dalsatra.artgle.stub.CatalogServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.filesystems.FileUtil;

import com.sun.net.httpserver.HttpServer;

/** The mail list against the catalog stand-in started here. */
public class MailsDialogTest {

    /** The licence values the module's layer holds (the machine code is kept there). */
    @BeforeClass
    public static void certificates() throws Exception {
        // Creates an empty Certs/encode.value in the configuration filesystem only when none
        // exists yet, so a value already there is kept.
        if (FileUtil.getConfigFile("Certs/encode.value") == null) {
            FileUtil.createData(FileUtil.getConfigRoot(), "Certs/encode.value");
        }
    }

    /**
     * The timeout is the only bound on the two polling loops, which have no limit of their own.
     */
    @Test(timeout = 60000)
    public void listsTheMailsMarksTheChosenOneReadAndClosesByItsButton() throws Exception {
        // With port 0 the system picks a free port; the actual port is read back from the server's
        // address for the URL.
        HttpServer server = CatalogServer.start(0);
        try {
            System.setProperty("artgle.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/resources");
            final MailsDialog dialog = new MailsDialog();
            final JList<?> list = find(dialog, JList.class);
            // Polls every 50 ms until at least two titles are in the list model.
            while (list.getModel().getSize() < 2) {
                Thread.sleep(50);
            }
            assertEquals("Welcome to the frame catalog", list.getModel().getElementAt(0));
            assertEquals("New mouldings this month", list.getModel().getElementAt(1));

            // The text area is read right after this call returns, so the check relies on the
            // selection having filled it during that event-thread call.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    list.setSelectedIndex(1);
                }
            });
            assertEquals("Two new mouldings, Oak classic and Slim silver, are in the catalog.",
                    find(dialog, JTextArea.class).getText());
            // A separate MailRetriever asks the server directly; the loop ends once the server no
            // longer reports unread mail.
            MailRetriever retriever = new MailRetriever(new JsonContext("test"));
            JSONObject check = retriever.getNewMail();
            while (check.getBoolean("hasNewMail")) {
                Thread.sleep(50);
                check = retriever.getNewMail();
            }
            assertFalse(check.getBoolean("hasNewMail"));
            // the button beside the lists (the lists' scroll bars hold buttons too)
            JButton close = (JButton) Arrays.stream(dialog.getContentPane().getComponents())
                    .filter(c -> c instanceof JButton).findFirst().get();
            // The first JButton directly in the content pane is clicked on the event thread;
            // afterwards the dialog is not displayable, so the click disposed it.
            SwingUtilities.invokeAndWait(close::doClick);
            assertFalse(dialog.isDisplayable());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Depth-first search that returns the first component of the type, or null; unlike the finders
     * in the other tests, it searches each child only once.
     */
    public static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
