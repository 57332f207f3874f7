/*
 * Shows a list of favorites as images in a film strip. The owner's name and the count sit above
 * the strip, and a size chooser and refresh button sit below it. Construction runs initData, which
 * takes the given list or loads every favorite from FavoriteService, then the generated form, then
 * initUI, which builds the strip and fills it through FavoriteImageSourceService; initUI reads the
 * list and the labels, so that order matters. Afterwards setFavorites swaps in a new list and
 * user, and refresh reloads each shown favorite by id before calling it. Static helpers find the
 * default or registered instance and refresh every showing window.
 */
package org.dalsatra.artgle.favorite;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.image.FavoriteImageSourceService;
import org.dalsatra.artgle.model.FilmStripSize;
import org.dalsatra.artgle.model.SizeComboBoxModel;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.util.FilmStripFactory;
import org.dalsatra.artgle.utils.TopComponentUtil;
import org.jdesktop.swingx.FilmStrip;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which shows the images of a list of favorites in a film strip.
 */
public final class ExploreFavoriteImageTopComponent extends TopComponent {

    /**
     * The favorites now on show, set by initData, setFavorites and refresh; initUI calls isEmpty
     * on it and setFavorites calls size, so it must be non-null by then.
     */
    private List<Favorite> favorites;
    /**
     * Created only in initUI, which runs after initComponents has registered the resize and size
     * listeners that call methods on it.
     */
    private FilmStrip fs;
    /**
     * Stays null until setFavorites; refresh passes it back unchanged so the name label keeps the
     * same user.
     */
    private User user;

