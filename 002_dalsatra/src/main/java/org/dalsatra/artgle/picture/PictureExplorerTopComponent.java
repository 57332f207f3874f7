/*
 * Shows picture thumbnails one page at a time in a window, with toolbar controls for thumbnail
 * size, paging, refresh, adding, downloading and searching. The full list lives in `pictures` and
 * is handed to a `Pager`. `setupUI` rebuilds the film strip from what the pager returns and sets
 * the navigation buttons from its flags, so any change to the list or to the page must be followed
 * by `setupUI`; `setPictures` does both steps. Search results replace the list through
 * `setPicturesWithBak`, which keeps the pre-search list in `bakPictures` until `restore` puts it
 * back. Refresh runs `RefreshPicturesWorker` in the background, and the worker hands the pictures
 * that still exist back to `setPictures`.
 */
package org.dalsatra.artgle.picture;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.PictureImageSource;
import org.dalsatra.artgle.image.PictureImageSourceService;
import org.dalsatra.artgle.installer.WarmTask;
import org.dalsatra.artgle.model.FilmStripSize;
import org.dalsatra.artgle.model.SizeComboBoxModel;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.ui.DataManageDialogs;
import org.dalsatra.artgle.util.FilmStripFactory;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.Pager;
import org.jdesktop.swingx.FilmStrip;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays picture thumbnails. User can do pagination or
 * add new picture.
 */
public final class PictureExplorerTopComponent extends TopComponent {

