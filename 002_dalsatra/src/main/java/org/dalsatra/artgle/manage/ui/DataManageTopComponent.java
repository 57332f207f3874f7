/*
 * Builds a single NetBeans window that works as a launcher: a scrollable grid of titled button
 * panels, where each button opens a new dialog for pictures, frames, mats, scenes, users, login
 * settings, store records or server-backed resources. The private constructor builds the buttons
 * only when RightUser.isRight() passes; otherwise it leaves an empty component. Callers get the
 * instance through findInstance, which asks the window manager for the component registered under
 * PREFERRED_ID and falls back to the lazily created instance from getDefault. Serialization swaps
 * the component for ResolvableHelper, whose readResolve hands back that same instance.
 */
package org.dalsatra.artgle.manage.ui;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.dalsatra.artgle.login.RightUser;
import org.dalsatra.artgle.net.frame.NetFrameDialog;
import org.dalsatra.artgle.net.mat.NetMatDialog;
import org.dalsatra.artgle.net.picture.NetPictureDialog;
import org.dalsatra.artgle.net.scene.NetSceneDialog;
import org.dalsatra.artgle.store.ui.EditPurchaseDialog;
import org.dalsatra.artgle.store.ui.EditSaleDialog;
import org.dalsatra.artgle.store.ui.ListProductDialog;
import org.dalsatra.artgle.store.ui.ListPurchaseDialog;
import org.dalsatra.artgle.store.ui.ListSaleDialog;
import org.dalsatra.artgle.store.ui.ListStockDialog;
import org.dalsatra.artgle.ui.option.OptionDialog;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

final class DataManageTopComponent extends TopComponent {

    /**
     * Lazily created instance returned by getDefault. Both getDefault and findInstance are static
     * synchronized, so every read and write of this field happens under the class lock. Nothing
     * ever resets it, so the constructor and its registration check run at most once through
     * getDefault, and whatever that one run produced, full or empty, is what later callers
     * receive.
     */
    private static DataManageTopComponent defaultInstance;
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
     * Holds the picture group: the create, batch import, category, picture and craft buttons.
     * jPanel7 gives it a fixed width of 495 and places it in the top-left cell of the grid.
     */
    private JPanel helpPanel;
    /**
     * Holds the three scene buttons (create, scene type, scene). jPanel7 places it in the
     * right-hand column of the second row, beside jPanel2.
     */
    private JPanel jPanel1;
    /**
     * Holds the frame group: create frame, frame, material and style. It sits in the left column
     * of the second row, under helpPanel.
     */
    private JPanel jPanel2;
    /**
     * Holds the mat group: create mat, mat and texture. The vertical layout of jPanel7 puts it on
     * the first row, to the right of helpPanel.
     */
    private JPanel jPanel3;
    /**
     * Holds the four buttons that open server-backed dialogs. It is the last row of the grid, and
     * jPanel7 fixes its height at 105.
     */
    private JPanel jPanel4;
    /**
     * Holds the six store buttons (product, purchase, sale, stock and the two searches). At 6 × 83
     * + 5 × 18 = 588 px of buttons and gaps, it is the widest row of the grid.
     */
    private JPanel jPanel5;
    /**
     * Content panel that every titled panel sits on. It becomes the viewport view of jScrollPane1,
     * so when the window is smaller than the grid, the user scrolls and the fixed-size buttons are
     * not squeezed.
     */
    private JPanel jPanel7;
    private JScrollPane jScrollPane1;
    private JButton listOrderBtn;
    private JButton loginManageBtn;
    private JButton matManageBtn;
    private JButton materialManageBtn;
    private JButton netFrameBtn;
    /**
     * Despite its field name, this button gets its text from the artgle.mat key, and its handler
     * netFrameBtn1ActionPerformed opens NetMatDialog, not a frame dialog.
     */
    private JButton netFrameBtn1;
    private JButton netPictureBtn;
    private JButton netSceneBtn;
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
     * Holds create user, user, artist, provider and order buttons. Like helpPanel it is pinned to
     * 495 px wide, which keeps the start of the second column in line across the rows.
     */
    private JPanel sysManagePanel;
    /**
     * Holds the login, password and option buttons. It sits to the right of sysManagePanel on the
     * third row of the grid.
     */
    private JPanel sysManagePanel1;
    private JButton textureManageBtn;
    private JButton userManageBtn;
    /**
     * Package-visible path of the window icon. Unlike the "/icon/..." strings passed to
     * getClass().getResource in initComponents, it has no leading slash.
     */
    static final String ICON_PATH = "icon/dataManage.png";
    /**
     * Single key tying the window system to this class. preferredID returns it, and findInstance
     * passes the same string to findTopComponent, so changing it in one place only would make the
     * lookup miss.
     */
    private static final String PREFERRED_ID = "DataManageTopComponent";

