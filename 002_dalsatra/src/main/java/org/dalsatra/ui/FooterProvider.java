package org.dalsatra.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openide.awt.StatusLineElementProvider;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.lookup.ServiceProvider;

/**
 * The program's part of the status line at the foot of the main window:
 * a message (e.g. how many pictures there are) and a new mail sign.
 * The setters may be called from any thread, also before the window shows;
 * the line shows the latest values once it is made.
 */
@ServiceProvider(service = StatusLineElementProvider.class)
public class FooterProvider implements StatusLineElementProvider {

    /**
     * Volatile, so the event thread sees the latest value set by any thread.
     */
    private static volatile String message = "";
    private static volatile boolean hasNewMail;
    /**
     * The panel and labels are made and changed on the event thread only.
     */
    private static JPanel panel;
    private static JLabel messageLabel;
    private static JLabel mailLabel;

    @Override
    public Component getStatusLineElement() {
        return getPanel();
    }

    public static void setMessage(String text) {
        message = text == null ? "" : text;
        // The value is kept in the field, so a call before the panel is made is not lost.
        update();
    }

    public static void setHasNewMail(boolean newMail) {
        hasNewMail = newMail;
        update();
    }

    private static void update() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Null until the status line asks for its element; getPanel then reads the latest
                // values.
                if (panel != null) {
                    messageLabel.setText(message);
                    mailLabel.setVisible(hasNewMail);
                }
            }
        });
    }

    /** Made on the event thread by the status line. */
    private static JPanel getPanel() {
        if (panel == null) {
            // Takes the latest values, so anything set before the panel was made shows.
            messageLabel = new JLabel(message);
            mailLabel = new JLabel(NbBundle.getMessage(FooterProvider.class, "FooterProvider.newMail"),
                    ImageUtilities.loadImageIcon("icon/newmail.gif", false), JLabel.LEADING);
            mailLabel.setVisible(hasNewMail);
            panel = new JPanel(new BorderLayout(8, 0));
            panel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
            panel.add(messageLabel, BorderLayout.CENTER);
            panel.add(mailLabel, BorderLayout.EAST);
        }
        return panel;
    }
}
