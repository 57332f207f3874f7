/*
 * Shows a dialog that lists frames fetched from the server as thumbnails in a film strip, with two
 * combo boxes to narrow the list by material and by provider. The constructor builds the widgets,
 * then starts two background SwingWorkers that replace each combo's single placeholder entry with
 * the server's list. The download and filter buttons each run a worker that reads frame JSON,
 * wraps each frame as an image source and hands the list to the shared film strip in done(). A
 * wait dialog is shown after each worker starts and is disposed when it finishes.
 */
package org.dalsatra.artgle.net.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONArray;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.net.NetMaterial;
import org.dalsatra.artgle.net.NetMaterialComboBoxModel;
import org.dalsatra.artgle.net.NetProvider;
import org.dalsatra.artgle.net.NetProviderComboBoxModel;
import org.dalsatra.artgle.network.FrameRetriever;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.MaterialRetriever;
import org.dalsatra.artgle.network.ProviderRetriever;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JWaitDialog;
import org.dalsatra.ui.render.NameRender;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class NetFrameDialog extends JCenterDialog {

    /**
     * One film strip is shared by both button handlers: each successful load replaces its images,
     * and the close button clears them. The factory gives it the frame cell renderer and a
     * double-click listener.
     */
    FilmStrip fs = NetFrameFilmStripFactory.createNetFrameFilmStrip();

    /**
     * initComponents must run before initUI and the model setup below, because both use the
     * widgets it creates.
     */
    public NetFrameDialog() {
        super(true);
        initComponents();
        initUI();
        setTitle(NbBundle.getMessage(NetFrameDialog.class, "NetFrameDialog.title"));
        // Runs after initComponents has called pack(), so the dialog already has its packed size
        // when it is centred.
        center();

        //Load NetMaterial.
        final java.util.List<NetMaterial> materials = new java.util.ArrayList(1);
        // A one-entry model holding the constructDownloadMaterial entry is installed at once, so
        // the combo shows something while the server list loads; done() swaps it out.
        materials.add(NetMaterialComboBoxModel.constructDownloadMaterial());
        this.materialComboBox.setModel(new NetMaterialComboBoxModel(materials));
        // doInBackground runs off the event thread and only builds a list; done() runs on the
        // event thread, so only done() touches the combo.
        new SwingWorker<java.util.List<NetMaterial>, Object>() {
            @Override
            protected java.util.List<NetMaterial> doInBackground() throws Exception {
                String mac = MacBean.getMac();
                JsonContext context = new JsonContext(mac);
                MaterialRetriever materialRetriever = new MaterialRetriever(context);
                // Each array element becomes one NetMaterial, in server order; any exception
                // thrown here reaches done() as an ExecutionException from get().
                JSONArray jsonArray = materialRetriever.findAll();
                List<NetMaterial> materials = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    NetMaterial material = NetMaterial.fromJson(jsonArray.getJSONObject(i));
                    materials.add(material);
                }
                return materials;
            }

            @Override
            protected void done() {
                try {
                    // On success the placeholder model is replaced and the first server entry
                    // selected; on failure the stack trace is printed and the placeholder entry
                    // stays.
                    materialComboBox.setModel(new NetMaterialComboBoxModel(get()));
                    materialComboBox.setSelectedIndex(0);
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }.execute();

        //Load the frame provider.
        final java.util.List<NetProvider> providers = new java.util.ArrayList(1);
        // Same pattern as the materials: a one-entry placeholder model now, replaced by the
        // server's provider list when the worker finishes.
        providers.add(NetProviderComboBoxModel.constructDownloadProvider());
        this.providerComboBox.setModel(new NetProviderComboBoxModel(providers));
        new SwingWorker<java.util.List<NetProvider>, Object>() {
            @Override
            protected java.util.List<NetProvider> doInBackground() throws Exception {
                String mac = MacBean.getMac();
                JsonContext context = new JsonContext(mac);
                ProviderRetriever materialRetriever = new ProviderRetriever(context);
                // Converted exactly like the material loop, one NetProvider per array element.
                JSONArray jsonArray = materialRetriever.findFrameProvider();
                List<NetProvider> materials = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    NetProvider material = NetProvider.fromJson(jsonArray.getJSONObject(i));
                    materials.add(material);
                }
                return materials;
            }

            @Override
            protected void done() {
                try {
                    // As with the materials, a failed load leaves the placeholder provider
                    // selected.
                    providerComboBox.setModel(new NetProviderComboBoxModel(get()));
                    providerComboBox.setSelectedIndex(0);
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }.execute();
    }

    public void initUI() {
        // The strip goes into the scroll pane's viewport, so a long list of thumbnails scrolls
        // inside the dialog instead of enlarging it.
        framePane.getViewport().setView(fs);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        nameRender1 = new NameRender();
        nameRender2 = new NameRender();
        framePane = new JScrollPane();
        downloadFrameBtn = new JButton();
        closeBtn = new JButton();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        materialComboBox = new JComboBox<NetMaterial>();
        providerComboBox = new JComboBox<NetProvider>();
        filterBtn = new JButton();

        // Closing through the window decoration only disposes; unlike closeBtn it does not clear
        // the film strip.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(NetFrameDialog.class, "NetFrameDialog.title")); // NOI18N

        downloadFrameBtn.setText(NbBundle.getMessage(NetFrameDialog.class, "NetFrameDialog.downloadFrameBtn.text")); // NOI18N
        downloadFrameBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Reachability is checked before anything else; if it fails a message box is shown
                // and no worker starts.
                if (!NetworkUtil.canConnectToServer()) {
                    JOptionPane.showMessageDialog(NetFrameDialog.this, NbBundle.getMessage(NetFrameDialog.class, "canNotConnectServer"));
                    return;
                }

                // Created before the worker so that done() can dispose it through this captured
                // final reference.
                final JWaitDialog waitDialog = new JWaitDialog();
                waitDialog.setMessage(NbBundle.getMessage(NetFrameDialog.class, "NetFrameDialog.waitDialog.txt"));

                SwingWorker worker = new SwingWorker<List<ImageSource>, Void>() {

                    @Override
                    protected List<ImageSource> doInBackground() throws Exception {
                        String mac = MacBean.getMac();
                        JsonContext context = new JsonContext(mac);
                        FrameRetriever restClient = new FrameRetriever(context);
                        // getFrames() with no arguments asks for the unfiltered frame list.
                        JSONArray jsonArray = restClient.getFrames();
                        List<NetFrame> frames = new ArrayList();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            NetFrame f = NetFrame.fromJson(jsonArray.getJSONObject(i));
                            frames.add(f);
                        }
                        // create only wraps the frames; no image is fetched here, each source's
                        // loadImage does that when called.
                        return NetFrameImageSourceService.create(frames);
                    }

                    @Override
                    protected void done() {
                        // The wait dialog is disposed and the button re-enabled in every outcome,
                        // before the result is checked.
                        waitDialog.dispose();
                        downloadFrameBtn.setEnabled(true);
                        List<ImageSource> frames = null;
                        try {
                            frames = get();
                        } catch (InterruptedException ex) {
                            Exceptions.printStackTrace(ex);
                        } catch (ExecutionException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        // frames stays null only when get() threw, so a failed load leaves the
                        // previously shown thumbnails in place.
                        if (frames != null) {
                            fs.setImages(frames);
                        }
                    }
                };
                worker.execute();
                // The button stays disabled until done() runs, so repeated clicks cannot start
                // overlapping downloads from this button.
                downloadFrameBtn.setEnabled(false);
                waitDialog.setVisible(true);
            }
        });

        closeBtn.setText(NbBundle.getMessage(NetFrameDialog.class, "NetFrameDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
                // After the dialog is disposed, the shared strip's images are cleared.
                fs.clear();
            }
        });

        jLabel1.setText(NbBundle.getMessage(NetFrameDialog.class, "NetFrameDialog.jLabel1.text")); // NOI18N

        // Each combo gets its own NameRender instance.
        materialComboBox.setRenderer(nameRender1);

        // This string model is replaced in the constructor before the dialog is shown, so the
        // renderer then receives NetProvider items.
        providerComboBox.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        providerComboBox.setRenderer(nameRender2);

        filterBtn.setText(NbBundle.getMessage(NetFrameDialog.class, "NetFrameDialog.filterBtn.text")); // NOI18N
        filterBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Same reachability check and early return as the download handler.
                if (!NetworkUtil.canConnectToServer()) {
                    JOptionPane.showMessageDialog(NetFrameDialog.this, NbBundle.getMessage(NetFrameDialog.class, "canNotConnectServer"));
                    return;
                }

                final JWaitDialog waitDialog = new JWaitDialog();
                waitDialog.setMessage(NbBundle.getMessage(NetFrameDialog.class, "NetFrameDialog.waitDialog.txt"));

                SwingWorker worker = new SwingWorker<List<ImageSource>, Void>() {

                    @Override
                    protected List<ImageSource> doInBackground() throws Exception {
                        String mac = MacBean.getMac();
                        JsonContext context = new JsonContext(mac);
                        FrameRetriever restClient = new FrameRetriever(context);
                        // The currently selected material and provider decide the query; until the
                        // server lists arrive these are the placeholder entries.
                        NetMaterial selectedMaterial = (NetMaterial) materialComboBox.getSelectedItem(); //Frame List must be equal with material and frame provider
                        NetProvider selectedProvider = (NetProvider) providerComboBox.getSelectedItem(); //Frame List must be equal with material and frame provider
                        // Example: a material with id 12 yields the string "12"; a null selection
                        // passes null to getFrames.
                        String matId = selectedMaterial == null ? null : "" + selectedMaterial.getId().longValue();
                        String provId = selectedProvider == null ? null : "" + selectedProvider.getId().longValue();
                        // The two-argument getFrames takes the material id first and the provider
                        // id second.
                        JSONArray jsonArray = restClient.getFrames(matId, provId);
                        List<NetFrame> frames = new ArrayList();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            NetFrame f = NetFrame.fromJson(jsonArray.getJSONObject(i));
                            frames.add(f);
                        }
                        return NetFrameImageSourceService.create(frames);
                    }

                    @Override
                    protected void done() {
                        waitDialog.dispose();
                        // Completion mirrors the download handler: dispose the wait dialog,
                        // re-enable, and replace the strip's images only on success.
                        downloadFrameBtn.setEnabled(true);
                        List<ImageSource> frames = null;
                        try {
                            frames = get();
                        } catch (InterruptedException ex) {
                            Exceptions.printStackTrace(ex);
                        } catch (ExecutionException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        if (frames != null) {
                            fs.setImages(frames);
                        }
                    }
                };
                worker.execute();
                downloadFrameBtn.setEnabled(false);
                waitDialog.setVisible(true);
            }
        });

        // Filter row: label, material combo (123 px), provider combo (120 px) and filter button on
        // one baseline, followed by a trailing gap of preferred width 324 px that can stretch.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(materialComboBox, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(providerComboBox, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterBtn)
                .addContainerGap(324, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(materialComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(providerComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(filterBtn))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Scroll pane on top with preferred size 970 x 447, growing in both directions; below it
        // the filter panel on the left and the download and close buttons on the right, 18 px
        // apart, separated from the panel by a stretchable gap of at least 64 px.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(framePane, GroupLayout.DEFAULT_SIZE, 970, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 64, Short.MAX_VALUE)
                        .addComponent(downloadFrameBtn)
                        .addGap(18, 18, 18)
                        .addComponent(closeBtn)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(framePane, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(closeBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(downloadFrameBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Sizes the dialog to its components' preferred sizes, which the constructor's center()
        // then relies on.
        pack();
    }

    private JButton closeBtn;
    JButton downloadFrameBtn;
    private JButton filterBtn;
    private JScrollPane framePane;
    private JLabel jLabel1;
    private JPanel jPanel1;
    /**
     * Raw JComboBox: the filter worker casts its selected item to NetMaterial.
     */
    JComboBox materialComboBox;
    private NameRender nameRender1;
    private NameRender nameRender2;
    /**
     * Raw JComboBox: after construction it holds NetProvider items, which the filter worker casts.
     */
    JComboBox providerComboBox;
}
