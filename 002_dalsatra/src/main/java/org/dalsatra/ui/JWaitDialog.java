package org.dalsatra.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.openide.util.NbBundle;

/**
 * A modal window asking the user to wait while a background job runs:
 * a message over a running progress bar. The job disposes it when done.
 * The message may be set from any thread.
 */
public class JWaitDialog extends JCenterDialog {

    private final JLabel messageLabel;

    public JWaitDialog() {
        super(true);
        // No title bar, and the window's close request does nothing, so the user cannot dismiss
        // the dialog while the job runs. It goes away when dispose() is called.
        setUndecorated(true);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        messageLabel = new JLabel(NbBundle.getMessage(JWaitDialog.class, "JWaitDialog.message"));
        JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);

        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(12, 16, 12, 16)));
        panel.add(messageLabel, BorderLayout.NORTH);
        panel.add(progressBar, BorderLayout.CENTER);
        // A fixed 320 by 70 pixels keeps the window the same width whatever message is set later.
        panel.setPreferredSize(new Dimension(320, 70));
        setContentPane(panel);
        pack();
        center();
    }

    public void setMessage(final String message) {
        // Swing components belong to the event thread. From any other thread the change is queued
        // there, so it shows a moment later.
        if (SwingUtilities.isEventDispatchThread()) {
            messageLabel.setText(message);
        } else {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    messageLabel.setText(message);
                }
            });
        }
    }
}
