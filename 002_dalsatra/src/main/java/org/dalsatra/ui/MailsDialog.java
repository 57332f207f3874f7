/*
 * Shows the mails fetched for this machine and lets the user read them one at a time. The
 * constructor builds the window, then a background fetch fills two parallel stores on the event
 * thread: the JSON mails, and their titles in the list. Choosing a title shows the mail at the
 * same index. It then reports that mail read on another background thread, through the retriever
 * the fetch created.
 */
package org.dalsatra.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.MailRetriever;
import org.edyansty.artgle.service.CommonService;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * The vendor's mails to this shop: their titles, and the text of the one chosen, which is then
 * marked read.
 */
public class MailsDialog extends JCenterDialog {

    /**
     * Titles and mails are only added to together, in done(), so row i of the list is the mail at
     * index i of mails; adding to one alone would break showMail.
     */
    private final DefaultListModel<String> titles = new DefaultListModel<String>();
    private final List<JSONObject> mails = new ArrayList<JSONObject>();
    private final JList<String> mailList = new JList<String>(titles);
    private final JTextArea contentArea = new JTextArea();
    /**
     * This is set on the worker thread by loadMails. showMail can only run once done() has filled
     * the list, which comes after doInBackground, so it is set by then.
     */
    private MailRetriever retriever;

    public MailsDialog() {
        super(true);
        initComponents();
        center();
        loadMails();
    }

    private void initComponents() {
        setTitle(NbBundle.getMessage(MailsDialog.class, "MailsDialog.title"));
        mailList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mailList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Ignores the interim events of a selection in progress, so each choice loads its
                // mail once.
                if (!e.getValueIsAdjusting()) {
                    showMail(mailList.getSelectedIndex());
                }
            }
        });
        contentArea.setEditable(false);
        contentArea.setLineWrap(true);
        contentArea.setWrapStyleWord(true);
        JScrollPane listPane = new JScrollPane(mailList);
        JScrollPane contentPane = new JScrollPane(contentArea);
        JButton closeBtn = new JButton(NbBundle.getMessage(MailsDialog.class, "MailsDialog.closeBtn.text"));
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
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                .addComponent(listPane, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addComponent(contentPane, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE))
                .addComponent(closeBtn, GroupLayout.Alignment.TRAILING));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                .addComponent(listPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addComponent(contentPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                .addComponent(closeBtn));
        pack();
    }

    private void loadMails() {
        new SwingWorker<JSONArray, Void>() {
            @Override
            protected JSONArray doInBackground() {
                String mac = Lookup.getDefault().lookup(CommonService.class).getMac();
                retriever = new MailRetriever(new JsonContext(mac));
                return retriever.findAll();
            }

            @Override
            protected void done() {
                try {
                    // get() rethrows a failure of the background work as an ExecutionException.
                    // Each error is only printed, which leaves the list empty or partly filled.
                    JSONArray array = get();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject mail = array.getJSONObject(i);
                        mails.add(mail);
                        // optString gives an empty string for a mail without a title, so such a
                        // mail still takes a row and the indexes stay aligned.
                        titles.addElement(mail.optString("title"));
                    }
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (JSONException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }.execute();
    }

    private void showMail(int index) {
        // An index of -1 means nothing is selected; the text area then keeps the last mail shown.
        if (index < 0) {
            return;
        }
        final JSONObject mail = mails.get(index);
        contentArea.setText(mail.optString("content"));
        // Moves the caret to the start so a long mail shows from its top, not where the previous
        // one was scrolled.
        contentArea.setCaretPosition(0);
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                // This runs in the background so the window does not wait. The result is ignored,
                // and choosing the same mail again reports it again.
                retriever.readMail(mail.optString("id"));
                return null;
            }
        }.execute();
    }
}
