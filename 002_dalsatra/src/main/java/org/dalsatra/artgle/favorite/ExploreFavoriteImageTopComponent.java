/*
 * Shows a list of Favorite entries as a paged film strip of images in a NetBeans window, with
 * first/previous/next/last buttons, a cell-size selector, a refresh button and a header giving the
 * owner's name and the entry count. Data enters through setupData, setFavorites or setUser, which
 * hand the list to the Pager; setupUI then builds image sources from what the pager returns and
 * copies the pager's button states and label onto the controls. The favorites list and user are
 * shared with RefreshFavoritesWorker, which reloads the entries in the background and returns them
 * through setFavorites. setupData must run before setupUI, because setupUI reads only the pager.
 */
package org.dalsatra.artgle.favorite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.image.FavoriteImageSource;
import org.dalsatra.artgle.image.FavoriteImageSourceService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.model.FilmStripSize;
import org.dalsatra.artgle.model.SizeComboBoxModel;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.util.FilmStripFactory;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.Pager;
import org.jdesktop.swingx.FilmStrip;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

final public class ExploreFavoriteImageTopComponent extends TopComponent {
    /**
     * Owner of the shown favorites; stays null until setFavorites or setUser runs, and refresh
     * does nothing while it is null. Package-private so RefreshFavoritesWorker can read it.
     */
    User user;
    /**
     * The list the pager pages over. setupData keeps the caller's list object itself, so
     * addFavorite and removeFavorite change that same list; RefreshFavoritesWorker iterates it
     * from its background thread.
     */
    List<Favorite> favorites;
    /**
     * Created at field initialization so the constructor can wrap it in picturePane before
     * initComponents lays out the window.
     */
    private FilmStrip fs = FilmStripFactory.createFavoriteImageFilmStrip();
    private Pager<Favorite> pager = new Pager<Favorite>();
    private ImageResourceService imageResourceService;
    /**
     * Cached by getDefault; guarded by the class lock of the synchronized static methods.
     */
    private static ExploreFavoriteImageTopComponent instance;
    private JScrollPane picturePane;
    private JPanel jPanel1;
    private JLabel jLabel1;
    private JComboBox sizeComboBox;
    private JButton refreshBtn;
    private JLabel paginationLabel;
    private JButton lastBtn;
    private JButton nextBtn;
    private JButton previousBtn;
    private JButton firstBtn;
    private JPanel jPanel2;
    private JLabel nameLabel;
    private JLabel jLabel3;
    private JLabel jLabel2;
    private JLabel countLabel;

    /**
     * Passes null, which setupData turns into a new empty list, so the window opens with no
     * images.
     */
    public ExploreFavoriteImageTopComponent() {
        this(null);
    }

    /**
     * Order matters: picturePane must exist before initComponents adds it to the layout, and
     * initComponents must create the buttons and labels before setupUI sets their state.
     */
    public ExploreFavoriteImageTopComponent(List<Favorite> list) {
        imageResourceService = ServiceLocator.findService(ImageResourceService.class);

        picturePane = new JScrollPane(fs);

        initComponents();
        setupData(list);
        setupUI();

        // Window-system client property for a component whose getPersistenceType is
        // PERSISTENCE_NEVER, asking that it stay in the window model after it is closed.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
    }

    /**
     * Does not repaint; callers follow it with setupUI. A null list becomes a fresh empty
     * ArrayList so later size, add and remove calls have a list to work on.
     */
    public final void setupData(List<Favorite> list) {
        if (list == null) {
            this.favorites = new ArrayList<Favorite>();
        } else {
            this.favorites = list;
        }

        pager.setData(favorites);
    }

    /**
     * Rebuilds the strip from whatever pager.getData() returns for the pager's current position,
     * so each navigation handler moves the pager first and then calls this. The service is looked
     * up on every call.
     */
    public final void setupUI() {
        FavoriteImageSourceService service = ServiceLocator.findService(FavoriteImageSourceService.class);
        fs.setImages(service.create(pager.getData()));

        // Enabled states and the page label come from the pager, so the buttons match the position
        // just shown.
        firstBtn.setEnabled(pager.getFirstEnable());
        previousBtn.setEnabled(pager.getPreviousEnable());
        nextBtn.setEnabled(pager.getNextEnable());
        lastBtn.setEnabled(pager.getLastEnable());
        paginationLabel.setText(pager.getLabel());
    }