    /**
     * Turns the pager's pictures into the image sources the film strip displays.
     */
    private PictureImageSourceService pictureImageSourceService = ServiceLocator.findService(PictureImageSourceService.class);
    /**
     * Package-private because `RefreshPicturesWorker` reads it from its background thread. It
     * holds the caller's list itself, as set by `setupData`, so `addPicture`, `addPictures` and
     * `removePicture` also change that caller's list.
     */
    List<Picture> pictures;
    /**
     * The list that was shown before the current search. It is written only when a search starts,
     * because `search` is false at that point.
     */
    private List<Picture> bakPictures;
    public static final String PREFERRED_ID = "PictureExplorerTopComponent";
    private FilmStrip fs = FilmStripFactory.createPictureFilmStrip();
    private Pager<Picture> pager = new Pager<Picture>();
    /**
     * True while search results replace the normal list. It keeps a second search from overwriting
     * `bakPictures` with the first search's results.
     */
    private boolean search;
    private JButton addPictureBtn;
    private JButton downloadPictureBtn;
    private JButton firstBtn;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton lastBtn;
    private JButton nextBtn;
    private JLabel paginationLabel;
    private JScrollPane picturePane;
    private JButton previousBtn;
    private JButton refreshBtn;
    private JButton searchBtn;
    private JComboBox sizeComboBox;
    private JButton viewAllBtn;
    /**
     * Shared instance, created lazily by `getDefault`.
     */
    private static PictureExplorerTopComponent defaultInstance;
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);

    /**
     * Creates the component with an empty picture list.
     */
    public PictureExplorerTopComponent() {
        // Passing null makes `setupData` start with a new empty list.
        this(null);
    }

    /**
     * Creates the component showing the given pictures.
     *
     * @param pictures pictures to show, or null for an empty list
     */
    public PictureExplorerTopComponent(List<Picture> pictures) {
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
        addPictureBtn = new JButton();
        downloadPictureBtn = new JButton();

        // The scroll pane, not the strip itself, is the component that later gets the file-drop
        // handler.
        picturePane = new JScrollPane(fs);

        // The minimum and maximum sizes are equal, so the window system cannot size the component
        // outside 800x590.
        setMaximumSize(new Dimension(800, 590));
        setMinimumSize(new Dimension(800, 590));

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.jLabel1.text")); // NOI18N

        sizeComboBox.setModel(SizeComboBoxModel.getModel());
        // An item change fires once for the deselected item and once for the selected one. Both
        // calls read the current selection, so the cell size ends up matching the chosen entry.
        sizeComboBox.addItemListener(new ItemListener() {

            @Override
            public final void itemStateChanged(ItemEvent evt) {
                // This cast assumes every entry in `SizeComboBoxModel` is a `FilmStripSize`.
                FilmStripSize selectedSize = (FilmStripSize) sizeComboBox.getSelectedItem();
                fs.setFixedCellWidth(selectedSize.getWidth());
                fs.setFixedCellHeight(selectedSize.getHeight());
            }
        });

        Mnemonics.setLocalizedText(refreshBtn, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.refreshBtn.text")); // NOI18N
        refreshBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                refresh();
            }
        });

        Mnemonics.setLocalizedText(searchBtn, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.searchBtn.text")); // NOI18N
        searchBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                // `isSearched` is read as soon as `setVisible` returns. "View all" is enabled only
                // when the dialog reports that a search ran.
                SearchPictureDialog sDialog = new SearchPictureDialog();
                sDialog.setVisible(true);
                if (sDialog.isSearched()) {
                    viewAllBtn.setEnabled(true);
                }
            }
        });

        Mnemonics.setLocalizedText(viewAllBtn, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.viewAllBtn.text")); // NOI18N
        viewAllBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                // "View all" is disabled even when `restore` does nothing because the backup is
                // null or empty.
                PictureExplorerTopComponent.this.restore();
                viewAllBtn.setEnabled(false);
            }
        });

        Mnemonics.setLocalizedText(paginationLabel, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.paginationLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(firstBtn, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.firstBtn.text")); // NOI18N
        firstBtn.setMargin(new Insets(2, 2, 2, 2));
        firstBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                // Each paging button moves the pager first and then calls `setupUI`. Without
                // `setupUI` the strip and the button states would still show the old page.
                pager.first();
                setupUI();
            }
        });

        Mnemonics.setLocalizedText(previousBtn, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.previousBtn.text")); // NOI18N
        previousBtn.setMargin(new Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                pager.previous();
                setupUI();
            }
        });

        Mnemonics.setLocalizedText(nextBtn, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.nextBtn.text")); // NOI18N
        nextBtn.setMargin(new Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                pager.next();
                setupUI();
            }
        });

        Mnemonics.setLocalizedText(lastBtn, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.lastBtn.text")); // NOI18N
        lastBtn.setMargin(new Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                pager.last();
                setupUI();
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(firstBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(previousBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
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

        Mnemonics.setLocalizedText(addPictureBtn, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.addPictureBtn.text")); // NOI18N
        addPictureBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                DataManageDialogs.getEditPictureDialog().setVisible(true);
            }
        });

        Mnemonics.setLocalizedText(downloadPictureBtn, NbBundle.getMessage(PictureExplorerTopComponent.class, "PictureExplorerTopComponent.downloadPictureBtn.text")); // NOI18N
        downloadPictureBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                DataManageDialogs.getNetPictureDialog().setVisible(true);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sizeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(refreshBtn)
                .addGap(50, 50, 50)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(addPictureBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(downloadPictureBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(viewAllBtn)
                .addGap(7, 7, 7))
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(refreshBtn)
                .addComponent(sizeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1)
                .addComponent(viewAllBtn)
                .addComponent(searchBtn)
                .addComponent(addPictureBtn)
                .addComponent(downloadPictureBtn))
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(12, 12, 12))
                .addComponent(picturePane, GroupLayout.DEFAULT_SIZE, 955, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(picturePane, GroupLayout.DEFAULT_SIZE, 551, Short.MAX_VALUE))
                );

        setName(NbBundle.getMessage(PictureExplorerTopComponent.class, "CTL_PictureExplorerTopComponent")); // NOI18N
        setToolTipText(NbBundle.getMessage(PictureExplorerTopComponent.class, "HINT_PictureExplorerTopComponent")); // NOI18N

        // Data must be loaded before `setupUI`, because `setupUI` reads from the pager. "View all"
        // starts disabled because there is no search backup yet.
        setupData(pictures);
        setupUI();
        viewAllBtn.setEnabled(false);

        // accept image files dropped from a file explorer
        picturePane.setTransferHandler(new PictureFileTransferHandler());

        // This allows to keep tab instance even the window was closed
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);

        // warm up picture resources in the background
        RequestProcessor.getDefault().post(new WarmTask());
    }

    /**
     * Null becomes a fresh empty `ArrayList`, so later `add` and `remove` calls always have a list
     * to work on. A non-null list is kept as the same object, not copied.
     */
    public final void setupData(List<Picture> list) {
        if (list == null) {
            pictures = new ArrayList<Picture>();
        } else {
            pictures = list;
        }
        pager.setData(pictures);
    }

    /**
     * The film strip gets a new image set built from the pager's data. Each navigation button is
     * enabled only when the pager's matching flag allows it.
     */
    public final void setupUI() {
        fs.setImages(pictureImageSourceService.create(pager.getData()));

        firstBtn.setEnabled(pager.getFirstEnable());
        previousBtn.setEnabled(pager.getPreviousEnable());
        nextBtn.setEnabled(pager.getNextEnable());
        lastBtn.setEnabled(pager.getLastEnable());
        paginationLabel.setText(pager.getLabel());
    }

    /**
     * Resets the size combo to its first entry. If that changes the selection, the item listener
     * also resets the cell width and height.
     */
    public final void setPictures(List<Picture> list) {
        setupData(list);
        setupUI();
        sizeComboBox.setSelectedIndex(0);
    }

    /**
     * Only the first call in a search session saves a backup. Example: original list O, then
     * search A, then search B. `bakPictures` still holds O, so `restore` returns to O and not to
     * A.
     */
    public final void setPicturesWithBak(List<Picture> list) {
        if (!search) {
            bakPictures = pictures;
            search = true;
        }
        setPictures(list);
    }

    /**
     * If the backup is null or empty, nothing happens and `search` stays true. A later search then
     * keeps the old backup instead of saving a new one.
     */
    public final void restore() {
        if (bakPictures != null && !bakPictures.isEmpty()) {
            setPictures(bakPictures);
            search = false;
        }
    }

    @Override
    public final int getPersistenceType() {
        // `PERSISTENCE_NEVER` keeps the window system from saving this component between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected final void componentActivated() {
        // Opening the category component first may move focus there, so this component requests
        // activation again afterwards.
        TCManager.openCategoryTC();
        requestActive();
    }

    @Override
    protected final void componentClosed() {
        // The film strip is cleared in a `SwingWorker` background thread, not in the close
        // callback itself.
        new SwingWorker() {

            @Override
            protected final Object doInBackground() {
                fs.clear();
                return null;
            }
        }.execute();
    }

    @Override
    protected final String preferredID() {
        return PREFERRED_ID;
    }

    /**
     * Creates the shared instance on first use. `synchronized` keeps two callers from each
     * creating one.
     */
    public static synchronized PictureExplorerTopComponent getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new PictureExplorerTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Looks the component up by `PREFERRED_ID` in the window system. If none is registered, or a
     * different class holds that ID, it logs a warning and falls back to `getDefault`.
     */
    public static synchronized PictureExplorerTopComponent findInstance() {
        TopComponent win
                = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(PictureExplorerTopComponent.class.getName()).warning(
                    "Cannot find PictureExplorerTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof PictureExplorerTopComponent) {
            return (PictureExplorerTopComponent) win;
        }
        Logger.getLogger(PictureExplorerTopComponent.class
                .getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    /**
     * The refresh is done in a new worker each time. The list is replaced only when the worker
     * finishes, on the event thread.
     */
    public final void refresh() {
        RefreshPicturesWorker worker;
        (worker = new RefreshPicturesWorker(this)).execute();
    }

    /**
     * Same as `refresh`: the whole current list is reloaded.
     */
    public final void refreshAll() {
        refresh();
    }

    /**
     * Inserts at index 0, redraws, then tries to select the new picture. It builds a new
     * `PictureImageSource` for it and looks up its index in the strip model, so finding a match
     * depends on how `PictureImageSource` defines equality.
     */
    public final void addPicture(Picture picture) {
        pictures.add(0, picture);
        setPictures(pictures);
        PictureImageSource pics = new PictureImageSource(picture, imageResourceService, imageLoadService);
        fs.setSelectedIndex(fs.getModel().indexOf(pics));
    }

    /**
     * Null or empty input returns early, which also keeps `get(size() - 1)` below from failing on
     * an empty list. New pictures go to the end, and the last one added is the one selected.
     */
    public final void addPictures(List<Picture> picturesToAdd) {
        if (picturesToAdd == null || picturesToAdd.isEmpty()) {
            return;
        }
        pictures.addAll(picturesToAdd);
        setPictures(pictures);
        PictureImageSource pics = new PictureImageSource(picturesToAdd.get(picturesToAdd.size() - 1), imageResourceService, imageLoadService);
        fs.setSelectedIndex(fs.getModel().indexOf(pics));
    }

    /**
     * `List.remove` takes out the first element equal to `picture`. If there is none, the list is
     * unchanged but the view is still redrawn.
     */
    public final void removePicture(Picture picture) {
        pictures.remove(picture);
        setPictures(pictures);
    }

    /**
     * The `picture` argument is not used; every picture is reloaded from the service.
     */
    public final void updatePicture(Picture picture) {
        refresh();
    }

    /**
     * Returns the first open component of this class from the registry, or null when none is open.
     * Unlike `findInstance`, it never creates one.
     */
    public static PictureExplorerTopComponent getOpened() {
        Set<TopComponent> opened = WindowManager.getDefault().getRegistry().getOpened();
        for (TopComponent topComponent : opened) {
            if (topComponent instanceof PictureExplorerTopComponent) {
                return (PictureExplorerTopComponent) topComponent;
            }
        }
        return null;
    }
}
