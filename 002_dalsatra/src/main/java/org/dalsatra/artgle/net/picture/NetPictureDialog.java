/*
 * Shows a dialog that browses downloadable pictures, with a catalog tree on the left driven by the
 * ExplorerManager and the film strip of pictures on the right. The download button first checks
 * that the server can be reached. A SwingWorker then fetches a JSON array of pictures off the
 * event thread, turns each entry into a NetPicture and wraps them all as image sources. Its done()
 * method hands that list to the film strip on the event thread. The same film strip instance is
 * shared by the scroll pane, the catalog root node and the download worker.
 */
package org.dalsatra.artgle.net.picture;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.codehaus.jettison.json.JSONArray;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.net.catalog.NetCatalogRootNode;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.PictureRetriever;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JWaitDialog;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Implements ExplorerManager.Provider so that the BeanTreeView placed inside the dialog can find
 * this manager by searching its ancestor components.
 */
public class NetPictureDialog extends JCenterDialog implements ExplorerManager.Provider {
    
    /**
     * Field initialisers run before the constructor body, so this strip already exists when
     * initComponents, initUI and the root node use it.
     */
    private FilmStrip fs = NetPictureFilmStripFactory.createNetPictureFilmStrip();
    private final ExplorerManager mgr = new ExplorerManager();
    
    @Override
    public ExplorerManager getExplorerManager() {
        return mgr;
    }

    /**
     * Creates new form NetPictureDialog
     */
    public NetPictureDialog() {
        super(true);
        // initComponents must run before initUI, because initUI puts the film strip into
        // picturePane, which only exists once initComponents has created it.
        initComponents();
        initUI();
        setTitle(NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.title"));
        // Centring comes after pack() in initComponents, so the dialog's final size is known when
        // its position is computed.
        this.center();
        // The root context is set last, after the BeanTreeView exists, and it fills the tree with
        // catalog nodes; the root node is given the same film strip that shows the pictures.
        mgr.setRootContext(new NetCatalogRootNode(fs));
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        splitPane = new javax.swing.JSplitPane();
        catalogScrollPane = new BeanTreeView();
        picturePane = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        closeBtn = new javax.swing.JButton();
        downloadPictureBtn = new javax.swing.JButton();
        showCatalogCheckBox = new javax.swing.JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(org.openide.util.NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.title")); // NOI18N

        // 202 pixels is the catalog width; the check box listener below restores this same value
        // when the catalog is shown again.
        splitPane.setDividerLocation(202);

        catalogScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.catalogScrollPane.border.title"))); // NOI18N
        splitPane.setLeftComponent(catalogScrollPane);

        splitPane.setRightComponent(picturePane);

        closeBtn.setText(org.openide.util.NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent event) {
                // After disposing, the strip's image list is emptied explicitly, so this dialog
                // instance starts with an empty strip if it is shown again.
                NetPictureDialog.this.dispose();
                NetPictureDialog.this.fs.clear();
            }
        });

        downloadPictureBtn.setText(org.openide.util.NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.downloadPictureBtn.text")); // NOI18N
        downloadPictureBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent event) {
                // Reachability is checked on the event thread before any worker or wait dialog is
                // created, so an unreachable server only produces a message and nothing else
                // changes.
                if (!NetworkUtil.canConnectToServer()) {
                    JOptionPane.showMessageDialog(NetPictureDialog.this, NbBundle.getMessage(NetPictureDialog.class, "canNotConnectServer"));
                    return;
                }

                // Declared final so the anonymous worker's done() can close it.
                final JWaitDialog waitDialog;
                waitDialog = new JWaitDialog();
                waitDialog.setMessage(NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.waitDialog.txt"));
                SwingWorker<List<ImageSource>, Object> worker = new SwingWorker<List<ImageSource>, Object>() {
                    @Override
                    protected final List<ImageSource> doInBackground() throws Exception {
                        // The request context is built from the value MacBean.getMac() returns,
                        // and the retriever uses it to ask for the picture list.
                        JsonContext context = new JsonContext(MacBean.getMac());
                        PictureRetriever retriever = new PictureRetriever(context);
                        JSONArray jsonArray = retriever.getPictures();
                        List<NetPicture> pictures = new ArrayList<NetPicture>();
                        // Each array entry becomes one NetPicture, in array order. An empty array
                        // gives an empty list, which done() still passes to the strip, so the
                        // strip ends up empty.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            NetPicture p = NetPicture.fromJson(jsonArray.getJSONObject(i));
                            pictures.add(p);
                        }
                        return NetPictureImageSourceService.create(pictures);
                    }

                    @Override
                    protected final void done() {
                        // done() runs on the event thread. It closes the wait dialog and
                        // re-enables the button before reading the result, so a failed download
                        // still releases the UI.
                        waitDialog.dispose();
                        downloadPictureBtn.setEnabled(true);
                        List<ImageSource> result = null;
                        // get() rethrows any exception from doInBackground wrapped in an
                        // ExecutionException. In that case result stays null and the strip keeps
                        // the images it already had.
                        try {
                            result = get();
                        } catch (InterruptedException ex) {
                            Exceptions.printStackTrace(ex);
                        } catch (ExecutionException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        if (result != null) {
                            fs.setImages(result);
                        }
                    }
                };
                // The worker starts before the wait dialog is shown. If showing the dialog blocks
                // this handler, the background work is already running, and done() can close the
                // dialog. The button stays disabled until done() runs, so only one download runs
                // at a time.
                worker.execute();
                downloadPictureBtn.setEnabled(false);
                waitDialog.setVisible(true);
            }
        });

        showCatalogCheckBox.setSelected(true);
        showCatalogCheckBox.setText(org.openide.util.NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.showCatalogCheckBox.text")); // NOI18N
        // A ChangeListener fires on every button-model change, such as rollover or press, not only
        // on selection. Each call just sets the divider from the current selection, so repeated
        // calls give the same layout. A location of 0 collapses the catalog side completely.
        showCatalogCheckBox.addChangeListener(new ChangeListener() {

            @Override
            public final void stateChanged(ChangeEvent ce) {
                if(showCatalogCheckBox.isSelected()){
                    splitPane.setDividerLocation(202);
                }else {
                    splitPane.setDividerLocation(0);
                }
            }
        });

        // In the bottom bar the check box sits on the left. A stretchable gap with a preferred
        // width of 720 pushes the download and close buttons to the right edge.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(showCatalogCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 720, Short.MAX_VALUE)
                .addComponent(downloadPictureBtn)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeBtn)
                .addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(closeBtn)
                .addComponent(downloadPictureBtn)
                .addComponent(showCatalogCheckBox)));

        // The split pane fills the content area with a preferred size of 961 by 437 and grows with
        // the dialog. The button bar sits below it at its preferred height, and both share the
        // same horizontal extent.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(splitPane, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 961, Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(splitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));

        // Sizes the dialog to the preferred sizes given by the layouts above.
        pack();
    }

    /**
     * The film strip becomes the viewport view, so it scrolls when its wrapped rows exceed the
     * visible height.
     */
    public void initUI() {
        picturePane.getViewport().setView(fs);
    }
    // Variables declaration - do not modify
    private javax.swing.JScrollPane catalogScrollPane;
    private javax.swing.JButton closeBtn;
    private javax.swing.JButton downloadPictureBtn;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane picturePane;
    private javax.swing.JCheckBox showCatalogCheckBox;
    private javax.swing.JSplitPane splitPane;
    // End of variables declaration
}
