/*
 * Shows a list of mats as images in a scrollable film strip, split into pages by a Pager.
 * setupData stores the list in mats and hands it to the pager. refreshUI then turns the current
 * page into image sources and updates the navigation buttons and label. setMats runs both steps
 * and is the usual entry point, used by refresh, search, restore, add and remove. When a search
 * result replaces the list, the list shown before it is kept in bakMats until restore puts it
 * back. Files dropped on the strip open the mat edit dialog through MatFileTransferHandler.
 */
package org.dalsatra.artgle.mat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.MatImageSource;
import org.dalsatra.artgle.image.MatImageSourceService;
import org.dalsatra.artgle.model.FilmStripSize;
import org.dalsatra.artgle.model.SizeComboBoxModel;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.ui.DataManageDialogs;
import org.dalsatra.artgle.util.FilmStripFactory;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.Pager;
import org.jdesktop.swingx.FilmStrip;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays mats.
 */
public class MatExplorerTopComponent extends TopComponent {

    /**
     * Turns each Mat of the current page into an image source that the film strip can display.
     */
    private MatImageSourceService matImageSourceService = ServiceLocator.findService(MatImageSourceService.class);
    /**
     * Cached by getDefault; findInstance falls back to it when the window system has no matching
     * component.
     */
    private static MatExplorerTopComponent instance;
    /** path to the component icon */
    public static final String ICON_PATH = "icon/matexplorer.png";
    /**
     * The full list being paged, not just the current page; addMat and removeMat change it in
     * place and then pass it back through setMats.
     */
    List<Mat> mats;
    /**
     * The list shown before the first search in a row; restore puts it back.
     */
    private List<Mat> bakMats;
    /**
     * The film strip becomes the viewport view of matPane at the end of the constructor.
     */
    private FilmStrip fs = FilmStripFactory.createMatFilmStrip();
    /**
     * Keeps the current page of mats and tells refreshUI which navigation buttons may be enabled.
     */
    private Pager<Mat> pager = new Pager<>();
    /**
     * True while a search result is shown, so a second search does not overwrite bakMats with an
     * already filtered list.
     */
    private boolean search;
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);

    /**
     * Starts with an empty list, because setupData replaces null with a new ArrayList.
     */
    public MatExplorerTopComponent() {
        this(null);
    }

    /**
     * Builds all the widgets and their layout first, then loads the data. refreshUI touches the
     * buttons and label, so it can only run after they exist.
     */
    public MatExplorerTopComponent(List<Mat> mats) {

        // A nested TopComponent holds the whole layout and is fixed at 800 by 590 pixels.
        topComponent1 = new TopComponent();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        sizeComboBox = new JComboBox<>();
        refreshBtn = new JButton();
        searchBtn = new JButton();
        viewAllBtn = new JButton();
        jPanel2 = new JPanel();
        paginationLabel = new JLabel();
        firstBtn = new JButton();
        previousBtn = new JButton();
        nextBtn = new JButton();
        lastBtn = new JButton();
        downloadMatBtn = new JButton();
        addMatBtn = new JButton();
        matPane = new JScrollPane();

        topComponent1.setMaximumSize(new java.awt.Dimension(800, 590));
        topComponent1.setMinimumSize(new java.awt.Dimension(800, 590));

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.jLabel1.text")); // NOI18N

        // Each size entry sets the film strip's cell width and height through
        // sizeComboBoxItemStateChanged.
        sizeComboBox.setModel(SizeComboBoxModel.getModel());
        sizeComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                sizeComboBoxItemStateChanged(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(refreshBtn, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.refreshBtn.text")); // NOI18N
        refreshBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refreshBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(searchBtn, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.searchBtn.text")); // NOI18N
        searchBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(viewAllBtn, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.viewAllBtn.text")); // NOI18N
        viewAllBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewAllBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(paginationLabel, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.paginationLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(firstBtn, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.firstBtn.text")); // NOI18N
        firstBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        firstBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                firstBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(previousBtn, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.previousBtn.text")); // NOI18N
        previousBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                previousBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(nextBtn, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.nextBtn.text")); // NOI18N
        nextBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(lastBtn, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.lastBtn.text")); // NOI18N
        lastBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lastBtnActionPerformed(evt);
            }
        });

        // The pagination row holds the first, previous, next and last buttons, followed by a label
        // that can stretch from 105 pixels.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(firstBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(previousBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(nextBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lastBtn)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(paginationLabel, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
                );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(previousBtn)
                .addComponent(firstBtn)
                .addComponent(nextBtn)
                .addComponent(lastBtn)
                .addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                );

        org.openide.awt.Mnemonics.setLocalizedText(downloadMatBtn, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.downloadMatBtn.text")); // NOI18N
        downloadMatBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                downloadMatBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(addMatBtn, org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "MatExplorerTopComponent.addMatBtn.text")); // NOI18N
        addMatBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addMatBtnActionPerformed(evt);
            }
        });

        // The toolbar row. The label, size combo and refresh button sit on the left, and the pager
        // panel follows after a fixed 50 pixel gap. An elastic gap then pushes the add, download,
        // search and view all buttons to the right edge.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(sizeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(refreshBtn)
                .addGap(50, 50, 50)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(addMatBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(downloadMatBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(searchBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(viewAllBtn)
                .addGap(19, 19, 19))
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(refreshBtn)
                .addComponent(sizeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1)
                .addComponent(searchBtn)
                .addComponent(viewAllBtn)
                .addComponent(downloadMatBtn)
                .addComponent(addMatBtn))
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );

        // The toolbar sits on top, and the film strip scroll pane takes all remaining height
        // (preferred 555) and width (preferred 826).
        GroupLayout topComponent1Layout = new GroupLayout(topComponent1);
        topComponent1.setLayout(topComponent1Layout);
        topComponent1Layout.setHorizontalGroup(
                topComponent1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(topComponent1Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(12, 12, 12))
                .addComponent(matPane, GroupLayout.DEFAULT_SIZE, 826, Short.MAX_VALUE)
                );
        topComponent1Layout.setVerticalGroup(
                topComponent1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(topComponent1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(matPane, GroupLayout.DEFAULT_SIZE, 555, Short.MAX_VALUE))
                );

        // The outer component only wraps topComponent1 with zero gaps. The extra parallel gaps
        // give it a preferred size of 826 by 600.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 826, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(topComponent1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 600, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(topComponent1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)))
                );

        setName(org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "CTL_MatExplorerTopComponent")); // NOI18N
        setToolTipText(org.openide.util.NbBundle.getMessage(MatExplorerTopComponent.class, "HINT_MatExplorerTopComponent")); // NOI18N
        // setupData must come before refreshUI so the pager has data to show. View all starts
        // disabled because no search has replaced the list yet.
        setupData(mats);
        refreshUI();
        viewAllBtn.setEnabled(false);
        // Files dropped onto the scroll pane are handed to MatFileTransferHandler, which opens an
        // edit dialog per file.
        matPane.setTransferHandler(new MatFileTransferHandler());
        matPane.getViewport().setView(fs);
        // Asks the NetBeans window system to keep this component in its window model after it
        // closes, even though getPersistenceType returns never.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", Boolean.TRUE);
    }

    private void refreshBtnActionPerformed(java.awt.event.ActionEvent evt) {
        refresh();
    }

    /**
     * Reloads every mat by id on a background thread and drops any whose lookup returns null. For
     * example, [A, B, C] with B gone from the store becomes [A, C]. done() runs on the event
     * thread and passes the result to setMats. An interrupted or failed load is swallowed and the
     * view stays as it was.
     */
    @SuppressWarnings("unchecked")
    public void refresh() {
        new SwingWorker() {
            @Override
            protected void done() {
                try {
                    setMats((List<Mat>) get());
                } catch (InterruptedException | ExecutionException ex) {
                }
            }

            @Override
            protected Object doInBackground() {
                // A new list is built so the old list stays on screen until done() replaces it.
                List<Mat> refreshMats = new ArrayList<>();
                MatService service = ServiceLocator.findService(MatService.class);
                for (Mat mat : mats) {
                    Mat refreshMat = service.findById(mat.getId());
                    if (refreshMat != null) {
                        refreshMats.add(refreshMat);
                    }
                }
                return refreshMats;
            }
        }.execute();
    }

    /**
     * Null becomes a new empty list. Any other list is kept as the same reference, so later addMat
     * and removeMat calls change the caller's list too.
     */
    public void setupData(List<Mat> _mats) {
        if (_mats == null) {
            this.mats = new ArrayList<>();
        } else {
            this.mats = _mats;
        }
        pager.setData(mats);
    }

    /**
     * Only the pager's current page becomes image sources. Each navigation button takes its
     * enabled state from the pager, so the first and previous buttons can be disabled on the first
     * page.
     */
    public void refreshUI() {
        fs.setImages(matImageSourceService.create(pager.getData()));
        firstBtn.setEnabled(pager.getFirstEnable());
        previousBtn.setEnabled(pager.getPreviousEnable());
        nextBtn.setEnabled(pager.getNextEnable());
        lastBtn.setEnabled(pager.getLastEnable());
        paginationLabel.setText(pager.getLabel());
    }

    /**
     * Each navigation handler moves the pager first and then calls refreshUI, because the film
     * strip does not track the pager by itself.
     */
    private void firstBtnActionPerformed(java.awt.event.ActionEvent evt) {
        pager.first();
        refreshUI();
    }

    private void previousBtnActionPerformed(java.awt.event.ActionEvent evt) {
        pager.previous();
        refreshUI();
    }

    private void nextBtnActionPerformed(java.awt.event.ActionEvent evt) {
        pager.next();
        refreshUI();
    }

    private void lastBtnActionPerformed(java.awt.event.ActionEvent evt) {
        pager.last();
        refreshUI();
    }

    /**
     * Opens the shared download dialog from DataManageDialogs. It does not change the list here.
     */
    private void downloadMatBtnActionPerformed(java.awt.event.ActionEvent evt) {
        DataManageDialogs.getNetMatDialog().setVisible(true);
    }

    /**
     * Opens the shared empty edit dialog; a mat saved there is expected to arrive through addMat.
     */
    private void addMatBtnActionPerformed(java.awt.event.ActionEvent evt) {
        DataManageDialogs.getEditMatDialog().setVisible(true);
    }

    /**
     * View all is enabled only when the dialog reports, after setVisible returns, that a search
     * ran. A cancelled dialog leaves the button as it was.
     */
    private void searchBtnActionPerformed(java.awt.event.ActionEvent evt) {
        SearchMatDialog searchDialog = new SearchMatDialog();
        searchDialog.setVisible(true);
        if (searchDialog.isSearched()) {
            viewAllBtn.setEnabled(true);
        }
    }

    /**
     * Disables view all even when restore found no backup and returned early.
     */
    private void viewAllBtnActionPerformed(java.awt.event.ActionEvent evt) {
        restore();
        viewAllBtn.setEnabled(false);
    }

    /**
     * Only the first search in a row saves the list. For example, all [A, B, C], then a search
     * shows [A] and a second search shows [B]; restore returns to [A, B, C], not [A].
     */
    public void setMatsWithBak(List<Mat> _mats) {
        if (!search) {
            bakMats = mats;
            search = true;
        }
        setMats(_mats);
    }

    /**
     * A null or empty backup returns at once, leaving search set to true and the current list on
     * screen.
     */
    public void restore() {
        if (bakMats == null || bakMats.isEmpty()) {
            return;
        }
        setMats(bakMats);
        this.search = false;
    }

    /**
     * Resetting the size combo to its first entry fires the item listener when the selection
     * actually changes, so the cell size goes back to the first size.
     */
    public void setMats(List<Mat> _mats) {
        setupData(_mats);
        refreshUI();
        sizeComboBox.setSelectedIndex(0);
    }

    /**
     * Assumes every item in SizeComboBoxModel's model is a FilmStripSize; any other item type
     * would throw ClassCastException here.
     */
    private void sizeComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        FilmStripSize selectedItem = (FilmStripSize) sizeComboBox.getSelectedItem();
        fs.setFixedCellWidth(selectedItem.getWidth());
        fs.setFixedCellHeight(selectedItem.getHeight());
    }

    /**
     * Gets default instance, creating it on first use.
     */
    public static synchronized MatExplorerTopComponent getDefault() {
        // synchronized on the class, so only one instance is created even if two threads call this
        // at the same time.
        if (instance == null) {
            instance = new MatExplorerTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the MatExplorerTopComponent instance from the window system, falling back to {@link #getDefault}.
     */
    public static synchronized MatExplorerTopComponent findInstance() {
        // Looks the component up by the same id that preferredID returns.
        TopComponent win = WindowManager.getDefault().findTopComponent("MatExplorerTopComponent");
        if (win == null) {
            Logger.getLogger(MatExplorerTopComponent.class.getName()).warning(
                    "Cannot find MatExplorerTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        // Another component type registered under this id gets a warning, and the cached default
        // is returned instead.
        if (win instanceof MatExplorerTopComponent) {
            return (MatExplorerTopComponent) win;
        }
        Logger.getLogger(MatExplorerTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'MatExplorerTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    /**
     * The window is not saved or restored across sessions.
     */
    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        TCManager.openTextureTC();
        requestActive();
    }

    /**
     * Clears the film strip's images on a worker thread when the window closes. The mats list is
     * kept, so reopening still has the data.
     */
    @Override
    protected void componentClosed() {
        // clear film strip images
        new SwingWorker() {
            @Override
            protected Object doInBackground() {
                fs.clear();
                return null;
            }
        }.execute();
    }

    @Override
    protected String preferredID() {
        return "MatExplorerTopComponent"; // NOI18N
    }

    /**
     * Does the same work as refresh: it reloads the current list by id.
     */
    public void refreshAll() {
        refresh();
    }

    /**
     * The new mat goes at the front of the list before it is shown again. A new MatImageSource is
     * then built and looked up with indexOf, so it is found only if its equality matches the
     * source that matImageSourceService created for the same mat.
     */
    public void addMat(Mat mat) {
        mats.add(0, mat);
        setMats(mats);
        // select just added image source
        MatImageSource newMatImageSource = new MatImageSource(mat, imageResourceService, imageLoadService);
        fs.setSelectedIndex(fs.getModel().indexOf(newMatImageSource));
    }

    /**
     * Removes the first element equal to deleteMat. If there is none, the list is unchanged but it
     * is still shown again and the size combo is reset.
     */
    public void removeMat(Mat deleteMat) {
        mats.remove(deleteMat);
        setMats(mats);
    }

    /**
     * The argument is not used; the whole list is reloaded by id.
     */
    public void updateMat(Mat updateMat) {
        refresh();
    }

    /**
     * Returns the first open MatExplorerTopComponent, or null when none is open. Unlike
     * findInstance, it never creates one.
     */
    public static MatExplorerTopComponent getOpened() {
        for (TopComponent tc : WindowManager.getDefault().getRegistry().getOpened()) {
            if (tc instanceof MatExplorerTopComponent) {
                return (MatExplorerTopComponent) tc;
            }
        }
        return null;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addMatBtn;
    private JButton downloadMatBtn;
    private JButton firstBtn;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton lastBtn;
    private JScrollPane matPane;
    private JButton nextBtn;
    private JLabel paginationLabel;
    private JButton previousBtn;
    private JButton refreshBtn;
    private JButton searchBtn;
    /**
     * Declared as a raw JComboBox, so getSelectedItem returns Object and needs the cast in
     * sizeComboBoxItemStateChanged.
     */
    private JComboBox sizeComboBox;
    private TopComponent topComponent1;
    private JButton viewAllBtn;
    // End of variables declaration//GEN-END:variables
}