    /**
     * Private so that instances come only through getDefault. When RightUser.isRight() is false, a
     * message is shown and the constructor returns early, leaving every button and panel field
     * null and no name or tooltip set. getDefault still caches that empty component. When the
     * check passes, the widgets are built first, then the localized window name and tooltip are
     * read from the package bundle.
     */
    private DataManageTopComponent() {
        // Unregistered users get a warning and an empty component
        if (!RightUser.isRight()) {
            // JOptionPane.showMessageDialog is modal, so this constructor and any synchronized
            // getDefault or findInstance call that triggered it, holding the class lock, wait
            // until the user closes the message. The null parent means the message box has no
            // owner window.
            JOptionPane.showMessageDialog(null,
                    NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.illegalRegister"));
            // Returning here skips initComponents, setName and setToolTipText, so the component
            // has no children. Any later code that reaches a button field on this instance would
            // find null.
            return;
        }
        // initComponents must complete before anything touches the button or panel fields. The
        // name and tooltip that follow do not depend on it but are only set on this successful
        // path.
        initComponents();
        setName(NbBundle.getMessage(DataManageTopComponent.class, "CTL_DataManageTopComponent"));
        setToolTipText(NbBundle.getMessage(DataManageTopComponent.class, "HINT_DataManageTopComponent"));
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is constructed before any property is set, so each layout block below can
        // refer to any button or panel regardless of which section it belongs to.
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel7 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        styleManageBtn = new javax.swing.JButton();
        materialManageBtn = new javax.swing.JButton();
        frameManageBtn = new javax.swing.JButton();
        createFrameBtn = new javax.swing.JButton();
        helpPanel = new javax.swing.JPanel();
        pictureManageBtn = new javax.swing.JButton();
        categoryManageBtn = new javax.swing.JButton();
        craftManageBtn = new javax.swing.JButton();
        createPictureBtn = new javax.swing.JButton();
        batchImportBtn = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        sceneTypeManageBtn = new javax.swing.JButton();
        sceneManageBtn = new javax.swing.JButton();
        createSceneBtn = new javax.swing.JButton();
        sysManagePanel = new javax.swing.JPanel();
        userManageBtn = new javax.swing.JButton();
        providerManageBtn = new javax.swing.JButton();
        artistManageBtn = new javax.swing.JButton();
        createUserBtn = new javax.swing.JButton();
        listOrderBtn = new javax.swing.JButton();
        sysManagePanel1 = new javax.swing.JPanel();
        loginManageBtn = new javax.swing.JButton();
        passwordManageBtn = new javax.swing.JButton();
        optionBtn = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        purchaseBtn = new javax.swing.JButton();
        saleBtn = new javax.swing.JButton();
        stockBtn = new javax.swing.JButton();
        searchPurchaseBtn = new javax.swing.JButton();
        searchSaleBtn = new javax.swing.JButton();
        productManageBtn = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        textureManageBtn = new javax.swing.JButton();
        matManageBtn = new javax.swing.JButton();
        createMatBtn = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        netPictureBtn = new javax.swing.JButton();
        netFrameBtn = new javax.swing.JButton();
        netFrameBtn1 = new javax.swing.JButton();
        netSceneBtn = new javax.swing.JButton();

        // The component holds one child, jScrollPane1, added at the very end, and a horizontal
        // BoxLayout lets that scroll pane stretch to fill the window. The grid itself keeps its
        // preferred size inside the viewport.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        jPanel7.setAutoscrolls(true);

        // Each titled border and each button label is read from the package Bundle by key when the
        // window is built. NbBundle.getMessage throws MissingResourceException for an absent key,
        // so a bad key fails construction, not later display.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.jPanel2.border"))); // NOI18N

        // Icons are looked up with an absolute "/icon/..." path, so every PNG must sit under icon/
        // at the classpath root; getResource returns null when the file is absent.
        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as the mnemonic marker
        // and strips it from the visible label.
        styleManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/style.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(styleManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "FrameStyleBtn")); // NOI18N
        // Horizontal CENTER with vertical BOTTOM puts the label under the icon. Every launcher
        // button repeats this pair, so a new button needs it too to match the tile look.
        styleManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        styleManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // The anonymous listener only forwards the event to a private handler method. Every button
        // is wired this way, so behaviour is changed in the handlers near the end of the class,
        // not here.
        styleManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                styleManageBtnActionPerformed(evt);
            }
        });

        materialManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/material.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(materialManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "FrameMaterialBtn")); // NOI18N
        materialManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        materialManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        materialManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                materialManageBtnActionPerformed(evt);
            }
        });

        frameManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/frames.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(frameManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "MangeFrameBtn")); // NOI18N
        frameManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        frameManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        frameManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                frameManageBtnActionPerformed(evt);
            }
        });

        // createFrameBtn uses the same createPicture.png icon as createPictureBtn; only the bundle
        // text under it tells the two apart.
        createFrameBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/createPicture.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(createFrameBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "NewFrame")); // NOI18N
        createFrameBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        createFrameBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        createFrameBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createFrameBtnActionPerformed(evt);
            }
        });

        // Single horizontal row: a container gap, then four buttons fixed at 83 px (minimum and
        // maximum both PREFERRED_SIZE around a preferred 83), separated by the platform's
        // unrelated gap. A trailing gap of preferred 103 can grow to Short.MAX_VALUE and absorbs
        // extra width. The buttons alone take 4 × 83 = 332 px.
        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(createFrameBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(frameManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(materialManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(styleManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(103, Short.MAX_VALUE))
        );

        // Links three buttons to one shared width. createFrameBtn is left out of the link, but its
        // own fixed 83 px keeps it the same width as the others.
        jPanel2Layout.linkSize(new java.awt.Component[] {frameManageBtn, materialManageBtn, styleManageBtn}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        // One CENTER-aligned parallel group, so the four 76 px buttons form a single row centred
        // against each other.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                .add(styleManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(materialManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(frameManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(createFrameBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // Same three buttons linked vertically. createFrameBtn again relies on its own fixed 76 px
        // instead.
        jPanel2Layout.linkSize(new java.awt.Component[] {frameManageBtn, materialManageBtn, styleManageBtn}, org.jdesktop.layout.GroupLayout.VERTICAL);

        // helpPanel takes its title from the DataManageTopComponent.helpPanel.border key, even
        // though the panel carries the picture buttons.
        helpPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.helpPanel.border"))); // NOI18N

        pictureManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/pictures.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(pictureManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "MangePictureBtn")); // NOI18N
        pictureManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        pictureManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        pictureManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pictureManageBtnActionPerformed(evt);
            }
        });

        categoryManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/categorys.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(categoryManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "CategoryBtn")); // NOI18N
        categoryManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        categoryManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        categoryManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                categoryManageBtnActionPerformed(evt);
            }
        });

        craftManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/craft.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(craftManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "MakeCraftBtn")); // NOI18N
        craftManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        craftManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        craftManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                craftManageBtnActionPerformed(evt);
            }
        });

        // createPictureBtn shares the createPicture.png icon with createFrameBtn.
        createPictureBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/createPicture.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(createPictureBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "NewPicture")); // NOI18N
        createPictureBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        createPictureBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        createPictureBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createPictureBtnActionPerformed(evt);
            }
        });

        // Batch import text comes from a key named after the button field, unlike the short keys
        // such as NewPicture used for its neighbours.
        batchImportBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/batchImport.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(batchImportBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.batchImportBtn.name")); // NOI18N
        batchImportBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        batchImportBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        batchImportBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                batchImportBtnActionPerformed(evt);
            }
        });

        // Five fixed 83 px buttons make 5 × 83 = 415 px, followed by unrelated gaps and a trailing
        // gap of at least 8 that can grow. Because jPanel7 pins this panel at 495 px, about 80 px
        // are left for the border and all the gaps around the buttons.
        org.jdesktop.layout.GroupLayout helpPanelLayout = new org.jdesktop.layout.GroupLayout(helpPanel);
        helpPanel.setLayout(helpPanelLayout);
        helpPanelLayout.setHorizontalGroup(
            helpPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(helpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(createPictureBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(batchImportBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(categoryManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(pictureManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(craftManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(8, Short.MAX_VALUE))
        );

        // Links all five picture buttons horizontally, so they share the widest preferred width,
        // which is 83 for each.
        helpPanelLayout.linkSize(new java.awt.Component[] {batchImportBtn, categoryManageBtn, craftManageBtn, createPictureBtn, pictureManageBtn}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        helpPanelLayout.setVerticalGroup(
            helpPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(helpPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                .add(batchImportBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(categoryManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(pictureManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(craftManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(createPictureBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // Vertical link of the same five buttons, so they share one height of 76.
        helpPanelLayout.linkSize(new java.awt.Component[] {batchImportBtn, categoryManageBtn, craftManageBtn, createPictureBtn, pictureManageBtn}, org.jdesktop.layout.GroupLayout.VERTICAL);

        // jPanel1 takes its title from its own border key and holds the scene buttons built next.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.jPanel1.border"))); // NOI18N

        sceneTypeManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/scenetype.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(sceneTypeManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "ManageSceneTypeBtn")); // NOI18N
        sceneTypeManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        sceneTypeManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        sceneTypeManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sceneTypeManageBtnActionPerformed(evt);
            }
        });

        sceneManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/scene.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(sceneManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "ManageSceneBtn")); // NOI18N
        sceneManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        sceneManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        sceneManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sceneManageBtnActionPerformed(evt);
            }
        });

        createSceneBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/createScene.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(createSceneBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "NewScene")); // NOI18N
        createSceneBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        createSceneBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        createSceneBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createSceneBtnActionPerformed(evt);
            }
        });

        // Unlike the other panels, the first gap here is a fixed 12 px (minimum, preferred and
        // maximum all 12) rather than the platform's unrelated gap; the second gap is the platform
        // one. The three buttons take 3 × 83 = 249 px, and the trailing container gap can stretch
        // to any width. No linkSize is applied.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(createSceneBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(12, 12, 12)
                .add(sceneTypeManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(sceneManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // CENTER-aligned single row, so the three 76 px scene buttons are centred on each other.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                .add(createSceneBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(sceneTypeManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(sceneManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // sysManagePanel takes its title from its own border key and holds the user, artist,
        // provider and order buttons.
        sysManagePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.sysManagePanel.border"))); // NOI18N

        userManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/users.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(userManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "ManageUserBtn")); // NOI18N
        userManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        userManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        userManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                userManageBtnActionPerformed(evt);
            }
        });

        providerManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/provider.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(providerManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "ManageProviderBtn")); // NOI18N
        providerManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // The button's own minimum, preferred and maximum sizes are all 83 × 61, but the layout
        // entries below give explicit sizes of 83 wide and 76 high. Those explicit values decide
        // the size this layout gives the button.
        providerManageBtn.setMaximumSize(new java.awt.Dimension(83, 61));
        providerManageBtn.setMinimumSize(new java.awt.Dimension(83, 61));
        providerManageBtn.setPreferredSize(new java.awt.Dimension(83, 61));
        providerManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        providerManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                providerManageBtnActionPerformed(evt);
            }
        });

        artistManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/artists.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(artistManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "ManageArtistBtn")); // NOI18N
        artistManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // Same 83 × 61 component sizes as providerManageBtn, likewise overridden by the explicit
        // 83 × 76 in the layout.
        artistManageBtn.setMaximumSize(new java.awt.Dimension(83, 61));
        artistManageBtn.setMinimumSize(new java.awt.Dimension(83, 61));
        artistManageBtn.setPreferredSize(new java.awt.Dimension(83, 61));
        artistManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        artistManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                artistManageBtnActionPerformed(evt);
            }
        });

        // createUserBtn has no explicit component sizes and relies only on the layout's fixed 83 ×
        // 76.
        createUserBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/createUser.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(createUserBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "NewUser")); // NOI18N
        createUserBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        createUserBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        createUserBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createUserBtnActionPerformed(evt);
            }
        });

        // listOrderBtn's text comes from a field-named key, like the batch import and store
        // buttons.
        listOrderBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/order.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(listOrderBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.listOrderBtn.name")); // NOI18N
        listOrderBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        listOrderBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        listOrderBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                listOrderBtnActionPerformed(evt);
            }
        });

        // Five buttons fixed at 83 px (415 px in total) with unrelated gaps and a trailing gap of
        // at least 8, the same pattern as helpPanel. Both panels are pinned to 495 px in jPanel7,
        // so the panels to their right start at the same x.
        org.jdesktop.layout.GroupLayout sysManagePanelLayout = new org.jdesktop.layout.GroupLayout(sysManagePanel);
        sysManagePanel.setLayout(sysManagePanelLayout);
        sysManagePanelLayout.setHorizontalGroup(
            sysManagePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sysManagePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(createUserBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(userManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(artistManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(providerManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(listOrderBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(8, Short.MAX_VALUE))
        );
        // The four buttons other than createUserBtn share a common baseline inside a TRAILING
        // group, while createUserBtn is aligned by its top edge (LEADING). Keep this split in mind
        // when changing any of their heights or icons, because the two sets are positioned by
        // different rules.
        sysManagePanelLayout.setVerticalGroup(
            sysManagePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sysManagePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                .add(sysManagePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(userManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(artistManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(providerManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(listOrderBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(org.jdesktop.layout.GroupLayout.LEADING, createUserBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // sysManagePanel1 takes its title from its own border key and holds the login, password
        // and option buttons.
        sysManagePanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.sysManagePanel1.border"))); // NOI18N

        loginManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/loginManage.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(loginManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "ManageLoginBtn")); // NOI18N
        loginManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        loginManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        loginManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loginManageBtnActionPerformed(evt);
            }
        });

        passwordManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/passwordManage.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(passwordManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "ManagePasswordBtn")); // NOI18N
        passwordManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        passwordManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        passwordManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                passwordManageBtnActionPerformed(evt);
            }
        });

        optionBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/config.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(optionBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.optionBtn.name")); // NOI18N
        optionBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        optionBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        optionBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                optionBtnActionPerformed(evt);
            }
        });

        // A fixed 10 px gap separates login from password, and the platform's unrelated gap comes
        // before options. The buttons total 3 × 83 = 249 px, and the trailing gap can grow.
        org.jdesktop.layout.GroupLayout sysManagePanel1Layout = new org.jdesktop.layout.GroupLayout(sysManagePanel1);
        sysManagePanel1.setLayout(sysManagePanel1Layout);
        sysManagePanel1Layout.setHorizontalGroup(
            sysManagePanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sysManagePanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(loginManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(passwordManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(optionBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // All three buttons are baseline-aligned, but password and login are 78 px high while
        // options is 76, so the row's height comes from the taller pair.
        sysManagePanel1Layout.setVerticalGroup(
            sysManagePanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sysManagePanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(passwordManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 78, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(optionBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(loginManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 78, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // jPanel5 takes its title from its own border key and holds the six store buttons.
        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.jPanel5.border"))); // NOI18N

        purchaseBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/purchase.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(purchaseBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.purchaseBtn.name")); // NOI18N
        purchaseBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        purchaseBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        purchaseBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                purchaseBtnActionPerformed(evt);
            }
        });

        saleBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/sale.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(saleBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.saleBtn.name")); // NOI18N
        saleBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        saleBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        saleBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saleBtnActionPerformed(evt);
            }
        });

        stockBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/stock.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(stockBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.stockBtn.name")); // NOI18N
        stockBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        stockBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        stockBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stockBtnActionPerformed(evt);
            }
        });

        searchPurchaseBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/purchaseSearch.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(searchPurchaseBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.searchPurchaseBtn.name")); // NOI18N
        // This tooltip is a literal English string, while every label comes from the bundle;
        // searchSaleBtn does the same.
        searchPurchaseBtn.setToolTipText("Purchase Search");
        searchPurchaseBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        searchPurchaseBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        searchPurchaseBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchPurchaseBtnActionPerformed(evt);
            }
        });

        searchSaleBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/saleSearch.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(searchSaleBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.searchSaleBtn.name")); // NOI18N
        searchSaleBtn.setToolTipText("Sale Search");
        searchSaleBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        searchSaleBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        searchSaleBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchSaleBtnActionPerformed(evt);
            }
        });

        // productManageBtn is the first button in the row even though it is built last in this
        // section; placement comes only from the order inside the layout groups.
        productManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/product.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(productManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.productManageBtn.name")); // NOI18N
        productManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        productManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        productManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                productManageBtnActionPerformed(evt);
            }
        });

        // Fixed 18 px gaps throughout: 6 × 83 + 5 × 18 = 498 + 90 = 588 px before the container
        // gaps. The trailing gap can stretch, so extra width collects on the right.
        org.jdesktop.layout.GroupLayout jPanel5Layout = new org.jdesktop.layout.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(productManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(purchaseBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(saleBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(stockBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(searchPurchaseBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(searchSaleBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // All six store buttons share one baseline at 76 px high.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(productManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(purchaseBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(saleBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(stockBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(searchPurchaseBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(searchSaleBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // jPanel3 takes its title from its own border key and holds the mat and texture buttons.
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "DataManageTopComponent.jPanel3.border"))); // NOI18N

        textureManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/texture.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(textureManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "ManageTextureBtn")); // NOI18N
        textureManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        textureManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        textureManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textureManageBtnActionPerformed(evt);
            }
        });

        matManageBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/mats.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(matManageBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "ManageMatBtn")); // NOI18N
        matManageBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        matManageBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        matManageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                matManageBtnActionPerformed(evt);
            }
        });

        createMatBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/createMat.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(createMatBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "NewMat")); // NOI18N
        createMatBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        createMatBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        createMatBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createMatBtnActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(createMatBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(matManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(textureManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                .add(matManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(textureManageBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(createMatBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // Title comes from the artgle.resource.system key rather than a field-named key, and the
        // four buttons below share the artgle.png icon, so only their text tells them apart.
        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "artgle.resource.system"))); // NOI18N

        // Each network button sets its own size to 83 × 63, but the layout's explicit 83 × 76
        // entries decide the size the layout uses.
        netPictureBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/artgle.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(netPictureBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "artgle.picture")); // NOI18N
        netPictureBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        netPictureBtn.setMaximumSize(new java.awt.Dimension(83, 63));
        netPictureBtn.setMinimumSize(new java.awt.Dimension(83, 63));
        netPictureBtn.setPreferredSize(new java.awt.Dimension(83, 63));
        netPictureBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        netPictureBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                netPictureBtnActionPerformed(evt);
            }
        });

        // Field and handler both carry the frame name, and the text comes from artgle.frame; the
        // handler opens NetFrameDialog.
        netFrameBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/artgle.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(netFrameBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "artgle.frame")); // NOI18N
        netFrameBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        netFrameBtn.setMaximumSize(new java.awt.Dimension(83, 63));
        netFrameBtn.setMinimumSize(new java.awt.Dimension(83, 63));
        netFrameBtn.setPreferredSize(new java.awt.Dimension(83, 63));
        netFrameBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        netFrameBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                netFrameBtnActionPerformed(evt);
            }
        });

        netFrameBtn1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/artgle.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(netFrameBtn1, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "artgle.mat")); // NOI18N
        netFrameBtn1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        netFrameBtn1.setMaximumSize(new java.awt.Dimension(83, 63));
        netFrameBtn1.setMinimumSize(new java.awt.Dimension(83, 63));
        netFrameBtn1.setPreferredSize(new java.awt.Dimension(83, 63));
        netFrameBtn1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        netFrameBtn1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                netFrameBtn1ActionPerformed(evt);
            }
        });

        // netSceneBtn is placed last in the row although the netFrameBtn1 (mat) button is built
        // before it.
        netSceneBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/artgle.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(netSceneBtn, org.openide.util.NbBundle.getMessage(DataManageTopComponent.class, "artgle.scene")); // NOI18N
        netSceneBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        netSceneBtn.setMaximumSize(new java.awt.Dimension(83, 63));
        netSceneBtn.setMinimumSize(new java.awt.Dimension(83, 63));
        netSceneBtn.setPreferredSize(new java.awt.Dimension(83, 63));
        netSceneBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        netSceneBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                netSceneBtnActionPerformed(evt);
            }
        });

        // Four 83 px buttons with fixed 18 px gaps make 4 × 83 + 3 × 18 = 332 + 54 = 386 px, then
        // a trailing gap of preferred 214 that can grow, giving 600 px after the leading container
        // gap.
        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(netPictureBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(netFrameBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(netFrameBtn1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(netSceneBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(214, Short.MAX_VALUE))
        );
        // Unlike the other panels, the vertical group here is sequential and ends with a container
        // gap below the baseline-aligned buttons. jPanel7 fixes the whole panel at 105 px high.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(netPictureBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(netFrameBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(netFrameBtn1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(netSceneBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Horizontal plan of the grid: a left column with helpPanel (495 px) over jPanel2, and a
        // non-resizable right column with jPanel1 and jPanel3. Below them, a TRAILING-aligned row
        // of sysManagePanel (495 px) and sysManagePanel1 with an 11 px tail, then jPanel5, then
        // jPanel4. A fixed 188 px margin closes the right side.
        org.jdesktop.layout.GroupLayout jPanel7Layout = new org.jdesktop.layout.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel7Layout.createSequentialGroup()
                        .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(helpPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 495, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel7Layout.createSequentialGroup()
                            .add(sysManagePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 495, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(sysManagePanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(11, 11, 11))
                        .add(jPanel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(188, 188, 188))
        );
        // Vertical plan: row one pairs helpPanel with jPanel3, and row two pairs jPanel2 with
        // jPanel1. The mat panel therefore sits top right and the scene panel under it, even
        // though both share one horizontal column. Next come the two system panels, aligned on
        // their bottom edges, then jPanel5, then jPanel4 at a fixed 105 px, and a 22 px bottom
        // margin.
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(helpPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(sysManagePanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(sysManagePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 105, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(22, 22, 22))
        );

        // jPanel7 must be fully laid out before it becomes the viewport view. The scroll pane then
        // shows it at its preferred size and scrolls when the window is smaller.
        jScrollPane1.setViewportView(jPanel7);

        // The scroll pane is the only child added to the component, so the horizontal BoxLayout
        // places just this one element.
        add(jScrollPane1);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each click builds a fresh dialog and shows it; no dialog is kept in a field, so this class
     * carries no state from one open to the next. ListFrameDialog is neither imported nor
     * qualified, so it belongs to this package, as do the other unimported dialogs below.
     */
    private void frameManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_frameManageBtnActionPerformed
        // These handlers run on the Swing event dispatch thread. Whatever the dialog's constructor
        // does, such as loading data, happens before setVisible.
        new ListFrameDialog().setVisible(true);
    }//GEN-LAST:event_frameManageBtnActionPerformed

    private void pictureManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pictureManageBtnActionPerformed
        new ListPictureDialog().setVisible(true);
    }//GEN-LAST:event_pictureManageBtnActionPerformed

    private void craftManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_craftManageBtnActionPerformed
        new ListCraftDialog().setVisible(true);
    }//GEN-LAST:event_craftManageBtnActionPerformed

    private void categoryManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_categoryManageBtnActionPerformed
        new ListCategoryDialog().setVisible(true);
    }//GEN-LAST:event_categoryManageBtnActionPerformed

    private void materialManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_materialManageBtnActionPerformed
        new ListMaterialDialog().setVisible(true);
    }//GEN-LAST:event_materialManageBtnActionPerformed

    private void styleManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_styleManageBtnActionPerformed
        new ListStyleDialog().setVisible(true);
    }//GEN-LAST:event_styleManageBtnActionPerformed

    private void createPictureBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_createPictureBtnActionPerformed
        // The create buttons build edit dialogs with no-argument constructors, so the dialog
        // starts without any record passed from this window.
        new EditPictureDialog().setVisible(true);
    }//GEN-LAST:event_createPictureBtnActionPerformed

    private void createFrameBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_createFrameBtnActionPerformed
        new EditFrameDialog().setVisible(true);
    }//GEN-LAST:event_createFrameBtnActionPerformed

    private void sceneTypeManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sceneTypeManageBtnActionPerformed
        new ListSceneTypeDialog().setVisible(true);
    }//GEN-LAST:event_sceneTypeManageBtnActionPerformed

    private void sceneManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sceneManageBtnActionPerformed
        new ListSceneDialog().setVisible(true);
    }//GEN-LAST:event_sceneManageBtnActionPerformed

    private void createSceneBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_createSceneBtnActionPerformed
        new EditSceneDialog().setVisible(true);
    }//GEN-LAST:event_createSceneBtnActionPerformed

    private void artistManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_artistManageBtnActionPerformed
        new ListArtistDialog().setVisible(true);
    }//GEN-LAST:event_artistManageBtnActionPerformed

    private void providerManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_providerManageBtnActionPerformed
        new ListProviderDialog().setVisible(true);
    }//GEN-LAST:event_providerManageBtnActionPerformed

    private void createUserBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_createUserBtnActionPerformed
        // Unlike the other create buttons, EditUserDialog takes a constructor argument, here null.
        // What null selects is decided inside that dialog.
        new EditUserDialog(null).setVisible(true);
    }//GEN-LAST:event_createUserBtnActionPerformed

    private void userManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_userManageBtnActionPerformed
        new ListUserDialog().setVisible(true);
    }//GEN-LAST:event_userManageBtnActionPerformed

    private void listOrderBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_listOrderBtnActionPerformed
        new ListOrderDialog().setVisible(true);
    }//GEN-LAST:event_listOrderBtnActionPerformed

    private void loginManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loginManageBtnActionPerformed
        // Login, password and option dialogs are opened the same way as the list dialogs; no
        // registration check is repeated here beyond the one in the constructor.
        new LoginManageDialog().setVisible(true);
    }//GEN-LAST:event_loginManageBtnActionPerformed

    private void passwordManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_passwordManageBtnActionPerformed
        new ManagePasswordDialog().setVisible(true);
    }//GEN-LAST:event_passwordManageBtnActionPerformed

    private void optionBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_optionBtnActionPerformed
        // OptionDialog is the one dialog opened from this window that comes from the ui.option
        // package.
        new OptionDialog().setVisible(true);
    }//GEN-LAST:event_optionBtnActionPerformed

    private void purchaseBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_purchaseBtnActionPerformed
        // The store handlers keep the dialog in a local variable, which has the same effect as the
        // chained call used elsewhere: nothing outlives the method in this class.
        EditPurchaseDialog dialog = new EditPurchaseDialog();
        dialog.setVisible(true);
    }//GEN-LAST:event_purchaseBtnActionPerformed

    private void saleBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saleBtnActionPerformed
        EditSaleDialog dialog = new EditSaleDialog();
        dialog.setVisible(true);
    }//GEN-LAST:event_saleBtnActionPerformed

    private void stockBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stockBtnActionPerformed
        ListStockDialog dialog = new ListStockDialog();
        dialog.setVisible(true);
    }//GEN-LAST:event_stockBtnActionPerformed

    private void productManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_productManageBtnActionPerformed
        ListProductDialog dialog = new ListProductDialog();
        dialog.setVisible(true);
    }//GEN-LAST:event_productManageBtnActionPerformed

    private void matManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_matManageBtnActionPerformed
        new ListMatDialog().setVisible(true);
    }//GEN-LAST:event_matManageBtnActionPerformed

    private void textureManageBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_textureManageBtnActionPerformed
        new ListTextureDialog().setVisible(true);
    }//GEN-LAST:event_textureManageBtnActionPerformed

    private void createMatBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_createMatBtnActionPerformed
        new EditMatDialog().setVisible(true);
    }//GEN-LAST:event_createMatBtnActionPerformed

    private void netPictureBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_netPictureBtnActionPerformed
        // The server check runs synchronously on the event dispatch thread before the dialog is
        // built, so the UI does not respond until canConnectToServer returns. On failure the
        // message is shown with this window as parent, and returning skips building the dialog
        // entirely.
        if (!NetworkUtil.canConnectToServer()) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(DataManageTopComponent.class, "canNotConnectServer"));
            return;
        }
        NetPictureDialog dialog = new NetPictureDialog();
        dialog.setVisible(true);
    }//GEN-LAST:event_netPictureBtnActionPerformed

    private void netFrameBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_netFrameBtnActionPerformed
        // Same gate as the picture handler: no NetFrameDialog is built unless the server check
        // passes.
        if (!NetworkUtil.canConnectToServer()) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(DataManageTopComponent.class, "canNotConnectServer"));
            return;
        }
        NetFrameDialog dialog = new NetFrameDialog();
        dialog.setVisible(true);
    }//GEN-LAST:event_netFrameBtnActionPerformed

    private void netSceneBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_netSceneBtnActionPerformed
        // Same gate again; NetSceneDialog is created only after a successful server check.
        if (!NetworkUtil.canConnectToServer()) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(DataManageTopComponent.class, "canNotConnectServer"));
            return;
        }
        NetSceneDialog dialog = new NetSceneDialog();
        dialog.setVisible(true);
    }//GEN-LAST:event_netSceneBtnActionPerformed

    private void netFrameBtn1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_netFrameBtn1ActionPerformed
        // Handler of netFrameBtn1, which carries the artgle.mat text; after the same server check
        // it opens NetMatDialog, not a frame dialog.
        if (!NetworkUtil.canConnectToServer()) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(DataManageTopComponent.class, "canNotConnectServer"));
            return;
        }
        NetMatDialog dialog = new NetMatDialog();
        dialog.setVisible(true);
    }//GEN-LAST:event_netFrameBtn1ActionPerformed

    private void searchPurchaseBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_searchPurchaseBtnActionPerformed
        // The two search buttons open the imported list dialogs from the store.ui package, not
        // edit dialogs.
        new ListPurchaseDialog().setVisible(true);
    }//GEN-LAST:event_searchPurchaseBtnActionPerformed

    private void searchSaleBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_searchSaleBtnActionPerformed
        new ListSaleDialog().setVisible(true);
    }//GEN-LAST:event_searchSaleBtnActionPerformed

    private void batchImportBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_batchImportBtnActionPerformed
        // JBatchAddPictureDialog is unqualified and not imported, so it comes from this package
        // like the other picture dialogs.
        new JBatchAddPictureDialog().setVisible(true);
    }//GEN-LAST:event_batchImportBtnActionPerformed

    /**
     * Gets the default instance, creating it on first use.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized DataManageTopComponent getDefault() {
        // First call runs the private constructor and stores the result, including the empty,
        // button-less component built when the registration check fails. Later calls return the
        // stored object unchanged.
        if (defaultInstance == null) {
            defaultInstance = new DataManageTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the DataManageTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized DataManageTopComponent findInstance() {
        // Looks the component up by PREFERRED_ID in the window manager. A null result means the
        // window system has no component under that ID, so the code logs a warning and falls back
        // to getDefault. Because both methods are static synchronized on this class, the nested
        // getDefault call re-enters a lock already held.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(DataManageTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        // The normal path: the window system's component for this ID is of this class and is
        // returned directly.
        if (win instanceof DataManageTopComponent) {
            return (DataManageTopComponent) win;
        }
        // Reached when the ID resolves to a component of another class; after the warning, the
        // local instance from getDefault is returned instead of that foreign component.
        Logger.getLogger(DataManageTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID +
                "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // PERSISTENCE_NEVER tells the window system not to store this component between sessions,
        // so it is not restored automatically at the next start.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentActivated() {
        // Each activation calls the two TCManager helpers before requesting activation; both run
        // on every activation, not just the first.
        TCManager.closePropertiesTC();
        TCManager.closeExplorerTC();
        // requestActive is called from inside the activation callback, so this component asks the
        // window system to make it the active one each time it is activated.
        requestActive();
    }

    @Override
    public Object writeReplace() {
        // Serialization writes a stateless ResolvableHelper in place of this component, so none of
        // the Swing widgets or their state is written out.
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    final static class ResolvableHelper implements Serializable {

        /**
         * Fixed version number, so a stream written by this class stays readable while the helper
         * keeps no fields.
         */
        private static final long serialVersionUID = 1L;

        public Object readResolve() {
            // Returns the shared instance instead of a copy, so deserialization never creates a
            // second component; if none exists yet, getDefault builds it, registration check
            // included.
            return DataManageTopComponent.getDefault();
        }
    }

    /**
     * Scans the registry's opened components and returns the first one of this class, or null when
     * none is open. Membership in the opened set counts here, not visibility on screen. The method
     * is not synchronized and does not touch defaultInstance.
     */
    public static DataManageTopComponent findShowingDataManageTopTopComponent() {
        // The order in which the opened set yields its members is whatever the registry's Set
        // provides, so with several instances open, which one is returned depends on that order.
        Set<TopComponent> tcs = TopComponent.getRegistry().getOpened();
        Iterator<TopComponent> i = tcs.iterator();
        while (i.hasNext()) {
            TopComponent tc = i.next();
            if (tc instanceof DataManageTopComponent) {
                return (DataManageTopComponent) tc;
            }
        }
        // Null means no instance is open; callers must handle it, because this method never falls
        // back to getDefault.
        return null;
    }
}
