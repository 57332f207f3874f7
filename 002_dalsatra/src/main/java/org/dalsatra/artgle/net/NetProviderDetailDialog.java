/*
 * Shows a read-only detail view of one provider fetched by id. setProvider runs the lookup on a
 * SwingWorker while a wait dialog is shown, and done() stores the result in the provider field and
 * copies its values into the labels through updateUI. The button handlers then share that field:
 * the site link opens its address in a browser, import hands it to an edit dialog, and update
 * repeats the whole fetch with the remembered id. initComponents builds the form in the
 * constructor, so every label exists before any fetch writes to it.
 */
package org.dalsatra.artgle.net;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.manage.ui.EditProviderDialog;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.ProviderRetriever;
import org.dalsatra.artgle.utils.BrowseUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JHyperLink;
import org.dalsatra.ui.JWaitDialog;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class NetProviderDetailDialog extends JCenterDialog {
    /**
     * Id of the last requested provider, kept so the update button can fetch the same record
     * again; null until setProvider is first called.
     */
    private String providerId;
    /**
     * Result of the latest fetch, assigned on the event thread in done() and read by the site and
     * import handlers. A fetch that throws leaves the previous value in place, and the field stays
     * null until one succeeds.
     */
    NetProvider provider;
    

    /**
     * Builds the form before centring, so the packed size from initComponents is in place when
     * center() runs. The labels keep their bundle defaults until setProvider loads data.
     */
    public NetProviderDetailDialog() {
        super(true);
        initComponents();
        center();
    }
    
    /**
     * Stores the id, then fetches that provider off the event thread and fills the form when the
     * result arrives. The id goes to ProviderRetriever.findById as a string, and the returned JSON
     * becomes a NetProvider through fromJson. Each call, including the one made by the update
     * button, starts a new worker and a new wait dialog.
     */
    public void setProvider(String providerId) {
        this.providerId = providerId;
        
        // Final so the anonymous worker can dispose it in done().
        final JWaitDialog dialog = new JWaitDialog();
        dialog.setMessage(NbBundle.getMessage(NetProviderDetailDialog.class, "waitDialog.txt"));
        
        // Typed to yield a NetProvider with no interim values, so publish and process are not
        // used.
        SwingWorker task = new SwingWorker<NetProvider, Void>() {

            @Override
            protected NetProvider doInBackground() {
                // A new JSON context is built from MacBean.getMac() on every fetch. This runs on a
                // worker thread, so no Swing component is touched here.
                JsonContext context = new JsonContext(MacBean.getMac());
                ProviderRetriever retriever = new ProviderRetriever(context);
                JSONObject json = retriever.findById(providerId);
                // An exception thrown by the lookup or the conversion is kept by SwingWorker and
                // thrown again from get() in done(), wrapped in an ExecutionException.
                return NetProvider.fromJson(json);
            }
            
            // Runs on the event dispatch thread after doInBackground returns or fails, which is
            // why the labels can be set directly here.
            protected void done() {
                // Closed first, on both the success and the failure path, so the wait dialog never
                // outlives the task.
                dialog.dispose();
                try {
                    // get() does not block here because the task has already finished; it either
                    // returns the converted provider or throws.
                    provider = get();
                    // Guards updateUI, whose first line dereferences the provider.
                    if(provider != null) {
                        updateUI(provider);
                    }
                } catch (InterruptedException ex) {
                    // Failures are only reported through the platform's exception handler, and the
                    // form keeps whatever it showed before.
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        };
        
        // The worker starts before the wait dialog is shown, so the fetch is already running even
        // if setVisible blocks this thread until done() disposes the dialog.
        task.execute();
  
        dialog.setVisible(true);
    }
    
    /**
     * Copies each provider value into its display component and passes null values straight to
     * setText. It does not assign the provider field, so a caller filling the form this way leaves
     * the site and import buttons working on the last fetched provider.
     */
    public void updateUI(NetProvider provider) {
        nameLabel.setText(provider.getName());
        contactLabel.setText(provider.getContact());
        telLabel.setText(provider.getTel());
        faxLabel.setText(provider.getFax());
        emailLabel.setText(provider.getEmail());
        siteHyperLink.setText(provider.getSite());
        addressLabel.setText(provider.getAddress());
        this.descTextPane.setText(provider.getDescription());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        importBtn = new JButton();
        closeBtn = new JButton();
        updateBtn = new JButton();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        nameLabel = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel3 = new JLabel();
        jScrollPane1 = new JScrollPane();
        descTextPane = new JTextPane();
        contactLabel = new JLabel();
        faxLabel = new JLabel();
        telLabel = new JLabel();
        emailLabel = new JLabel();
        siteHyperLink = new JHyperLink();
        jLabel1 = new JLabel();
        addressLabel = new JLabel();

        // Closing the window disposes the dialog, the same as the close button does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.title")); // NOI18N

        // The three buttons and several captions read keys prefixed NetArtistDetailDialog, so
        // those entries must exist in the bundle that NbBundle finds for this class's package.
        importBtn.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetArtistDetailDialog.importBtn.text")); // NOI18N
        importBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                importBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetArtistDetailDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        updateBtn.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetArtistDetailDialog.updateBtn.text")); // NOI18N
        updateBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateBtnActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.jPanel1.border.title"))); // NOI18N

        jLabel2.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetArtistDetailDialog.jLabel2.text")); // NOI18N

        // Value labels start with bundle texts, which stay visible until updateUI replaces them.
        nameLabel.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.nameLabel.text")); // NOI18N

        jLabel4.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.jLabel4.text")); // NOI18N

        jLabel5.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.jLabel5.text")); // NOI18N

        jLabel6.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.jLabel6.text")); // NOI18N

        jLabel7.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.jLabel7.text")); // NOI18N

        jLabel8.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.jLabel8.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetArtistDetailDialog.jLabel3.text")); // NOI18N

        // The content type comes from the bundle instead of a literal, so changing that entry
        // changes how descriptions are parsed and displayed.
        descTextPane.setContentType(NbBundle.getMessage(NetProviderDetailDialog.class, "NetArtistDetailDialog.descTextPane.contentType")); // NOI18N
        // Read-only: the pane only displays the provider's description.
        descTextPane.setEditable(false);
        jScrollPane1.setViewportView(descTextPane);

        contactLabel.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.contactLabel.text")); // NOI18N

        faxLabel.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.faxLabel.text")); // NOI18N

        telLabel.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.telLabel.text")); // NOI18N

        emailLabel.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.emailLabel.text")); // NOI18N

        // A click goes to siteHyperLinkActionPerformed, which reads the URL from the provider
        // field instead of from this component's text.
        siteHyperLink.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.siteHyperLink.text")); // NOI18N
        siteHyperLink.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                siteHyperLinkActionPerformed(evt);
            }
        });

        jLabel1.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.jLabel1.text")); // NOI18N

        addressLabel.setText(NbBundle.getMessage(NetProviderDetailDialog.class, "NetProviderDetailDialog.addressLabel.text")); // NOI18N

        // Lays out three rows of two caption and value pairs (name and contact, tel and fax, email
        // and site), then the address row, the description caption and a scroll pane 459 pixels
        // wide. The name, tel and fax values can stretch to Short.MAX_VALUE, while email and
        // contact keep a preferred width of 44.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(addressLabel))
                    .addComponent(jLabel3)
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jScrollPane1, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 459, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel2)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(nameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel5)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(telLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel7)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(emailLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)))
                                .addGap(91, 91, 91)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(11, 11, 11)
                                        .addComponent(jLabel8)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(siteHyperLink, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(11, 11, 11)
                                        .addComponent(jLabel6)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(faxLabel, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel4)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(contactLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)))))
                        .addGap(84, 84, 84)))
                .addContainerGap())
            );
        
        // Rows follow the same order as the pairs above, each aligned on the text baseline, and
        // the description scroll pane is fixed at 144 pixels high.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel)
                    .addComponent(jLabel4)
                    .addComponent(contactLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(faxLabel)
                    .addComponent(telLabel)
                    .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(emailLabel)
                    .addComponent(siteHyperLink, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addGap(12, 12, 12)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(addressLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            );

        // Places the titled panel, fixed at 491 pixels wide, above a button row with update on the
        // left and import and close on the right, split by a gap that grows from 269.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(updateBtn)
                        .addPreferredGap(ComponentPlacement.RELATED, 269, Short.MAX_VALUE)
                        .addComponent(importBtn)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(closeBtn)
                        .addGap(21, 21, 21))
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 491, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        // The gap between the panel and the buttons can stretch from 13, so extra height goes
        // there and not to the panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(updateBtn)
                    .addComponent(closeBtn)
                    .addComponent(importBtn))
                .addContainerGap())
        );

        // Sizes the dialog from these layouts; the constructor centres it afterwards.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Calls setProvider again with the stored id, fetching the record anew and refreshing every
     * label. Before any setProvider call the id is null and is passed on as it is.
     */
    private void updateBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_updateBtnActionPerformed
        setProvider(providerId);
    }//GEN-LAST:event_updateBtnActionPerformed

    /**
     * Disposes the dialog, the same result as closing its window.
     */
    private void closeBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
        dispose();
    }//GEN-LAST:event_closeBtnActionPerformed

    /**
     * Opens the site of the last fetched provider through BrowseUtil. This needs a completed
     * fetch, because provider is assigned only in done().
     */
    private void siteHyperLinkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_siteHyperLinkActionPerformed
        String url = provider.getSite();
        BrowseUtil.browse(url);
    }//GEN-LAST:event_siteHyperLinkActionPerformed

    /**
     * Opens an editor on the fetched NetProvider itself, not on an entity built by
     * constructProvider. Like the site link, it depends on a completed fetch having set provider.
     */
    private void importBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_importBtnActionPerformed
        EditProviderDialog d = new EditProviderDialog(provider);
        d.setVisible(true);
    }//GEN-LAST:event_importBtnActionPerformed


    // Variables declaration//GEN-BEGIN:variables
    private JLabel addressLabel;
    private JLabel contactLabel;
    private JButton closeBtn;
    private JTextPane descTextPane;
    private JLabel emailLabel;
    private JLabel faxLabel;
    private JButton importBtn;
    /**
     * Caption labels, each paired in the layout with a value: jLabel2 with name, jLabel4 with
     * contact, jLabel5 with tel, jLabel6 with fax, jLabel7 with email, jLabel8 with site, jLabel1
     * with address, and jLabel3 above the description.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JLabel nameLabel;
    private JHyperLink siteHyperLink;
    private JLabel telLabel;
    private JButton updateBtn;
    // End of variables declaration//GEN-END:variables
}
