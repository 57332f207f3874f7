/*
 * Provides a singleton NetBeans window that shows Frame entities as images in a FilmStrip, paged
 * through a Pager. initData puts a frame list into both frames and the pager, falling back to
 * every frame from FrameService when it is given null. initUI and updateFrameImages turn
 * pager.getData() into images through FrameImageSourceService and sync the navigation buttons with
 * the pager's flags. setFrames is the shared entry point for replacing the contents.
 * setFramesWithBak and restore keep the list shown before a run of searches in bakFrames, so View
 * All can return to it. Serialization resolves to the shared default instance.
 */
package org.dalsatra.artgle.frame;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.FrameImageSourceService;
import org.dalsatra.artgle.model.FilmStripSize;
import org.dalsatra.artgle.model.SizeComboBoxModel;
import org.dalsatra.artgle.node.MaterialRootNode;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.util.FilmStripFactory;
import org.dalsatra.artgle.utils.Pager;
import org.dalsatra.artgle.utils.TopComponentUtil;
import org.jdesktop.swingx.FilmStrip;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class FrameImageExplorerTopComponent extends TopComponent implements ExplorerManager.Provider {

    /**
     * Created lazily by getDefault, under the class lock that the static synchronized accessors
     * hold.
     */
    private static FrameImageExplorerTopComponent instance;
    /**
     * path to the component's icon
     */
    static final String ICON_PATH = "icon/frameExplorer.png";
    /**
     * Supplied to explorer views through getExplorerManager; its root node is set at the end of
     * the constructor.
     */
    private final ExplorerManager em = new ExplorerManager();
    /**
     * Looked up once, when the instance is built, and reused for every image rebuild.
     */
    private FrameImageSourceService frameImageSourceService = ((FrameImageSourceService) ServiceLocator.findService(FrameImageSourceService.class));
    private FilmStrip fs;
    /**
     * The list currently on display; initData replaces it wholesale, and refresh and
     * setFramesWithBak read it.
     */
    private List<Frame> frames;
    /**
     * Holds the same list object as frames. The navigation buttons move it, and only what its
     * getData returns is turned into images.
     */
    private Pager<Frame> pager = new Pager<>();

    @Override
    public ExplorerManager getExplorerManager() {
        return em;
    }

    /**
     * initData runs before any widget exists because it touches only frames and the pager. initUI
     * runs last because it needs fs, framePane and the pagination buttons.
     */
    private FrameImageExplorerTopComponent() {
        fs = FilmStripFactory.createFrameFilmStrip();
        initData(null);

        framePane = new BeanTreeView();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        sizeComboBox = new JComboBox();
        refreshBtn = new JButton();
        searchBtn = new JButton();
        viewAllBtn = new JButton();
        jPanel2 = new JPanel();
        paginationLabel = new JLabel();
        firstBtn = new JButton();
        previousBtn = new JButton();
        nextBtn = new JButton();
        lastBtn = new JButton();

        // Equal minimum and maximum sizes pin the component at 800 by 590 pixels.
        setMaximumSize(new java.awt.Dimension(800, 590));
        setMinimumSize(new java.awt.Dimension(800, 590));

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.jLabel1.txt")); // NOI18N

        sizeComboBox.setModel(SizeComboBoxModel.getModel());
        sizeComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                sizeComboBoxItemStateChanged(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(refreshBtn, org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.refreshBtn.txt")); // NOI18N
        refreshBtn.setActionCommand(org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.refreshBtn.txt")); // NOI18N
        refreshBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refreshBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(searchBtn, org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.searchBtn.txt")); // NOI18N
        searchBtn.setActionCommand(org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.searchBtn.txt")); // NOI18N
        searchBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(viewAllBtn, org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.viewAllBtn.txt")); // NOI18N
        viewAllBtn.setActionCommand(org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.viewAllBtn.txt")); // NOI18N
        viewAllBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewAllBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(firstBtn, org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.firstBtn.text")); // NOI18N
        firstBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        firstBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                firstBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(previousBtn, org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.previousBtn.text")); // NOI18N
        previousBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                previousBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(nextBtn, org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.nextBtn.text")); // NOI18N
        nextBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(lastBtn, org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.lastBtn.text")); // NOI18N
        lastBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lastBtnActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(firstBtn)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(previousBtn)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nextBtn)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lastBtn)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(paginationLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                .add(previousBtn)
                .add(firstBtn)
                .add(nextBtn)
                .add(lastBtn)
                .add(paginationLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sizeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(refreshBtn)
                .add(46, 46, 46)
                .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 68, Short.MAX_VALUE)
                .add(searchBtn)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(viewAllBtn)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(searchBtn)
                .add(viewAllBtn)
                .add(refreshBtn)
                .add(sizeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(jLabel1))
            .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(framePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 816, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(framePane, javax.swing.GroupLayout.DEFAULT_SIZE, 551, Short.MAX_VALUE))
        );

        setName(org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "CTL_FrameImageExplorerTopComponent")); // NOI18N
        setToolTipText(org.openide.util.NbBundle.getMessage(FrameImageExplorerTopComponent.class, "HINT_FrameImageExplorerTopComponent")); // NOI18N

        // Gives the explorer manager its root, so nodes and actions can be looked up through this
        // window.
        em.setRootContext(new MaterialRootNode());

        // Publishes the explorer manager's selected nodes and this component's action map as the
        // window's lookup, so context actions see them while it is active.
        associateLookup(ExplorerUtils.createLookup(em, getActionMap()));
        // Asks the window system to keep this non-persistent component in its model after it is
        // closed, so findInstance can still locate the same window.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
        initUI();
        // View All stays disabled until a search reports results, because until then there is no
        // earlier list to return to.
        viewAllBtn.setEnabled(false);
    }
    private javax.swing.JButton firstBtn;
    private javax.swing.JScrollPane framePane;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JButton lastBtn;
    private javax.swing.JButton nextBtn;
    private javax.swing.JLabel paginationLabel;
    private javax.swing.JButton previousBtn;
    private javax.swing.JButton refreshBtn;
    private javax.swing.JButton searchBtn;
    private javax.swing.JComboBox sizeComboBox;
    private javax.swing.JButton viewAllBtn;

    /**
     * A non-null list is stored as is, so the caller's list, frames and the pager all share one
     * object. Widgets are not touched here, which lets the constructor call this before they
     * exist.
     */
    public void initData(List<Frame> frames) {
        if (frames == null) {
            this.frames = ((FrameService) ServiceLocator.findService(FrameService.class)).findAll();
        } else {
            this.frames = frames;
        }
        pager.setData(this.frames);
    }

    /**
     * Puts the film strip into framePane's viewport in place of the tree view's own content, then
     * draws the first images and button states.
     */
    public void initUI() {
        fs.setImages(frameImageSourceService.create(pager.getData()));
        framePane.getViewport().setView(fs);
        updatePagination();
    }

    /**
     * Each button mirrors the matching pager flag, so navigation past either end is disabled
     * rather than checked in the handlers.
     */
    private void updatePagination() {
        firstBtn.setEnabled(pager.getFirstEnable());
        previousBtn.setEnabled(pager.getPreviousEnable());
        nextBtn.setEnabled(pager.getNextEnable());
        lastBtn.setEnabled(pager.getLastEnable());
        paginationLabel.setText(pager.getLabel());
    }

    /**
     * Used after a pager move: the list is unchanged, only the page handed to the image service
     * differs.
     */
    private void updateFrameImages() {
        fs.setImages(frameImageSourceService.create(pager.getData()));
        updatePagination();
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized FrameImageExplorerTopComponent getDefault() {
        if (instance == null) {
            instance = new FrameImageExplorerTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the FrameImageExplorerTopComponent instance. Never call
     * {@link #getDefault} directly!
     */
    public static synchronized FrameImageExplorerTopComponent findInstance() {
        // The ID searched for must match preferredID. If it is missing, or the window found is of
        // another type, a warning is logged and the lazily built default is returned instead.
        TopComponent win = WindowManager.getDefault().findTopComponent("FrameImageExplorerTopComponent");
        if (win == null) {
            Logger.getLogger(FrameImageExplorerTopComponent.class.getName()).warning(
                    "Cannot find FrameImageExplorerTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof FrameImageExplorerTopComponent) {
            return (FrameImageExplorerTopComponent) win;
        }
        Logger.getLogger(FrameImageExplorerTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'FrameImageExplorerTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window system never saves this component between sessions, which is why writeReplace
        // only has to hand back the singleton.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Paired with componentClosed, so explorer actions are active only while the window is
        // open.
        ExplorerUtils.activateActions(em, true);
    }

    @Override
    protected void componentShowing() {
        // The order decides the active window: the frame explorer is opened and activated first,
        // then this window requests activation last, so it ends up active with the other one open
        // beside it.
        TopComponentUtil.closePropertiesTC();
        FrameExplorerTopComponent fetc = FrameExplorerTopComponent.findInstance();
        fetc.open();
        fetc.requestActive();
        this.requestActive();
    }

    @Override
    public void componentClosed() {
        ExplorerUtils.activateActions(em, false);
    }

    /**
     * Serializes a ResolvableHelper in place of this component; its readResolve returns
     * getDefault, so reading it back never builds a second window.
     */
    public Object writeReplace() {
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return "FrameImageExplorerTopComponent";
    }

    /**
     * reloads all frames from the frame service and shows them
     */
    public void refreshAll() {
        // Goes through setFrames, so the pager, buttons, size selection and images are all reset
        // along with the list.
        setFrames(((FrameService) ServiceLocator.findService(FrameService.class)).findAll());
    }

    /**
     * reloads the currently held frames from the frame service, dropping
     * those that can no longer be found
     */
    public void refresh() {
        // Re-fetches each held frame by id and keeps the order. Frames for which findById returns
        // null are dropped. Example: frames with ids 1, 2 and 3, where 2 has since been deleted,
        // become a list of two. During a search this refreshes only the search results and leaves
        // bakFrames untouched.
        List<Frame> newFrames = new ArrayList<>();
        FrameService frameService = ((FrameService) ServiceLocator.findService(FrameService.class));
        for (Frame currentFrame : frames) {
            Frame f = frameService.findById(currentFrame.getId());
            if (f != null) {
                newFrames.add(f);
            }
        }
        setFrames(newFrames);
    }

    private void sizeComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        // JComboBox fires itemStateChanged for both the deselected and the selected item, so this
        // runs twice per change; both runs read the same selected size.
        FilmStripSize size = (FilmStripSize) sizeComboBox.getSelectedItem();
        fs.setFixedCellWidth(size.getWidth());
        fs.setFixedCellHeight(size.getHeight());
    }
    // whether frames holds search results; the frames shown before searching
    // are kept in bakFrames
    private boolean search;
    /**
     * Set only by setFramesWithBak when a search begins, and read back by restore.
     */
    private List<Frame> bakFrames;

    /**
     * set frames and update relavant components
     * this method is used to refresh this top component, the current
     * frames displayed in this top component is alway referenced by frames
     */
    public void setFrames(List<Frame> frames) {
        // initData swaps the list and pager first, because the button states and the images both
        // read the pager. Selecting index 0 fires the item listener when the selection changes,
        // which resets the cell size to the first entry before the new images are set.
        initData(frames);
        updatePagination();
        sizeComboBox.setSelectedIndex(0);
        fs.setImages(frameImageSourceService.create(pager.getData()));
    }

    /**
     * when search from current displaying frames, this method shall be called
     * instead of setFrames() this method will save current frames in bakFrames,
     * and set frames to search results. Then when View All button pressed, it
     * will reset to the old frames.
     */
    public void setFramesWithBak(List<Frame> frames) {
        // Only the first search in a run saves a backup. Example: 50 frames shown, a search for 5
        // saves the 50, a second search for 2 keeps that backup, and View All brings back all 50.
        if (!search) {
            bakFrames = this.frames;
            search = true;
        }
        setFrames(frames);
    }

    /**
     * to reset the frames to the old ones(before N search opearations)
     */
    public void restore() {
        // If no search has stored a backup, bakFrames is null, so setFrames hands null to
        // initData, which loads every frame from FrameService.
        setFrames(bakFrames);
        search = false;
    }

    private void searchBtnActionPerformed(java.awt.event.ActionEvent evt) {
        SearchFrameDialog f = new SearchFrameDialog();
        f.setVisible(true);
        // isSearched is read as soon as setVisible returns, and View All is enabled only when it
        // reports a search.
        if (f.isSearched()) {
            viewAllBtn.setEnabled(true);
        }
    }

    private void viewAllBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Restores the list saved before the first search and leaves search mode, so the next
        // search saves a fresh backup.
        restore();
        viewAllBtn.setEnabled(false);
    }

    private void firstBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Each navigation handler moves the pager first, then rebuilds the images and button
        // states from its new position.
        pager.first();
        updateFrameImages();
    }

    private void previousBtnActionPerformed(java.awt.event.ActionEvent evt) {
        pager.previous();
        updateFrameImages();
    }

    private void nextBtnActionPerformed(java.awt.event.ActionEvent evt) {
        pager.next();
        updateFrameImages();
    }

    private void lastBtnActionPerformed(java.awt.event.ActionEvent evt) {
        pager.last();
        updateFrameImages();
    }

    private void refreshBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Keeps the current set of frames, re-read from the service, rather than reloading every
        // frame as refreshAll does.
        refresh();
    }

    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Returns the shared default instance in place of the deserialized helper.
         */
        public Object readResolve() {
            return FrameImageExplorerTopComponent.getDefault();
        }
    }
}
