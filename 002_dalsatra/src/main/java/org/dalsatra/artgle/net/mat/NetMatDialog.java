/*
 * Shows a film strip of mats fetched from the server and lets the user reload all mats or filter
 * them by texture and provider. The constructor lays out the form, puts the film strip into the
 * scroll pane, gives each combo box a one-entry model, and starts two background workers that
 * replace those models with the texture and frame-provider lists from the server. The download and
 * filter buttons each check connectivity, show a wait dialog and run a worker. That worker turns
 * the returned JSON array into NetMat objects, wraps them as image sources and hands them to the
 * film strip in done().
 */
package org.dalsatra.artgle.net.mat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.net.NetProvider;
import org.dalsatra.artgle.net.NetProviderComboBoxModel;
import org.dalsatra.artgle.net.NetTexture;
import org.dalsatra.artgle.net.NetTextureComboBoxModel;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.MatRetriever;
import org.dalsatra.artgle.network.ProviderRetriever;
import org.dalsatra.artgle.network.TextureRetriever;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JWaitDialog;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class NetMatDialog extends JCenterDialog {

    /**
     * Runs as a field initializer, so the strip exists before the constructor body calls initUI.
     * It is shared by initUI (which puts it into the scroll pane), both fetch workers (which
     * replace its images) and the close handler (which clears it).
     */
    FilmStrip fs = NetMatFilmStripFactory.createNetMatFilmStrip();

    /**
     * Creates new form NetMatDialog
     */
    public NetMatDialog() {
        super(true);
        // initComponents must run before initUI, because it creates framePane, which initUI fills
        // with the film strip.
        initComponents();
        initUI();
        setTitle(NbBundle.getMessage(NetMatDialog.class, "NetMatDialog.title"));
        center();


        // Captured so the anonymous workers below can reach the combo boxes of this dialog.
        final NetMatDialog owner = this;
        // The combo box gets a one-entry model at once, so it has content before the server
        // answers. If the fetch fails, this entry stays.
        final List<NetTexture> texList = new ArrayList<>(1);
        texList.add(NetTextureComboBoxModel.constructDownloadTexture());
        textureComboBox.setModel(new NetTextureComboBoxModel(texList));
        // doInBackground runs off the event thread and does the network call. done() runs on the
        // event thread and is the only place the combo model is swapped.
        new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                // Each request builds a fresh JsonContext from MacBean.getMac(); no context is
                // kept between requests.
                JsonContext context = new JsonContext(MacBean.getMac());
                TextureRetriever retrieve = new TextureRetriever(context);
                JSONArray f = retrieve.findAll();
                List<NetTexture> matList = new ArrayList<>();
                // A JSON element that NetTexture.fromJson cannot read makes the exception leave
                // doInBackground, and get() in done() rethrows it as ExecutionException.
                for (int i = 0; i < f.length(); i++) {
                    JSONObject json = f.getJSONObject(i);
                    NetTexture texture = NetTexture.fromJson(json);
                    matList.add(texture);
                }
                return matList;
            }

            @Override
            protected void done() {
                try {
                    // If the background work failed, get() throws, the exception is only logged,
                    // and the one-entry model set above is kept.
                    List<NetTexture> texList = (List<NetTexture>) get();
                    NetTextureComboBoxModel netModel = new NetTextureComboBoxModel(texList);
                    owner.textureComboBox.setModel(netModel);
                    // Selects the first texture the server returned.
                    owner.textureComboBox.setSelectedIndex(0);
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }.execute();


        // Same pattern as for textures, this time for the provider combo box.
        final List<NetProvider> frameProviderList = new ArrayList<>(1);
        frameProviderList.add(NetProviderComboBoxModel.constructDownloadProvider());
        providerComboBox.setModel(new NetProviderComboBoxModel(frameProviderList));
        new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                JsonContext context = new JsonContext(MacBean.getMac());
                ProviderRetriever provider = new ProviderRetriever(context);
                // Only frame providers are requested here, not every provider.
                JSONArray f = provider.findFrameProvider();
                List<NetProvider> matList = new ArrayList<>();
                for (int i = 0; i < f.length(); i++) {
                    JSONObject json = f.getJSONObject(i);
                    NetProvider texture = NetProvider.fromJson(json);
                    matList.add(texture);
                }
                return matList;
            }

            @Override
            protected void done() {
                try {
                    // If this fails, the exception is only logged and the one-entry provider model
                    // stays in place.
                    List<NetProvider> frameProviderList = (List<NetProvider>) get();
                    NetProviderComboBoxModel netModel = new NetProviderComboBoxModel(frameProviderList);
                    owner.providerComboBox.setModel(netModel);
                    owner.providerComboBox.setSelectedIndex(0);
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }.execute();
    }

    /**
     * Must be called after initComponents; before that, framePane is still null.
     */
    public void initUI() {
        framePane.getViewport().setView(fs);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        nameRender1 = new org.dalsatra.ui.render.NameRender();
        nameRender2 = new org.dalsatra.ui.render.NameRender();
        framePane = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        downloadFrameBtn = new javax.swing.JButton();
        closeBtn = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        textureComboBox = new javax.swing.JComboBox<NetTexture>();
        providerComboBox = new javax.swing.JComboBox<NetProvider>();
        filterBtn = new javax.swing.JButton();

        // Only nameRender1 gets a bundle text; each combo box has its own NameRender instance.
        nameRender1.setText(org.openide.util.NbBundle.getMessage(NetMatDialog.class, "NetMatDialog.nameRender1.text")); // NOI18N

        // Closing from the window frame only disposes the dialog; it does not call
        // closeBtnActionPerformed, so fs is not cleared on that path.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(org.openide.util.NbBundle.getMessage(NetMatDialog.class, "NetMatDialog.title")); // NOI18N

        downloadFrameBtn.setText(org.openide.util.NbBundle.getMessage(NetMatDialog.class, "NetMatDialog.downloadMatBtn.text")); // NOI18N
        downloadFrameBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                downloadFrameBtnActionPerformed();
            }
        });

        closeBtn.setText(org.openide.util.NbBundle.getMessage(NetMatDialog.class, "NetMatDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeBtnActionPerformed();
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(NetMatDialog.class, "NetMatDialog.jLabel1.text")); // NOI18N

        textureComboBox.setRenderer(nameRender1);

        providerComboBox.setRenderer(nameRender2);

        filterBtn.setText(org.openide.util.NbBundle.getMessage(NetMatDialog.class, "NetMatDialog.filterBtn.text")); // NOI18N
        filterBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterBtnActionPerformed();
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Toolbar row: the label, two combo boxes fixed at 104 px, and the filter button sit on
        // the left. A gap of at least 365 px that can grow without limit pushes the download and
        // close buttons to the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textureComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(providerComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterBtn)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 365, Short.MAX_VALUE)
                .addComponent(downloadFrameBtn)
                .addGap(18, 18, 18)
                .addComponent(closeBtn)
                .addGap(24, 24, 24))
        );
        // All toolbar components share one baseline-aligned row; the trailing container gap lets
        // the panel grow taller.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(downloadFrameBtn)
                    .addComponent(closeBtn)
                    .addComponent(jLabel1)
                    .addComponent(textureComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(providerComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterBtn))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane and the toolbar both stretch to the dialog width; the scroll pane asks
        // for 926 px.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(framePane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 926, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The scroll pane takes all extra height (preferred 454 px), while the toolbar keeps its
        // preferred height at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(framePane, javax.swing.GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the dialog from the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void downloadFrameBtnActionPerformed() {//GEN-FIRST:event_downloadFrameBtnActionPerformed
        final NetMatDialog netDialog = this;
        // The connectivity check runs on the event thread before any worker starts; on failure
        // only a message is shown and nothing is fetched.
        if (!NetworkUtil.canConnectToServer()) {
            JOptionPane.showMessageDialog(netDialog, NbBundle.getMessage(NetMatDialog.class, "canNotConnectServer"));
            return;
        }
        final JWaitDialog waitDialog = new JWaitDialog();
        waitDialog.setMessage(NbBundle.getMessage(NetMatDialog.class, "NetMatDialog.waitDialog.txt"));
        SwingWorker s = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                JsonContext context = new JsonContext(MacBean.getMac());
                MatRetriever provider = new MatRetriever(context);
                // getMats() with no arguments is used for the unfiltered list, in contrast to the
                // two-id call in filterBtnActionPerformed.
                JSONArray f = provider.getMats();
                List<NetMat> matList = new ArrayList<NetMat>();
                for (int i = 0; i < f.length(); i++) {
                    JSONObject json = f.getJSONObject(i);
                    NetMat mat = NetMat.fromJson(json);
                    matList.add(mat);
                }
                // The image sources are built in the background, so their service lookups happen
                // off the event thread.
                return NetMatImageSourceService.create(matList);
            }

            @Override
            protected void done() {
                // done() closes the wait dialog and re-enables the download button whether the
                // fetch succeeded or failed.
                waitDialog.dispose();
                netDialog.downloadFrameBtn.setEnabled(true);
                // Stays null when get() throws, so on failure the film strip keeps the images it
                // already shows.
                List<ImageSource> imageSource = null;
                try {
                    imageSource = (List<ImageSource>) get();
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
                if (imageSource != null) {
                    netDialog.fs.setImages(imageSource);
                }
            }
        };
        // The worker is started before the wait dialog is shown; that dialog is later closed only
        // by done().
        s.execute();
        // The download button stays disabled until done() re-enables it.
        netDialog.downloadFrameBtn.setEnabled(false);
        waitDialog.setVisible(true);
    }//GEN-LAST:event_downloadFrameBtnActionPerformed

    private void closeBtnActionPerformed() {//GEN-FIRST:event_closeBtnActionPerformed
        // Disposes the dialog, then empties the film strip, so the next showing starts without the
        // old images.
        this.dispose();
        fs.clear();
    }//GEN-LAST:event_closeBtnActionPerformed

    private void filterBtnActionPerformed() {//GEN-FIRST:event_filterBtnActionPerformed

        final NetMatDialog netDialog = this;
        // Same connectivity guard as the download button.
        if (!NetworkUtil.canConnectToServer()) {
            JOptionPane.showMessageDialog(netDialog, NbBundle.getMessage(NetMatDialog.class, "canNotConnectServer"));
            return;
        }
        final JWaitDialog waitDialog = new JWaitDialog();
        waitDialog.setMessage(NbBundle.getMessage(NetMatDialog.class, "NetMatDialog.waitDialog.txt"));
        SwingWorker s = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                JsonContext context = new JsonContext(MacBean.getMac());
                MatRetriever provider = new MatRetriever(context);
                // The current combo selections are read when the worker runs, not when the button
                // was pressed.
                NetTexture texture = (NetTexture) netDialog.textureComboBox.getSelectedItem();
                NetProvider provider1 = (NetProvider) netDialog.providerComboBox.getSelectedItem();
                // Ids are sent as decimal strings, for example texture id 7 becomes "7". A missing
                // selection is sent as null.
                JSONArray f = provider.getMats(texture == null ? null : "" + texture.getId().longValue(), provider1 == null ? null : "" + provider1.getId().longValue());
                List<NetMat> matList = new ArrayList<NetMat>();
                for (int i = 0; i < f.length(); i++) {
                    JSONObject json = f.getJSONObject(i);
                    NetMat mat = NetMat.fromJson(json);
                    matList.add(mat);
                }
                return NetMatImageSourceService.create(matList);
            }

            @Override
            protected void done() {
                waitDialog.dispose();
                // Re-enables the download button, which is disabled below while this filter fetch
                // runs.
                netDialog.downloadFrameBtn.setEnabled(true);
                List<ImageSource> imageSource = null;
                try {
                    imageSource = (List<ImageSource>) get();
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
                if (imageSource != null) {
                    netDialog.fs.setImages(imageSource);
                }
            }
        };
        s.execute();
        netDialog.downloadFrameBtn.setEnabled(false);
        waitDialog.setVisible(true);
    }//GEN-LAST:event_filterBtnActionPerformed
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton closeBtn;
    /**
     * Disabled while either fetch runs and re-enabled in each worker's done().
     */
    javax.swing.JButton downloadFrameBtn;
    private javax.swing.JButton filterBtn;
    private javax.swing.JScrollPane framePane;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private org.dalsatra.ui.render.NameRender nameRender1;
    private org.dalsatra.ui.render.NameRender nameRender2;
    javax.swing.JComboBox<NetProvider> providerComboBox;
    javax.swing.JComboBox<NetTexture> textureComboBox;
    // End of variables declaration//GEN-END:variables
}
