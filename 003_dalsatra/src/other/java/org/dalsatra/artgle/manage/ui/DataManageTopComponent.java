/*
 * Builds a window-system dashboard of 30 icon buttons, grouped into eight titled panels inside a
 * scroll pane, where every button opens its own management, editing or listing dialog. The private
 * constructor first asks RightUser.isRight(); only a true answer leads to building the widgets and
 * setting the window name and tooltip from the resource bundle. Callers get the single instance
 * through getDefault or findInstance, which share the static instance field under the class lock.
 * Deserialization also leads back to that instance, through ResolvableHelper. Each time the window
 * is shown it calls two TopComponentUtil close helpers.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.dalsatra.artgle.login.RightUser;
import org.dalsatra.artgle.net.NetPictureDialog;
import org.dalsatra.artgle.store.ui.EditPurchaseDialog;
import org.dalsatra.artgle.store.ui.EditSaleDialog;
import org.dalsatra.artgle.store.ui.ListProductDialog;
import org.dalsatra.artgle.store.ui.ListPurchaseDialog;
import org.dalsatra.artgle.store.ui.ListSaleDialog;
import org.dalsatra.artgle.store.ui.ListStockDialog;
import org.dalsatra.artgle.ui.option.OptionDialog;
import org.dalsatra.artgle.utils.TopComponentUtil;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Package-private and final, so only classes in this package can name the type and none can
 * subclass it; the constructor is private, so the instance comes only from getDefault, which
 * findInstance and ResolvableHelper.readResolve also reach.
 */
final class DataManageTopComponent extends TopComponent {
    
    /**
     * Lazily created singleton, written only inside getDefault; getDefault and findInstance are
     * both static synchronized, so the null check and the assignment happen under the class lock
     * and two threads cannot each create an instance.
     */
    private static DataManageTopComponent instance;
    /**
     * Package-visible constant holding a resource path with no leading slash, unlike the
     * "/icon/..." absolute paths that initComponents passes to getResource for each button.
     */
    static final String ICON_PATH = "icon/dataManage.png";

