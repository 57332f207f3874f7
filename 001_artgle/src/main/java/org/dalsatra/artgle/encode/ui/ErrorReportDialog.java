/*
 * Shows a caught error text in a read-only area and lets the user either send it to the server or
 * close the dialog. The constructor builds the widgets and then fills in the text. The send button
 * posts the upload to the NetBeans RequestProcessor and closes the dialog without waiting, and the
 * background task reads only the final error field.
 */
package org.dalsatra.artgle.encode.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.JsonInfoRecorder;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;

/**
 * Shows an error that MyErrorHandler caught, and sends it, where the user
 * wants, to the server as this machine's error record.
 */
public class ErrorReportDialog extends JCenterDialog {

    private final String error;

    public ErrorReportDialog(String error) {
        super(true);
        this.error = error;
        // initComponents creates the text area and packs the dialog, so the text is set after it
        // and center runs last, on the packed size.
        initComponents();
        errorTextArea.setText(error);
        // Moving the caret to the start makes the scroll pane show the first lines of a long trace
        // rather than its end.
        errorTextArea.setCaretPosition(0);
        center();
    }

    private void initComponents() {

        messageLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        errorTextArea = new JTextArea();
        sendBtn = new JButton();
        closeBtn = new JButton();

        setTitle(NbBundle.getMessage(ErrorReportDialog.class, "ErrorReportDialog.title"));

        messageLabel.setText(NbBundle.getMessage(ErrorReportDialog.class, "ErrorReportDialog.messageLabel.text"));

        errorTextArea.setEditable(false);
        // The 15 rows by 60 columns set the scroll pane's preferred size, whatever the length of
        // the error.
        errorTextArea.setRows(15);
        errorTextArea.setColumns(60);
        jScrollPane1.setViewportView(errorTextArea);

        sendBtn.setText(NbBundle.getMessage(ErrorReportDialog.class, "ErrorReportDialog.sendBtn.text"));
        sendBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                sendBtnActionPerformed();
            }
        });

        closeBtn.setText(NbBundle.getMessage(ErrorReportDialog.class, "ErrorReportDialog.closeBtn.text"));
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The label sits left-aligned above the full-width text area, and the two buttons sit
        // together at the right edge below it.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.TRAILING)
            .addComponent(messageLabel, Alignment.LEADING)
            .addComponent(jScrollPane1)
            .addGroup(layout.createSequentialGroup()
                .addComponent(sendBtn)
                .addComponent(closeBtn))
        );
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(messageLabel)
            .addComponent(jScrollPane1)
            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(sendBtn)
                .addComponent(closeBtn))
        );

        pack();
    }

    private void sendBtnActionPerformed() {
        // the report goes in the background; the dialog closes at once
        RequestProcessor.getDefault().post(new Runnable() {
            @Override
            public void run() {
                // This runs on a RequestProcessor thread, so the connection check and the upload
                // never hold up the event thread; with no server the report is dropped without a
                // message.
                if (NetworkUtil.canConnectToServer()) {
                    // The report is filed under this machine's code as given by MacBean.
                    new JsonInfoRecorder(new JsonContext(MacBean.getMac())).recordError(error);
                }
            }
        });
        // Disposing right after posting means the dialog is gone before the upload ends; nothing
        // waits for its outcome.
        dispose();
    }

    private JLabel messageLabel;
    private JScrollPane jScrollPane1;
    private JTextArea errorTextArea;
    private JButton sendBtn;
    private JButton closeBtn;
}
