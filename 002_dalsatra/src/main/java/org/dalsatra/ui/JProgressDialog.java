package org.dalsatra.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * A window showing how far a background job has come: a message and a
 * progress bar from 0 to 100. Not modal unless set so; the job disposes it
 * when done. Message and position may be set from any thread.
 */
public class JProgressDialog extends JDialog {

    private final JLabel messageLabel;
    private final JProgressBar progressBar;

    public JProgressDialog() {
        this(WindowManager.getDefault().getMainWindow());
    }

    public JProgressDialog(Window owner) {
        super(owner);
        setTitle(NbBundle.getMessage(JProgressDialog.class, "JProgressDialog.title"));
        // The user cannot close it; the job disposes it when done.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // A blank keeps the label's height, so the window does not jump when the first message
        // comes.
        messageLabel = new JLabel(" ");
        progressBar = new JProgressBar(0, 100);
        progressBar.setStringPainted(true);

        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 16, 12, 16));
        panel.add(messageLabel, BorderLayout.NORTH);
        panel.add(progressBar, BorderLayout.CENTER);
        panel.setPreferredSize(new Dimension(360, 70));
        setContentPane(panel);
        pack();
        setLocationRelativeTo(owner);
    }

    public void setMessage(final String message) {
        runOnEventThread(new Runnable() {

            @Override
            public void run() {
                messageLabel.setText(message);
            }
        });
    }

    /**
     * @param position the progress in percent, 0 to 100
     */
    public void setPosition(final int position) {
        runOnEventThread(new Runnable() {

            @Override
            public void run() {
                // Values beyond 0 to 100 are held to the nearest bound by the bar.
                progressBar.setValue(position);
            }
        });
    }

    private static void runOnEventThread(Runnable task) {
        // On the event thread the task runs at once. From other threads tasks are queued and run
        // in the order of the calls.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }
}