    /**
     * Runs only from getDefault, so whatever this constructor leaves behind, built or not, is the
     * object stored in instance and handed out afterwards.
     */
    private DataManageTopComponent() {
        
        //未授权登录则不能进入数据管理界面
        if(!RightUser.isRight()){
            // A null parent component makes JOptionPane use a default frame, so the notice is
            // centred on screen rather than over this window, and it blocks until the user
            // dismisses it.
            JOptionPane.showMessageDialog(null
                   , NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.illegalRegister"));
            // Leaving here skips initComponents, setName and setToolTipText, so the object still
            // exists but holds no scroll pane, no buttons, and no bundle-supplied name or tooltip;
            // getDefault stores this object all the same.
            return;
        }
        
        // Builds the widget tree before the name and tooltip are set; none of the three calls
        // reads the others' results, so their order affects only what is set first.
        initComponents();
        // The bundle key here differs from the "DataManageTopComponent.*" keys used for most
        // labels, so a translation has to supply both naming styles.
        setName(NbBundle.getMessage(DataManageTopComponent.class, "CTL_DataManageTopComponent"));
        setToolTipText(NbBundle.getMessage(DataManageTopComponent.class, "HINT_DataManageTopComponent"));

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created up front because the GroupLayout calls further down take
        // references to buttons and panels that belong to other groups, and jPanel7's layout
        // refers to all eight titled panels at once.
        jScrollPane1 = new JScrollPane();
        jPanel7 = new JPanel();
        jPanel2 = new JPanel();
        styleManageBtn = new JButton();
        materialManageBtn = new JButton();
        frameManageBtn = new JButton();
        createFrameBtn = new JButton();
        helpPanel = new JPanel();
        pictureManageBtn = new JButton();
        categoryManageBtn = new JButton();
        craftManageBtn = new JButton();
        createPictureBtn = new JButton();
        batchImportBtn = new JButton();
        jPanel1 = new JPanel();
        sceneTypeManageBtn = new JButton();
        sceneManageBtn = new JButton();
        createSceneBtn = new JButton();
        sysManagePanel = new JPanel();
        userManageBtn = new JButton();
        providerManageBtn = new JButton();
        artistManageBtn = new JButton();
        createUserBtn = new JButton();
        listOrderBtn = new JButton();
        sysManagePanel1 = new JPanel();
        loginManageBtn = new JButton();
        passwordManageBtn = new JButton();
        optionBtn = new JButton();
        jPanel5 = new JPanel();
        purchaseBtn = new JButton();
        saleBtn = new JButton();
        stockBtn = new JButton();
        searchPurchaseBtn = new JButton();
        searchSaleBtn = new JButton();
        productManageBtn = new JButton();
        jPanel3 = new JPanel();
        textureManageBtn = new JButton();
        matManageBtn = new JButton();
        createMatBtn = new JButton();
        jPanel4 = new JPanel();
        netPictureBtn = new JButton();

        // LINE_AXIS lays children left to right; the only child added is jScrollPane1 at the very
        // end, so the scroll pane takes up the whole component.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        // Each titled panel's border text comes from the bundle keyed by this class, so a missing
        // key makes NbBundle.getMessage fail here, while the form is still being built.
        jPanel2.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.jPanel2.border"))); // NOI18N

        // getResource returns null when the icon file is absent from the classpath, and
        // ImageIcon(URL) then throws a NullPointerException, aborting initComponents partway; the
        // same holds for every button icon below.
        styleManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/style.png"))); // NOI18N
        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as the mnemonic
        // marker, sets that key on the button and removes the ampersand from the shown label.
        Mnemonics.setLocalizedText(styleManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "FrameStyleBtn")); // NOI18N
        // Centring the text horizontally and placing it at the bottom vertically puts the label
        // under the icon, giving the tall tile shape that the 76-pixel row heights below are sized
        // for.
        styleManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        styleManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each anonymous listener only forwards the event to the matching private handler, so all
        // behaviour lives in the handler methods further down.
        styleManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                styleManageBtnActionPerformed(evt);
            }
        });

        materialManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/material.png"))); // NOI18N
        Mnemonics.setLocalizedText(materialManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "FrameMaterialBtn")); // NOI18N
        materialManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        materialManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        materialManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                materialManageBtnActionPerformed(evt);
            }
        });

        frameManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/frames.png"))); // NOI18N
        Mnemonics.setLocalizedText(frameManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "MangeFrameBtn")); // NOI18N
        frameManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        frameManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        frameManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                frameManageBtnActionPerformed(evt);
            }
        });

        createFrameBtn.setIcon(new ImageIcon(getClass().getResource("/icon/createPicture.png"))); // NOI18N
        Mnemonics.setLocalizedText(createFrameBtn, NbBundle.getMessage(DataManageTopComponent.class, "NewFrame")); // NOI18N
        createFrameBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        createFrameBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        createFrameBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createFrameBtnActionPerformed(evt);
            }
        });

        // Frame panel: four buttons in one row, created left to right in the horizontal group as
        // createFrame, frame, material, style.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Each button is pinned at 83 pixels wide; the trailing container gap has a preferred
        // width of 103 and may grow up to Short.MAX_VALUE, so extra panel width goes to the right
        // edge and the buttons stay packed on the left. The buttons alone take 4 × 83 = 332 pixels
        // before the three UNRELATED gaps and the edge gaps.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(createFrameBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(frameManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(materialManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(styleManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(103, Short.MAX_VALUE))
        );

        // linkSize gives the three linked buttons one common width, the largest of their own
        // sizes; createFrameBtn is left out, so it keeps only its own 83-pixel setting.
        jPanel2Layout.linkSize(new Component[] {frameManageBtn, materialManageBtn, styleManageBtn}, GroupLayout.HORIZONTAL);

        // CENTER alignment lines the buttons up on their vertical midpoints; since every one is
        // pinned at 76 pixels tall they end up level anyway, with container gaps above and below.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(styleManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(materialManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(frameManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(createFrameBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Same three buttons linked again for height, matching the horizontal link above.
        jPanel2Layout.linkSize(new Component[] {frameManageBtn, materialManageBtn, styleManageBtn}, GroupLayout.VERTICAL);

        // Despite its name, this panel holds the five picture buttons: create picture, batch
        // import, category, picture and craft.
        helpPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.helpPanel.border"))); // NOI18N

        pictureManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/pictures.png"))); // NOI18N
        Mnemonics.setLocalizedText(pictureManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "MangePictureBtn")); // NOI18N
        pictureManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        pictureManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        pictureManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pictureManageBtnActionPerformed(evt);
            }
        });

        categoryManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/categorys.png"))); // NOI18N
        Mnemonics.setLocalizedText(categoryManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "CategoryBtn")); // NOI18N
        categoryManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        categoryManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        categoryManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                categoryManageBtnActionPerformed(evt);
            }
        });

        craftManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/craft.png"))); // NOI18N
        Mnemonics.setLocalizedText(craftManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "MakeCraftBtn")); // NOI18N
        craftManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        craftManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        craftManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                craftManageBtnActionPerformed(evt);
            }
        });

        // Reuses the same createPicture.png icon as createFrameBtn, so the two create buttons look
        // alike and differ only in label.
        createPictureBtn.setIcon(new ImageIcon(getClass().getResource("/icon/createPicture.png"))); // NOI18N
        Mnemonics.setLocalizedText(createPictureBtn, NbBundle.getMessage(DataManageTopComponent.class, "NewPicture")); // NOI18N
        createPictureBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        createPictureBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        createPictureBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createPictureBtnActionPerformed(evt);
            }
        });

        batchImportBtn.setIcon(new ImageIcon(getClass().getResource("/icon/batchImport.png"))); // NOI18N
        // Label key follows the "DataManageTopComponent.<field>.name" pattern rather than the
        // short keys such as "NewPicture" used by its neighbours; both patterns must exist in the
        // bundle.
        Mnemonics.setLocalizedText(batchImportBtn, NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.batchImportBtn.name")); // NOI18N
        batchImportBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        batchImportBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        batchImportBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                batchImportBtnActionPerformed(evt);
            }
        });

        GroupLayout helpPanelLayout = new GroupLayout(helpPanel);
        helpPanel.setLayout(helpPanelLayout);
        // Left to right: createPicture, batchImport, category, picture, craft, each 83 wide, so
        // the buttons take 5 × 83 = 415 pixels before gaps; the default-size trailing gap can grow
        // without limit and soaks up spare width.
        helpPanelLayout.setHorizontalGroup(
            helpPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(helpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(createPictureBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(batchImportBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(categoryManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(pictureManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(craftManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // All five buttons share one width here, unlike the frame panel where the create button is
        // left out of the link.
        helpPanelLayout.linkSize(new Component[] {batchImportBtn, categoryManageBtn, craftManageBtn, createPictureBtn, pictureManageBtn}, GroupLayout.HORIZONTAL);

        // The vertical group lists the buttons in a different order from the horizontal one; order
        // inside a parallel group does not change placement, since x order comes only from the
        // horizontal sequential group.
        helpPanelLayout.setVerticalGroup(
            helpPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(helpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(helpPanelLayout.createParallelGroup(GroupLayout.CENTER)
                    .add(batchImportBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(categoryManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(pictureManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(craftManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(createPictureBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // All five also share one height; each is already pinned at 76, so the link matters only
        // if a button's own size hint changes.
        helpPanelLayout.linkSize(new Component[] {batchImportBtn, categoryManageBtn, craftManageBtn, createPictureBtn, pictureManageBtn}, GroupLayout.VERTICAL);

        // Scene panel: create scene, scene type and scene buttons.
        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.jPanel1.border"))); // NOI18N

        sceneTypeManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/scenetype.png"))); // NOI18N
        Mnemonics.setLocalizedText(sceneTypeManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "ManageSceneTypeBtn")); // NOI18N
        sceneTypeManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        sceneTypeManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        sceneTypeManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sceneTypeManageBtnActionPerformed(evt);
            }
        });

        sceneManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/scene.png"))); // NOI18N
        Mnemonics.setLocalizedText(sceneManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "ManageSceneBtn")); // NOI18N
        sceneManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        sceneManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        sceneManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sceneManageBtnActionPerformed(evt);
            }
        });

        createSceneBtn.setIcon(new ImageIcon(getClass().getResource("/icon/createScene.png"))); // NOI18N
        Mnemonics.setLocalizedText(createSceneBtn, NbBundle.getMessage(DataManageTopComponent.class, "NewScene")); // NOI18N
        createSceneBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        createSceneBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        createSceneBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createSceneBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Uses fixed 13- and 12-pixel gaps where the other panels use container and UNRELATED
        // gaps, so spacing here does not follow the look-and-feel; the trailing gap of at least 5
        // grows to fill the 301-pixel width jPanel7 gives this panel.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(13, 13, 13)
                .add(createSceneBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .add(12, 12, 12)
                .add(sceneTypeManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(sceneManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(5, Short.MAX_VALUE))
        );
        // No linkSize call on this panel, so the 83 × 76 values in the groups alone fix the three
        // button sizes.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(createSceneBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(sceneTypeManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(sceneManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // User panel: create user, user, artist, provider and order buttons.
        sysManagePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.sysManagePanel.border"))); // NOI18N

        userManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/users.png"))); // NOI18N
        Mnemonics.setLocalizedText(userManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "ManageUserBtn")); // NOI18N
        userManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        userManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        userManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                userManageBtnActionPerformed(evt);
            }
        });

        providerManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/provider.png"))); // NOI18N
        Mnemonics.setLocalizedText(providerManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "ManageProviderBtn")); // NOI18N
        providerManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        // The layout below adds this button with explicit 83-pixel width and 76-pixel height
        // bounds, so inside this panel those values, not these 83 × 61 hints, decide its size.
        providerManageBtn.setMaximumSize(new Dimension(83, 61));
        providerManageBtn.setMinimumSize(new Dimension(83, 61));
        providerManageBtn.setPreferredSize(new Dimension(83, 61));
        providerManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        providerManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                providerManageBtnActionPerformed(evt);
            }
        });

        artistManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/artists.png"))); // NOI18N
        Mnemonics.setLocalizedText(artistManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "ManageArtistBtn")); // NOI18N
        artistManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        // Same 83 × 61 hints as providerManageBtn, and likewise overridden by the 83 × 76 sizes
        // the panel layout passes for this button.
        artistManageBtn.setMaximumSize(new Dimension(83, 61));
        artistManageBtn.setMinimumSize(new Dimension(83, 61));
        artistManageBtn.setPreferredSize(new Dimension(83, 61));
        artistManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        artistManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                artistManageBtnActionPerformed(evt);
            }
        });

        createUserBtn.setIcon(new ImageIcon(getClass().getResource("/icon/createUser.png"))); // NOI18N
        Mnemonics.setLocalizedText(createUserBtn, NbBundle.getMessage(DataManageTopComponent.class, "NewUser")); // NOI18N
        createUserBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        createUserBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        createUserBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createUserBtnActionPerformed(evt);
            }
        });

        listOrderBtn.setIcon(new ImageIcon(getClass().getResource("/icon/order.png"))); // NOI18N
        Mnemonics.setLocalizedText(listOrderBtn, NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.listOrderBtn.name")); // NOI18N
        listOrderBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        listOrderBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        listOrderBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                listOrderBtnActionPerformed(evt);
            }
        });

        GroupLayout sysManagePanelLayout = new GroupLayout(sysManagePanel);
        sysManagePanel.setLayout(sysManagePanelLayout);
        // Left to right: createUser, userManage, artist, provider, listOrder; five 83-pixel
        // buttons, 415 pixels before gaps.
        sysManagePanelLayout.setHorizontalGroup(
            sysManagePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(sysManagePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(createUserBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(userManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(artistManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(providerManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(listOrderBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The four management buttons sit in a BASELINE group so their labels line up, and that
        // group shares a TRAILING parallel group with createUserBtn aligned LEADING; with every
        // button pinned at 76 pixels all five tops and bottoms coincide.
        sysManagePanelLayout.setVerticalGroup(
            sysManagePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(sysManagePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(sysManagePanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(sysManagePanelLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(userManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                        .add(artistManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                        .add(providerManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                        .add(listOrderBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.LEADING, createUserBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // System panel: login, password and options buttons.
        sysManagePanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.sysManagePanel1.border"))); // NOI18N

        loginManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/loginManage.png"))); // NOI18N
        Mnemonics.setLocalizedText(loginManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "ManageLoginBtn")); // NOI18N
        loginManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        loginManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        loginManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loginManageBtnActionPerformed(evt);
            }
        });

        passwordManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/passwordManage.png"))); // NOI18N
        Mnemonics.setLocalizedText(passwordManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "ManagePasswordBtn")); // NOI18N
        passwordManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        passwordManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        passwordManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                passwordManageBtnActionPerformed(evt);
            }
        });

        optionBtn.setIcon(new ImageIcon(getClass().getResource("/icon/config.png"))); // NOI18N
        Mnemonics.setLocalizedText(optionBtn, NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.optionBtn.name")); // NOI18N
        optionBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        optionBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        optionBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                optionBtnActionPerformed(evt);
            }
        });

        GroupLayout sysManagePanel1Layout = new GroupLayout(sysManagePanel1);
        sysManagePanel1.setLayout(sysManagePanel1Layout);
        // A fixed 10-pixel gap separates login from password while password and options get an
        // UNRELATED gap, so the two spacings can differ by look-and-feel.
        sysManagePanel1Layout.setHorizontalGroup(
            sysManagePanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(sysManagePanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(loginManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(passwordManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(optionBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Login and password are pinned at 78 pixels and options at 76, and BASELINE alignment
        // lines up their label text, so the options button sits slightly offset from the taller
        // pair; the bottom gap prefers 13 pixels and can grow.
        sysManagePanel1Layout.setVerticalGroup(
            sysManagePanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(sysManagePanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(sysManagePanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(passwordManageBtn, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                    .add(optionBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(loginManageBtn, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(13, Short.MAX_VALUE))
        );

        // Store panel: product, purchase, sale, stock and the two search buttons, which open
        // dialogs from the store.ui package.
        jPanel5.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.jPanel5.border"))); // NOI18N

        purchaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/purchase.png"))); // NOI18N
        Mnemonics.setLocalizedText(purchaseBtn, NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.purchaseBtn.name")); // NOI18N
        purchaseBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        purchaseBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        purchaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                purchaseBtnActionPerformed(evt);
            }
        });

        saleBtn.setIcon(new ImageIcon(getClass().getResource("/icon/sale.png"))); // NOI18N
        Mnemonics.setLocalizedText(saleBtn, NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.saleBtn.name")); // NOI18N
        saleBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        saleBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        saleBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saleBtnActionPerformed(evt);
            }
        });

        stockBtn.setIcon(new ImageIcon(getClass().getResource("/icon/stock.png"))); // NOI18N
        Mnemonics.setLocalizedText(stockBtn, NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.stockBtn.name")); // NOI18N
        stockBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        stockBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        stockBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stockBtnActionPerformed(evt);
            }
        });

        searchPurchaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/purchaseSearch.png"))); // NOI18N
        Mnemonics.setLocalizedText(searchPurchaseBtn, NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.searchPurchaseBtn.name")); // NOI18N
        // This tooltip is a literal string, not a bundle message, so it is not translated with the
        // rest of the labels; the same applies to searchSaleBtn.
        searchPurchaseBtn.setToolTipText("Purchase Search");
        searchPurchaseBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        searchPurchaseBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        searchPurchaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                searchPurchaseBtnActionPerformed(evt);
            }
        });

        searchSaleBtn.setIcon(new ImageIcon(getClass().getResource("/icon/saleSearch.png"))); // NOI18N
        Mnemonics.setLocalizedText(searchSaleBtn, NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.searchSaleBtn.name")); // NOI18N
        searchSaleBtn.setToolTipText("Sale Search");
        searchSaleBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        searchSaleBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        searchSaleBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                searchSaleBtnActionPerformed(evt);
            }
        });

        productManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/product.png"))); // NOI18N
        Mnemonics.setLocalizedText(productManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.productManageBtn.name")); // NOI18N
        productManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        productManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        productManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                productManageBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // Six 83-pixel buttons with five fixed 18-pixel gaps give a row of 6 × 83 + 5 × 18 = 588
        // pixels plus the edge gaps, the widest panel on the form; order is product, purchase,
        // sale, stock, search purchase, search sale.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(productManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(purchaseBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(saleBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(stockBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(searchPurchaseBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(searchSaleBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // BASELINE alignment on six 76-pixel buttons; the trailing gap is growable, so a taller
        // panel adds its space below the row.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel5Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(productManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(purchaseBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(saleBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(stockBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(searchPurchaseBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(searchSaleBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Mat panel: create mat, mat and texture buttons.
        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.jPanel3.border"))); // NOI18N

        textureManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/texture.png"))); // NOI18N
        Mnemonics.setLocalizedText(textureManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "ManageTextureBtn")); // NOI18N
        textureManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        textureManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        textureManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                textureManageBtnActionPerformed(evt);
            }
        });

        matManageBtn.setIcon(new ImageIcon(getClass().getResource("/icon/mats.png"))); // NOI18N
        Mnemonics.setLocalizedText(matManageBtn, NbBundle.getMessage(DataManageTopComponent.class, "ManageMatBtn")); // NOI18N
        matManageBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        matManageBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        matManageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                matManageBtnActionPerformed(evt);
            }
        });

        createMatBtn.setIcon(new ImageIcon(getClass().getResource("/icon/createMat.png"))); // NOI18N
        Mnemonics.setLocalizedText(createMatBtn, NbBundle.getMessage(DataManageTopComponent.class, "NewMat")); // NOI18N
        createMatBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        createMatBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        createMatBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createMatBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Left to right: createMat, matManage, textureManage; three 83-pixel buttons, 249 pixels
        // before gaps.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(createMatBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(matManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(textureManageBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Bottom spacing is a fixed 13 pixels instead of a container gap, which together with the
        // 76-pixel buttons and the top gap makes up the 127-pixel height jPanel7 assigns this
        // panel.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(matManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(textureManageBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(createMatBtn, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .add(13, 13, 13))
        );

        // Border and button labels here use "artgle.*" keys rather than class-prefixed keys, so
        // they come from differently named entries in the same bundle.
        jPanel4.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(DataManageTopComponent.class, "artgle.resource.system"))); // NOI18N

        netPictureBtn.setIcon(new ImageIcon(getClass().getResource("/icon/artgle.png"))); // NOI18N
        Mnemonics.setLocalizedText(netPictureBtn, NbBundle.getMessage(DataManageTopComponent.class, "artgle.picture")); // NOI18N
        netPictureBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        // Fixed 83 × 63 size hints; in this panel's vertical group the button's minimum comes from
        // these hints (DEFAULT_SIZE), so it can shrink to 63 pixels.
        netPictureBtn.setMaximumSize(new Dimension(83, 63));
        netPictureBtn.setMinimumSize(new Dimension(83, 63));
        netPictureBtn.setPreferredSize(new Dimension(83, 63));
        netPictureBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        netPictureBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                netPictureBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // One 83-pixel button followed by a trailing gap that prefers 71 pixels and may grow, so
        // the button stays at the left edge.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(netPictureBtn, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(71, Short.MAX_VALUE))
        );
        // Unlike the other panels, the button's height is not pinned: it prefers 73 pixels, can
        // shrink to its 63-pixel minimum and can stretch without limit as the panel grows.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(netPictureBtn, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                .addContainerGap())
        );

        // jPanel7 is the scrollable content: all eight titled panels are placed here, and its size
        // decides when the scroll bars appear.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        // Horizontally there are two blocks stacked in a non-resizable group: a two-column block
        // (user, picture and frame panels on the left, a 14-pixel gap, then scene at a fixed 301
        // pixels, mat and system on the right), and below it the store panel followed by the
        // network picture panel. The right gap prefers 88 pixels and can grow.
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jPanel7Layout.createSequentialGroup()
                        .add(jPanel7Layout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, sysManagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.LEADING, helpPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.LEADING, jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(14, 14, 14)
                        .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel1, GroupLayout.PREFERRED_SIZE, 301, GroupLayout.PREFERRED_SIZE)
                            .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(sysManagePanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel7Layout.createSequentialGroup()
                        .add(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(88, Short.MAX_VALUE))
        );
        // Vertically the panels form four rows: picture (122) beside mat (127), frame beside scene
        // (both 124), user (128) beside system, then store beside network picture, separated by
        // 15- and 12-pixel gaps and a related gap, with a growable 78-pixel gap at the bottom. A
        // panel's row is set here and its column in the horizontal group, so moving one panel
        // means editing both groups.
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jPanel3, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                    .add(helpPanel, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE))
                .add(15, 15, 15)
                .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jPanel1, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel2, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12)
                .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(sysManagePanel, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                    .add(sysManagePanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(78, Short.MAX_VALUE))
        );

        // Putting jPanel7 in the viewport means a window smaller than the form's preferred size
        // gets scroll bars instead of squeezing the buttons.
        jScrollPane1.setViewportView(jPanel7);

        // The scroll pane is the only child of this component and is added last, after every panel
        // and layout is complete.
        add(jScrollPane1);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each handler builds a new dialog on every click and makes it visible; names with no import,
     * such as ListFrameDialog, resolve to classes in this same package.
     */
    private void frameManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_frameManageBtnActionPerformed
        new ListFrameDialog().setVisible(true);
    }//GEN-LAST:event_frameManageBtnActionPerformed

    private void styleManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_styleManageBtnActionPerformed
        new ListStyleDialog().setVisible(true);
    }//GEN-LAST:event_styleManageBtnActionPerformed

    private void pictureManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pictureManageBtnActionPerformed
        new ListPictureDialog().setVisible(true);
    }//GEN-LAST:event_pictureManageBtnActionPerformed

    private void categoryManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_categoryManageBtnActionPerformed
        new ListCategoryDialog().setVisible(true);
    }//GEN-LAST:event_categoryManageBtnActionPerformed

    private void craftManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_craftManageBtnActionPerformed
        new ListCraftDialog().setVisible(true);
    }//GEN-LAST:event_craftManageBtnActionPerformed

    private void createMatBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_createMatBtnActionPerformed
        // The edit dialog is constructed with a null argument; what that null selects is decided
        // inside EditMatDialog, and createUserBtn, createSceneBtn and createFrameBtn use the same
        // pattern.
        new EditMatDialog(null).setVisible(true);
    }//GEN-LAST:event_createMatBtnActionPerformed

    private void saleBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saleBtnActionPerformed
       // EditSaleDialog comes from the store.ui package import, as do the purchase, stock, product
       // and the two search list dialogs.
       new EditSaleDialog().setVisible(true);
    }//GEN-LAST:event_saleBtnActionPerformed

    private void optionBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_optionBtnActionPerformed
        // OptionDialog is imported from the ui.option package and is shared with code outside this
        // data management package.
        new OptionDialog().setVisible(true);
    }//GEN-LAST:event_optionBtnActionPerformed

    private void userManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_userManageBtnActionPerformed
        new ListUserDialog().setVisible(true);
    }//GEN-LAST:event_userManageBtnActionPerformed

    private void createUserBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_createUserBtnActionPerformed
        new EditUserDialog(null).setVisible(true);
    }//GEN-LAST:event_createUserBtnActionPerformed

    private void passwordManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_passwordManageBtnActionPerformed
        // Another click while a previous dialog is still open creates a second, independent
        // ManagePasswordDialog; no reference to earlier dialogs is kept.
        new ManagePasswordDialog().setVisible(true);
    }//GEN-LAST:event_passwordManageBtnActionPerformed

    private void createSceneBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_createSceneBtnActionPerformed
        new EditSceneDialog(null).setVisible(true);
    }//GEN-LAST:event_createSceneBtnActionPerformed

    private void createFrameBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_createFrameBtnActionPerformed
        new EditFrameDialog(null).setVisible(true);
    }//GEN-LAST:event_createFrameBtnActionPerformed

    private void purchaseBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_purchaseBtnActionPerformed
        new EditPurchaseDialog().setVisible(true);
    }//GEN-LAST:event_purchaseBtnActionPerformed

    private void stockBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stockBtnActionPerformed
        new ListStockDialog().setVisible(true);
    }//GEN-LAST:event_stockBtnActionPerformed

    private void materialManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_materialManageBtnActionPerformed
        new ListMaterialDialog().setVisible(true);
    }//GEN-LAST:event_materialManageBtnActionPerformed

    private void sceneManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_sceneManageBtnActionPerformed
        new ListSceneDialog().setVisible(true);
    }//GEN-LAST:event_sceneManageBtnActionPerformed

    private void sceneTypeManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_sceneTypeManageBtnActionPerformed
        new ListSceneTypeDialog().setVisible(true);
    }//GEN-LAST:event_sceneTypeManageBtnActionPerformed

    private void artistManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_artistManageBtnActionPerformed
        new ListArtistDialog().setVisible(true);
    }//GEN-LAST:event_artistManageBtnActionPerformed

    private void providerManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_providerManageBtnActionPerformed
        new ListProviderDialog().setVisible(true);
    }//GEN-LAST:event_providerManageBtnActionPerformed

    private void textureManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_textureManageBtnActionPerformed
        new ListTextureDialog().setVisible(true);
    }//GEN-LAST:event_textureManageBtnActionPerformed

    private void matManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_matManageBtnActionPerformed
        new ListMatDialog().setVisible(true);
    }//GEN-LAST:event_matManageBtnActionPerformed

    private void createPictureBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_createPictureBtnActionPerformed
       // EditPictureDialog is constructed without arguments, unlike the other create handlers that
       // pass null.
       new EditPictureDialog().setVisible(true);
    }//GEN-LAST:event_createPictureBtnActionPerformed

    private void netPictureBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_netPictureBtnActionPerformed
        // NetPictureDialog is the only dialog here taken from the net package.
        new NetPictureDialog().setVisible(true);
    }//GEN-LAST:event_netPictureBtnActionPerformed

    private void listOrderBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_listOrderBtnActionPerformed
        new ListOrderDialog().setVisible(true);
    }//GEN-LAST:event_listOrderBtnActionPerformed

    private void loginManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loginManageBtnActionPerformed
        new LoginManageDialog().setVisible(true);
    }//GEN-LAST:event_loginManageBtnActionPerformed

    private void searchPurchaseBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_searchPurchaseBtnActionPerformed
        new ListPurchaseDialog().setVisible(true);
    }//GEN-LAST:event_searchPurchaseBtnActionPerformed

    private void searchSaleBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_searchSaleBtnActionPerformed
        new ListSaleDialog().setVisible(true);
    }//GEN-LAST:event_searchSaleBtnActionPerformed

    private void batchImportBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_batchImportBtnActionPerformed
        // The batch import button opens JBatchAddPictureDialog, a dialog class in this package
        // whose name starts with J, unlike the List and Edit dialogs.
        new JBatchAddPictureDialog().setVisible(true);
    }//GEN-LAST:event_batchImportBtnActionPerformed

    private void productManageBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_productManageBtnActionPerformed
        // The product button is the leftmost tile of the store panel, and its dialog comes from
        // store.ui.
        new ListProductDialog().setVisible(true);
    }//GEN-LAST:event_productManageBtnActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton artistManageBtn;
    private JButton batchImportBtn;
    private JButton categoryManageBtn;
    private JButton craftManageBtn;
    private JButton createFrameBtn;
    private JButton createMatBtn;
    private JButton createPictureBtn;
    private JButton createSceneBtn;
    private JButton createUserBtn;
    private JButton frameManageBtn;
    /**
     * Holds the picture tiles: createPicture, batchImport, categoryManage, pictureManage and
     * craftManage.
     */
    private JPanel helpPanel;
    /**
     * Holds the scene tiles: createScene, sceneTypeManage and sceneManage, at a fixed 301-pixel
     * width inside jPanel7.
     */
    private JPanel jPanel1;
    /**
     * Holds the frame tiles: createFrame, frameManage, materialManage and styleManage.
     */
    private JPanel jPanel2;
    /**
     * Holds the mat tiles: createMat, matManage and textureManage.
     */
    private JPanel jPanel3;
    /**
     * Holds only netPictureBtn and sits to the right of jPanel5 in the bottom row.
     */
    private JPanel jPanel4;
    /**
     * Holds the six store tiles and takes up the left part of the bottom row.
     */
    private JPanel jPanel5;
    /**
     * Content panel inside jScrollPane1 that lays out all eight titled panels.
     */
    private JPanel jPanel7;
    /**
     * Only direct child of this component; its viewport shows jPanel7.
     */
    private JScrollPane jScrollPane1;
    private JButton listOrderBtn;
    private JButton loginManageBtn;
    private JButton matManageBtn;
    private JButton materialManageBtn;
    private JButton netPictureBtn;
    private JButton optionBtn;
    private JButton passwordManageBtn;
    private JButton pictureManageBtn;
    private JButton productManageBtn;
    private JButton providerManageBtn;
    private JButton purchaseBtn;
    private JButton saleBtn;
    private JButton sceneManageBtn;
    private JButton sceneTypeManageBtn;
    private JButton searchPurchaseBtn;
    private JButton searchSaleBtn;
    private JButton stockBtn;
    private JButton styleManageBtn;
    /**
     * Holds the user tiles: createUser, userManage, artistManage, providerManage and listOrder.
     */
    private JPanel sysManagePanel;
    /**
     * Holds loginManage, passwordManage and option, placed to the right of sysManagePanel in the
     * third row.
     */
    private JPanel sysManagePanel1;
    private JButton textureManageBtn;
    private JButton userManageBtn;
    // End of variables declaration//GEN-END:variables
    /**
     * Gets the default instance, creating it on first use.
     */
    public static synchronized DataManageTopComponent getDefault() {
        // The first call builds the component, and with it the rights check and dialog in the
        // constructor; every later call returns the stored object without checking again.
        if (instance == null) {
            instance = new DataManageTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the DataManageTopComponent instance registered in the window system,
     * falling back to {@link #getDefault}.
     */
    public static synchronized DataManageTopComponent findInstance() {
        // The lookup ID must equal the string returned by preferredID, because that is the ID
        // under which the window system registers this component.
        TopComponent win = WindowManager.getDefault().findTopComponent("DataManageTopComponent");
        // Null means the window system has no component under that ID, so the method logs a
        // warning and falls back to the singleton, which is not registered under that ID.
        if (win == null) {
            Logger.getLogger(DataManageTopComponent.class.getName()).warning("Cannot find DataManageTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        // Normal case: the registered component is returned as is, even if it is a different
        // object from the static instance field.
        if (win instanceof DataManageTopComponent) {
            return (DataManageTopComponent) win;
        }
        // Reached when the ID maps to a component of another class; the warning is logged and the
        // singleton is returned instead of that foreign component.
        Logger.getLogger(DataManageTopComponent.class.getName()).warning("There seem to be multiple components with the 'DataManageTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // PERSISTENCE_NEVER tells the window system not to save this component when the
        // application exits, so it is not restored at the next start.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentShowing() {
        // Runs each time the component becomes visible, not only on first open, so the two close
        // helpers are called again whenever the user switches back to this window.
        TopComponentUtil.closeExplorerTC();
        TopComponentUtil.closePropertiesTC();
    }


    @Override
    public Object writeReplace() {
        // Serialization stores a ResolvableHelper in place of this component and its widget tree;
        // on reading it back, readResolve swaps in the singleton.
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        // Must stay equal to the ID string looked up in findInstance, or that lookup finds nothing
        // and falls back to getDefault.
        return "DataManageTopComponent";
    }

    /**
     * Unlike findInstance, this method never creates an instance: it returns an already opened
     * DataManageTopComponent or null.
     */
    public static DataManageTopComponent findShowingDataManageTopTopComponent() {
        TopComponent tc;
        // Walks the registry's set of opened components with a raw iterator and casts each
        // element; the first component of this class wins, and the loop checks only whether a
        // component is open, not whether it is currently visible.
        for (Iterator i = TopComponent.getRegistry().getOpened().iterator(); i.hasNext();) {
            tc = (TopComponent) i.next();
            if (tc instanceof DataManageTopComponent) {
                return (DataManageTopComponent) tc;
            }
        }
        // Null means no component of this class is open; callers must handle that rather than
        // expect a fallback.
        return null;
    }

    final static class ResolvableHelper implements Serializable {

        /**
         * Fixed serial version so a saved helper still reads back after this class is recompiled.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Called during deserialization; returning getDefault makes every read-back copy resolve
         * to the single shared instance, creating it, with its rights check, if none exists yet.
         */
        public Object readResolve() {
            return DataManageTopComponent.getDefault();
        }
    }
}