    /**
     * Shows every favorite: passing null to initData makes it load the full list from
     * FavoriteService.
     */
    public ExploreFavoriteImageTopComponent() {
        this.initData(null);
        initComponents();
        setName(NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "CTL_ExploreFavoriteImageTopComponent"));
        setToolTipText(NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "HINT_ExploreFavoriteImageTopComponent"));
        this.initUI();
    }

    /**
     * Shows exactly the given list; like the no-argument constructor it runs initData before
     * initUI.
     */
    public ExploreFavoriteImageTopComponent(List<Favorite> favorites) {
        this.initData(favorites);
        initComponents();
        setName(NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "CTL_ExploreFavoriteImageTopComponent"));
        setToolTipText(NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "HINT_ExploreFavoriteImageTopComponent"));
        this.initUI();
    }
    
    /**
     * A null argument means loading through the service; otherwise the given list object itself is
     * kept, not copied.
     */
    public final void initData(List<Favorite> favorites) {
        if(favorites == null) {
            FavoriteService service = (FavoriteService) ServiceLocator.findService(FavoriteService.class);
            this.favorites = service.findAll();
        } else {
            this.favorites = favorites;
        }
    }

    /**
     * Builds the strip, turns the favorites into image sources through the service and puts the
     * strip in the scroll pane. Labels change only for a non-empty list: the name comes from the
     * first favorite's user when both exist, and the count is the size as text, e.g. five
     * favorites give "5". An empty list leaves both labels with their bundle text.
     */
    public final void initUI() {
        this.fs = FilmStripFactory.createFavoriteImageFilmStrip();
        FavoriteImageSourceService service = (FavoriteImageSourceService) ServiceLocator.findService(FavoriteImageSourceService.class);
        this.fs.setImages(service.create(this.favorites));
        picturePane.getViewport().setView(this.fs);
        if(!this.favorites.isEmpty()) {
            Favorite f = this.favorites.get(0);
            if(f != null) {
                User u = f.getUser();
                if(u != null) 
                    this.nameLabel.setText(u.getName());
            }
            this.countLabel.setText(""+this.favorites.size());
        }
    }

    /**
     * Replaces the shown list and user on the existing strip. Selecting index 0 fires the size
     * listener only when another size was chosen, returning the cells to the first size. A null
     * user leaves the previous name, while the count is always rewritten.
     */
    public final void setFavorites(List<Favorite> favorites, User user) {
        this.favorites = favorites;
        this.user = user;
        this.sizeComboBox.setSelectedIndex(0);
        FavoriteImageSourceService service = (FavoriteImageSourceService) ServiceLocator.findService(FavoriteImageSourceService.class);
        this.fs.setImages(service.create(this.favorites));
        if(user != null) 
            this.nameLabel.setText(user.getName());
        this.countLabel.setText(""+this.favorites.size());
    }
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        picturePane = new JScrollPane();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        sizeComboBox = new JComboBox<FilmStripSize>();
        refreshBtn = new JButton();
        jPanel2 = new JPanel();
        nameLabel = new JLabel();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        countLabel = new JLabel();

        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent evt) {
                // Repaints the strip background as a vertical gradient from dark gray at the top
                // to black at the viewport's visible height, e.g. 0 to 334 pixels, which is why it
                // is redone on each resize.
                fs.setBackgroundPaint(new GradientPaint(0, 0, Color.DARK_GRAY,
                        0, picturePane.getViewport().getExtentSize().height,
                        Color.BLACK));
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExplorerFavoriteImageTopComponent.jLabel1.text")); // NOI18N
        jPanel1.add(jLabel1);

        sizeComboBox.setModel(SizeComboBoxModel.getModel());
        sizeComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                // Runs for both the deselect and the select event of one change, each time reading
                // the new selection, so the cells take the chosen FilmStripSize's width and
                // height.
                FilmStripSize size = (FilmStripSize)sizeComboBox.getSelectedItem();
                fs.setFixedCellWidth(size.getWidth());
                fs.setFixedCellHeight(size.getHeight());
            }
        });
        jPanel1.add(sizeComboBox);

        org.openide.awt.Mnemonics.setLocalizedText(refreshBtn, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExplorerFavoriteImageTopComponent.refreshBtn.text")); // NOI18N
        refreshBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Reloads the shown favorites from the service; see refresh.
                refresh();
            }
        });
        jPanel1.add(refreshBtn);

        jPanel2.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.jPanel2.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(nameLabel, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.nameLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.jLabel3.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.jLabel2.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(countLabel, org.openide.util.NbBundle.getMessage(ExploreFavoriteImageTopComponent.class, "ExploreFavoriteImageTopComponent.countLabel.text")); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The name and count labels get preferred widths of 71 and 79 pixels; the 348-pixel
        // trailing gap stretches to absorb any extra width.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addGap(34, 34, 34)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(countLabel, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(348, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(countLabel, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 712, Short.MAX_VALUE)
            .addComponent(picturePane, GroupLayout.DEFAULT_SIZE, 712, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Stacks the fixed-height info panel, then the picture pane, the only part that grows
        // vertically from its 334-pixel preferred height, then the 37-pixel button bar at the
        // bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(picturePane, GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration//GEN-BEGIN:variables
    private JLabel countLabel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel nameLabel;
    private JScrollPane picturePane;
    private JButton refreshBtn;
    private JComboBox sizeComboBox;
    // End of variables declaration//GEN-END:variables

    @Override
    public int getPersistenceType() {
        // The window system never saves this window or restores it in a later session.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentShowing() {
        // Each time this window becomes visible it opens FavoriteTopComponent and makes it active,
        // then calls TopComponentUtil.closePropertiesTC.
        FavoriteTopComponent favoriteMyTitleTopComponent = FavoriteTopComponent.findInstance();
        favoriteMyTitleTopComponent.open();
        favoriteMyTitleTopComponent.requestActive();
        TopComponentUtil.closePropertiesTC();
    }

    @Override
    protected String preferredID() {
        // Must equal the ID findInstance asks the window manager for.
        return "ExploreFavoriteImageTopComponent";
    }

    /**
     * Created lazily by getDefault with the no-argument constructor, so it shows every favorite;
     * windows built with a list are separate objects.
     */
    private static ExploreFavoriteImageTopComponent defaultInstance;

    /**
     * Gets the default instance, creating it on first use.
     */
    public static synchronized ExploreFavoriteImageTopComponent getDefault() {
        // The method is synchronized, so concurrent callers still share one instance.
        if (defaultInstance == null) {
            defaultInstance = new ExploreFavoriteImageTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the ExploreFavoriteImageTopComponent instance.
     */
    public static synchronized ExploreFavoriteImageTopComponent findInstance() {
        // Looks the window up by its preferred ID; when none is registered or the match is another
        // type, it logs a warning and falls back to the default instance.
        TopComponent win = WindowManager.getDefault().findTopComponent("ExploreFavoriteImageTopComponent");
        if (win == null) {
            Logger.getLogger(ExploreFavoriteImageTopComponent.class.getName()).warning("Cannot find ExploreFavoriteImageTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof ExploreFavoriteImageTopComponent) {
            return (ExploreFavoriteImageTopComponent) win;
        }
        Logger.getLogger(ExploreFavoriteImageTopComponent.class.getName()).warning("There seem to be multiple components with the " + "'ExploreFavoriteImageTopComponent" + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }
    
    public static List<ExploreFavoriteImageTopComponent> findShowingExploreFavoriteImageTopComponent() {
        // Keeps opened windows of this type that are currently showing; an opened one not showing
        // now is left out and so is not refreshed by refreshShowing.
        Set<TopComponent> set = TopComponent.getRegistry().getOpened();
        List<ExploreFavoriteImageTopComponent> list = new ArrayList<ExploreFavoriteImageTopComponent>();
        for (TopComponent tc : set) {
            if (tc.isShowing() && tc instanceof ExploreFavoriteImageTopComponent) {
                ExploreFavoriteImageTopComponent win = (ExploreFavoriteImageTopComponent) tc;
                list.add(win);
            }
            
        }
        return list;
    }
    
    
    public void refresh() {
        // Builds a new list by fetching each shown favorite again by id, keeping the order and
        // dropping any the service no longer finds; for ids 4, 7 and 9 with 7 gone, the strip
        // shows 4 and 9 and the count reads "2".
        List<Favorite> favos = new ArrayList<Favorite>();
        FavoriteService favoriteService = (FavoriteService) ServiceLocator.findService(FavoriteService.class);
        Favorite updated;
        for(Favorite old : this.favorites) {
            updated = (Favorite) favoriteService.findById(old.getId());
            if(updated != null)
                favos.add(updated);
        }
        // Passing the stored user keeps the name label; a null user leaves it as it was.
        this.setFavorites(favos, this.user);
    }
    
    public static void refreshShowing() {
        // Refreshes every showing window of this type, each against its own list.
        List<ExploreFavoriteImageTopComponent> list = ExploreFavoriteImageTopComponent.findShowingExploreFavoriteImageTopComponent();
        for (ExploreFavoriteImageTopComponent win : list) {
            win.refresh();
        }
    }
}