    /**
     * The user's favorites are copied into a new ArrayList, so later addFavorite or removeFavorite
     * calls change the copy and not the collection held by the user.
     */
    public final void setUser(User user) {
        List<Favorite> list = new ArrayList<Favorite>(user.getFavorites());
        setFavorites(list, user);
    }

    /**
     * list must not be null here, because its size is read for the count label. It is stored in
     * favorites, then passed through setupData, which keeps the same object and resets the pager.
     * For a list of 3 favorites the count label reads "3".
     */
    public final void setFavorites(List<Favorite> list, User user) {
        this.favorites = list;
        this.user = user;
        setupData(list);
        setupUI();
        // When this changes the selection, the item listener runs sizeComboBoxItemStateChanged, so
        // the cells go back to the first size in the model.
        sizeComboBox.setSelectedIndex(0);
        // With a null user the name label keeps whatever text it had before.
        if (user != null) {
            nameLabel.setText(user.getName());
        }
        countLabel.setText(list.size()+"");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        sizeComboBox = new javax.swing.JComboBox();
        refreshBtn = new javax.swing.JButton();
        paginationLabel = new javax.swing.JLabel();
        lastBtn = new javax.swing.JButton();
        nextBtn = new javax.swing.JButton();
        previousBtn = new javax.swing.JButton();
        firstBtn = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        countLabel = new javax.swing.JLabel();

        // Label texts come from the package's resource bundle; the lookup keys are used exactly as
        // written.
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExplorerFavoriteImageTopComponent.jLabel1.text")); // NOI18N

        // Items in this model must be FilmStripSize objects, because sizeComboBoxItemStateChanged
        // casts the selected item to that type.
        sizeComboBox.setModel(SizeComboBoxModel.getModel());
        sizeComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                sizeComboBoxItemStateChanged(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(refreshBtn, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExplorerFavoriteImageTopComponent.refreshBtn.text")); // NOI18N
        refreshBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refreshBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(paginationLabel, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.paginationLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(lastBtn, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.lastBtn.text")); // NOI18N
        lastBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lastBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(nextBtn, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.nextBtn.text")); // NOI18N
        nextBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(previousBtn, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.previousBtn.text")); // NOI18N
        previousBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                previousBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(firstBtn, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.firstBtn.text")); // NOI18N
        firstBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        firstBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                firstBtnActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Bottom control row: label, size selector and refresh button on the left, a fixed
        // 226-pixel gap, then the four navigation buttons and the page label, which takes up the
        // remaining width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(5, 5, 5)
                .addComponent(sizeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(refreshBtn)
                .addGap(226, 226, 226)
                .addComponent(firstBtn)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(previousBtn)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextBtn)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastBtn)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paginationLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel1))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(1, 1, 1)
                .addComponent(sizeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(refreshBtn)
                .addComponent(firstBtn))
            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                .addComponent(paginationLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(lastBtn)
                .addComponent(nextBtn)
                .addComponent(previousBtn))
        );

        // Header panel: the owner's name and the favorites count sit side by side under a titled
        // border.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.jPanel2.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(nameLabel, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.nameLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.jLabel3.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.jLabel2.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(countLabel, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.countLabel.text")); // NOI18N

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(95, 95, 95)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(nameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(34, 34, 34)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(countLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 79, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(277, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(nameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel3)
                .addComponent(countLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(picturePane, javax.swing.GroupLayout.DEFAULT_SIZE, 719, Short.MAX_VALUE)
        );
        // From top to bottom: header panel, film strip scroll pane, control row. Only the scroll
        // pane grows vertically, from a preferred 358 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(picturePane, javax.swing.GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Window title and tooltip come from the bundle as well.
        setName(org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "CTL_ExploreFavoriteImageTopComponent")); // NOI18N
        setToolTipText(org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "HINT_ExploreFavoriteImageTopComponent")); // NOI18N
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each navigation handler moves the pager and then calls setupUI; moving the pager alone
     * changes neither the strip nor the buttons.
     */
    private void nextBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nextBtnActionPerformed
        pager.next();
        setupUI();
    }//GEN-LAST:event_nextBtnActionPerformed

    private void previousBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_previousBtnActionPerformed
        pager.previous();
        setupUI();
    }//GEN-LAST:event_previousBtnActionPerformed

    private void firstBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_firstBtnActionPerformed
        pager.first();
        setupUI();
    }//GEN-LAST:event_firstBtnActionPerformed

    private void lastBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lastBtnActionPerformed
        pager.last();
        setupUI();
    }//GEN-LAST:event_lastBtnActionPerformed

    private void refreshBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_refreshBtnActionPerformed
        refresh();
    }//GEN-LAST:event_refreshBtnActionPerformed

