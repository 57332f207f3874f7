/*
 * Shows a paged strip of scene thumbnails in a NetBeans window, with first, previous, next and
 * last buttons and a page label above it. The Pager holds the scene list and the current page.
 * Each button moves the pager and then calls setupUI, which turns the pager's data into images
 * through SceneImageSourceService and refreshes the button states and label from the pager.
 * setScenes replaces the list and refreshes the same way. A single instance is kept in a static
 * field and created by getDefault; findInstance prefers whatever the window manager holds under
 * PREFERRED_ID.
 */
package org.dalsatra.artgle.scene;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.SceneImageSourceService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.util.FilmStripFactory;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.Pager;
import org.jdesktop.swingx.FilmStrip;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which shows scene thumbnails a page at a time.
 */
public final class SceneExplorerTopComponent extends TopComponent {

    /**
     * Window-system ID: preferredID() returns it, and findInstance looks the component up by it.
     */
    public static final String PREFERRED_ID = "SceneExplorerTopComponent";
    /**
     * Created lazily by getDefault and guarded by the class lock that both static factory methods
     * synchronize on.
     */
    private static SceneExplorerTopComponent instance;
    /**
     * Looked up once per instance; setupUI uses it to make the film strip's images from the
     * pager's current data.
     */
    private SceneImageSourceService sceneImageSourceService = ServiceLocator.findService(SceneImageSourceService.class);
    private FilmStrip fs = FilmStripFactory.createSceneFilmStrip();
    /**
     * Shared by all four button listeners and setupUI; it is the single place where the scene list
     * and current page live.
     */
    private Pager<Scene> pager = new Pager<Scene>();
    private JScrollPane scenePane;
    private JPanel pagePanel;
    private JButton firstBtn;
    private JButton previousBtn;
    private JButton nextBtn;
    private JButton lastBtn;
    private JLabel paginationLabel;

    /**
     * Private, so instances come only from getDefault or findInstance.
     */
    private SceneExplorerTopComponent() {
        scenePane = new JScrollPane(fs);
        pagePanel = new JPanel();
        firstBtn = new JButton();
        previousBtn = new JButton();
        nextBtn = new JButton();
        lastBtn = new JButton();
        paginationLabel = new JLabel();

        // Mnemonics reads a mnemonic marker out of the bundle text and sets both the label and the
        // mnemonic.
        Mnemonics.setLocalizedText(firstBtn, NbBundle.getMessage(SceneExplorerTopComponent.class, "SceneExplorerTopComponent.firstBtn.text")); // NOI18N
        // Narrow 2-pixel margins keep the four navigation buttons compact.
        firstBtn.setMargin(new Insets(2, 2, 2, 2));
        firstBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Move first, then refresh, so setupUI reads the new page and the new enable
                // states.
                pager.first();
                setupUI();
            }
        });
        Mnemonics.setLocalizedText(previousBtn, NbBundle.getMessage(SceneExplorerTopComponent.class, "SceneExplorerTopComponent.previousBtn.text")); // NOI18N
        previousBtn.setMargin(new Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                pager.previous();
                setupUI();
            }
        });
        Mnemonics.setLocalizedText(nextBtn, NbBundle.getMessage(SceneExplorerTopComponent.class, "SceneExplorerTopComponent.nextBtn.text")); // NOI18N
        nextBtn.setMargin(new Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                pager.next();
                setupUI();
            }
        });
        Mnemonics.setLocalizedText(lastBtn, NbBundle.getMessage(SceneExplorerTopComponent.class, "SceneExplorerTopComponent.lastBtn.text")); // NOI18N
        lastBtn.setMargin(new Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                pager.last();
                setupUI();
            }
        });

        GroupLayout pageLayout = new GroupLayout(pagePanel);
        pagePanel.setLayout(pageLayout);
        // The buttons sit side by side. The label takes the remaining width, preferring 105 pixels
        // and growing without limit.
        pageLayout.setHorizontalGroup(pageLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(firstBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(previousBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(paginationLabel, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE));
        pageLayout.setVerticalGroup(pageLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(firstBtn)
                .addComponent(previousBtn)
                .addComponent(nextBtn)
                .addComponent(lastBtn)
                .addComponent(paginationLabel));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(scenePane, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE));
        // The page bar keeps its preferred height, while the scroll pane takes all remaining
        // height, preferring 550 high by 800 wide.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scenePane, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE));

        setName(NbBundle.getMessage(SceneExplorerTopComponent.class, "CTL_SceneExplorerTopComponent")); // NOI18N
        setToolTipText(NbBundle.getMessage(SceneExplorerTopComponent.class, "HINT_SceneExplorerTopComponent")); // NOI18N
        // Starts with an empty list so that the film strip, buttons and label are set up before
        // any scenes are given.
        setScenes(null);
        // NetBeans property that keeps this never-persisted component in the window model after it
        // is closed.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
    }

    /** Shows the given scenes from their first page. */
    public void setScenes(List<Scene> scenes) {
        // null is mapped to an empty list, so the pager is never handed null.
        pager.setData(scenes == null ? new ArrayList<Scene>() : scenes);
        setupUI();
    }

    /**
     * Must run after every pager change. It reads only the pager, so the view always mirrors the
     * pager state.
     */
    private void setupUI() {
        fs.setImages(sceneImageSourceService.create(pager.getData()));
        firstBtn.setEnabled(pager.getFirstEnable());
        previousBtn.setEnabled(pager.getPreviousEnable());
        nextBtn.setEnabled(pager.getNextEnable());
        lastBtn.setEnabled(pager.getLastEnable());
        paginationLabel.setText(pager.getLabel());
    }

    /**
     * Creates the single instance on the first call and returns that same instance on later calls.
     */
    public static synchronized SceneExplorerTopComponent getDefault() {
        if (instance == null) {
            instance = new SceneExplorerTopComponent();
        }
        return instance;
    }

    public static synchronized SceneExplorerTopComponent findInstance() {
        // Falls back to getDefault with a warning when no component has this ID, or when the one
        // found is of another class.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(SceneExplorerTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof SceneExplorerTopComponent) {
            return (SceneExplorerTopComponent) win;
        }
        Logger.getLogger(SceneExplorerTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window is never saved between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        // Opens the scene type window alongside this one, then asks for activation again so this
        // component ends up active.
        TCManager.openSceneTypeTC();
        requestActive();
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }
}
