/*
 * Displays one start-page entry read from a JSONObject: a title label, a formatted date, read-only
 * wrapped text and a close button. Fields are read with opt methods, so missing keys don't throw.
 */
package org.dalsatra.artgle.start;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/** Shows one notice or update of the start page: its title, date and text. */
final class ViewDialog extends JCenterDialog {

    /**
     * The title argument becomes the window title, separate from the entry's own "title" field
     * shown inside.
     */
    ViewDialog(JSONObject object, String title) {
        super(true);
        setTitle(title);
        initComponents(object);
        center();
    }

    private void initComponents(JSONObject object) {
        JLabel titleLabel = new JLabel(object.optString("title"));
        // "date" is taken as milliseconds since the epoch. A missing key gives 0, so the epoch
        // start is shown, formatted as year-month-day in the default time zone.
        JLabel dateLabel = new JLabel(new SimpleDateFormat("yyyy-MM-dd").format(new Date(object.optLong("date"))));
        // A missing "content" key gives an empty string. The 10 rows by 40 columns set the
        // preferred size of the scroll area.
        JTextArea contentArea = new JTextArea(object.optString("content"), 10, 40);
        contentArea.setEditable(false);
        contentArea.setLineWrap(true);
        // Wrapping at word boundaries keeps long text within the area's width.
        contentArea.setWrapStyleWord(true);
        JScrollPane contentPane = new JScrollPane(contentArea);
        JButton closeBtn = new JButton(NbBundle.getMessage(ViewDialog.class, "ViewDialog.closeBtn.text"));
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Everything sits in one column; only the close button is aligned to the right edge.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(titleLabel)
                .addComponent(dateLabel)
                .addComponent(contentPane)
                .addComponent(closeBtn, GroupLayout.Alignment.TRAILING));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(titleLabel)
                .addComponent(dateLabel)
                .addComponent(contentPane)
                .addComponent(closeBtn));
        pack();
    }
}