    /**
     * Without a user nothing is reloaded. The worker reads favorites in the background and passes
     * the result to setFavorites in its done method, which runs on the event thread.
     */
    public final void refresh() {
        if (user != null) {
            RefreshFavoritesWorker worker = new RefreshFavoritesWorker(ExploreFavoriteImageTopComponent.this);
            worker.execute();
        }
    }
    /**
     * A combo box selection change sends a deselect and a select event, so this runs twice, and
     * both times it applies the currently selected size to the cell width and height.
     */
    private void sizeComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_sizeComboBoxItemStateChanged
        FilmStripSize size = (FilmStripSize) sizeComboBox.getSelectedItem();
        fs.setFixedCellWidth(size.getWidth());
        fs.setFixedCellHeight(size.getHeight());
    }//GEN-LAST:event_sizeComboBoxItemStateChanged

    /**
     * Gets the lazily created default instance.
     */
    public static synchronized ExploreFavoriteImageTopComponent getDefault() {
        // Created once and reused by both findInstance and getDefault.
        if (instance == null) {
            instance = new ExploreFavoriteImageTopComponent();
        }
        return instance;
    }

    /**
     * Looks up the instance in the window system, falling back to {@link #getDefault}.
     */
    public static synchronized ExploreFavoriteImageTopComponent findInstance() {
        // The ID matches the one returned by preferredID. If nothing is found, or something else
        // is registered under that ID, a warning is logged and the cached default is returned.
        TopComponent win = WindowManager.getDefault().findTopComponent("ExploreFavoriteImageTopComponent");
        if (win == null) {
            Logger.getLogger(ExploreFavoriteImageTopComponent.class.getName()).warning(
                    "Cannot find ExploreFavoriteImageTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof ExploreFavoriteImageTopComponent) {
            return (ExploreFavoriteImageTopComponent) win;
        }
        Logger.getLogger(ExploreFavoriteImageTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'ExploreFavoriteImageTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    /**
     * Returns the first opened component of this type, or null when none is open; FavoriteAction
     * uses the null case to decide whether to open a window.
     */
    public static synchronized ExploreFavoriteImageTopComponent getOpened() {
        Set set = WindowManager.getDefault().getRegistry().getOpened();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            TopComponent win = (TopComponent) iterator.next();
            if (win instanceof ExploreFavoriteImageTopComponent) {
                return (ExploreFavoriteImageTopComponent) win;
            }
        }
        return null;
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    /**
     * Runs on every activation: calls TCManager.openFavoriteTC and then asks for activation again.
     */
    @Override
    protected void componentActivated() {
        TCManager.openFavoriteTC();
        this.requestActive();
    }

    @Override
    protected void componentClosed() {
        // The film strip is cleared inside a SwingWorker's doInBackground, so that call happens on
        // a worker thread and not on the event thread.
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                fs.clear();
                return null;
            }
        };
        worker.execute();
    }

    @Override
    protected String preferredID() {
        return "ExploreFavoriteImageTopComponent";
    }

    /**
     * The new favorite goes in at index 0 so it comes first in the list, and the whole view is
     * rebuilt with the favorite's user as the owner.
     */
    public void addFavorite(Favorite favorite) {
        favorites.add(0, favorite);
        setFavorites(favorites, favorite.getUser());

        FavoriteImageSource source = new FavoriteImageSource(favorite, imageResourceService);
        // A new FavoriteImageSource is built for the favorite, and the model's indexOf has to find
        // an equal source among those shown for the right cell to be selected.
        fs.setSelectedIndex(fs.getModel().indexOf(source));
    }

    /**
     * List.remove(Object) removes the first equal element; if the favorite is absent the list
     * stays the same, but the view is still rebuilt and the user is replaced with the favorite's
     * user.
     */
    public void removeFavorite(Favorite favorite) {
        favorites.remove(favorite);
        setFavorites(favorites, favorite.getUser());
    }

    /**
     * The argument is not read; every favorite is reloaded through refresh, and nothing happens
     * while user is null.
     */
    public void updateFavorite(Favorite favorite) {
        refresh();
    }
}
