/*
 * Runs ImportWorker from an ImportDialog on a file that holds plain text under a .zip name, and
 * checks the failure path. The error must reach the platform's exception log with a ZipException
 * cause, and the progress label must not show the finish message. The Update/db need flag must
 * stay false, and the close button must be enabled. A handler on the Exceptions logger records
 * whether such an error was logged. The test polls the worker until DONE, then flushes the event
 * queue before asserting.
 */
package org.dalsatra.artgle.manage.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.ZipException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.manage.ui.ImportDialog;
import org.junit.Test;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/** The import of a file that is no export, as the import dialog runs it (under Xvfb). */
public class ImportWorkerTest {

    @Test
    public void aFileThatIsNoExportFailsAndMarksNoReload() throws Exception {
        System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
        // the program's layer has Update/db; the next start reloads the database when need is true
        FileObject db = FileUtil.createFolder(FileUtil.getConfigRoot(), "Update/db");
        // Starting the flag at false lets the last assertion show that the failed import did not
        // set it.
        db.setAttribute("need", "false");
        File bogus = new File(Files.createTempDirectory("artgle-import").toFile(), "bogus.zip");
        Files.write(bogus.toPath(), "no export".getBytes(StandardCharsets.UTF_8));
        AtomicBoolean reported = new AtomicBoolean();
        Logger.getLogger(Exceptions.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // compareAndSet only moves false to true, so once a matching record has been seen,
                // later unrelated log records cannot clear it.
                reported.compareAndSet(false, record.getThrown() != null && record.getThrown().getCause() instanceof ZipException);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        ImportDialog dialog = new ImportDialog();
        dialog.getFileField().setText(bogus.getPath());

        ImportWorker worker = new ImportWorker(dialog);
        worker.execute();
        while (worker.getState() != SwingWorker.StateValue.DONE) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { }); // done() has run

        assertTrue(reported.get());
        assertNotEquals(NbBundle.getMessage(ImportWorker.class, "ImportDataFinish"), dialog.getProgressLabel().getText());
        assertEquals("false", db.getAttribute("need"));
        assertTrue(dialog.getCloseBtn().isEnabled());
    }
}
