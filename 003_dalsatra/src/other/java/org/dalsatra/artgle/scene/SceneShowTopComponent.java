/*
 * Shows one scene as an editable composition: a background picture in the background layer of a
 * ShowScene, plus any number of resizable picture widgets, each paired with a SceneCell in
 * widgetMap. One cell at a time is current; setCurrentCell updates the side panel and the
 * per-picture buttons, and the other button rows resize the background or zoom the whole view. The
 * three-argument constructor adds the first picture and makes it current, and addScene must follow
 * it to load the scene image, name the tab and fit picture and background. Only after that can
 * addImage and setBackImage run, since both read the scene. generateImage flattens the background
 * and every picture into a BufferedImage, which printing uses, and the static finders look up open
 * instances through the NetBeans window system.
 */
package org.dalsatra.artgle.scene;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.action.ClickAction;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.ui.SceneSizeDialog;
import org.dalsatra.artgle.ui.SelectFavoriteDialog;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.PrintUtil;
import org.dalsatra.artgle.utils.TopComponentUtil;
import org.dalsatra.ui.widget.FixImageWidget;
import org.dalsatra.ui.widget.ResizableImageWidget;
import org.jdesktop.layout.GroupLayout;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.CloneableTopComponent;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class SceneShowTopComponent extends CloneableTopComponent {

    /**
     * Looked up once per instance when it is built; addScene and generateImage(int, int) use it to
     * load the full-size image of a scene.
     */
    private ImageLoadService imageLoadService = (ImageLoadService) ServiceLocator.findService(ImageLoadService.class);
    /**
     * View of showScene that initComponents wraps in the central scroll pane; it stays null for
     * the no-argument constructor, which creates no showScene.
     */
    private JComponent myView;
    private ShowScene showScene;
    /**
     * Created by the first setBackImage call with a non-null image and reused after that. Both
     * generateImage methods need it, and they subtract its location from each picture's location
     * so that pictures are placed relative to the background's top-left corner.
     */
    private FixImageWidget backImageWidget;
    private Scene scene;
    /**
     * Full-size scene image loaded by addScene; addImage sizes new pictures against its height and
     * fitBackImage scales it to the view.
     */
    private BufferedImage sceneImage;
    /**
     * Pairs each picture widget with its cell; its keys are the widgets that generateImage draws.
     * Because it is a HashMap, the order in which overlapping pictures are drawn and the cell
     * chosen after a removal do not follow the order in which pictures were added.
     */
    private Map<ResizableImageWidget, SceneCell> widgetMap = new HashMap<ResizableImageWidget, SceneCell>();
    /**
     * Selected cell, or null. setCurrentCell disables the four per-picture buttons when this
     * becomes null and enables them again when a cell replaces null.
     */
    private SceneCell currentCell;
    /**
     * Height handed to currentCell.a when addScene runs; set by the constructor and by initImage.
     */
    private float height;
    /**
     * One action instance shared by every picture widget created in initImage and addImage; the
     * background widget does not get it.
     */
    private WidgetAction clickAction = new ClickAction(this);
    private boolean changed;

    /**
     * Builds the form without a scene view: showScene and myView stay null, so the scene area
     * starts empty and the methods that use showScene must not be called on this instance.
     */
    public SceneShowTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(SceneShowTopComponent.class, "CTL_SceneShowTopComponent"));
        setToolTipText(NbBundle.getMessage(SceneShowTopComponent.class, "HINT_SceneShowTopComponent"));
        // Asks the window system to keep this non-persistent component in its model after it is
        // closed.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
    }

    public SceneShowTopComponent(String name, Image image, float height) {
        // Must come before initComponents, which wraps myView in the central scroll pane; if
        // myView were still null there, that pane would start empty.
        showScene = new ShowScene();
        myView = showScene.createView();
        initComponents();
        // satelliteViewPane is only created inside initComponents, so this has to follow it.
        satelliteViewPane.setViewportView(showScene.createSatelliteView());
        setName(NbBundle.getMessage(SceneShowTopComponent.class, "CTL_SceneShowTopComponent"));
        setToolTipText(NbBundle.getMessage(SceneShowTopComponent.class, "HINT_SceneShowTopComponent"));
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
        // Adds the first picture and makes it the current cell, which addScene later depends on.
        initImage(name, image, height);
        this.height = height;
    }

    /**
     * The canvas takes the background widget's on-screen size, and each picture is drawn at its
     * on-screen offset from the background, for example a picture at (150, 80) over a background
     * at (50, 30) lands at (100, 50). Parts outside the canvas are cut off, and TYPE_INT_RGB keeps
     * no alpha in the result. backImageWidget must already be set.
     */
    public BufferedImage generateImage() {
        Image image = backImageWidget.getResizedImage();
        BufferedImage buffImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = buffImage.createGraphics();
        g.drawImage(image, 0, 0, null);
        for (ResizableImageWidget widget : widgetMap.keySet()) {
            ResizableImageWidget w = widget;
            Point point = w.getPreferredLocation();
            Point backPoint = backImageWidget.getPreferredLocation();
            Point loc = new Point((int) (point.getX() - backPoint.getX()), (int) (point.getY() - backPoint.getY()));
            Image img = w.getResizedImage();
            g.drawImage(img, (int) loc.getX(), (int) loc.getY(), null);
        }
        g.dispose();
        return buffImage;
    }

    public BufferedImage generateChangedImage() {
        return generateImage();
    }

    /**
     * Renders the same layout at a requested size, taking quality from the originals: the full
     * scene image is reloaded and stretched to width by height, and each picture's original image
     * is scaled by the on-screen-to-output ratio. Only the width sets that ratio, so if the
     * target's aspect differs from the background's, pictures still follow the width scale. The
     * local sceneImage and the height parameter hide the fields of the same names.
     */
    public BufferedImage generateImage(int width, int height) {
        Image fixImage = backImageWidget.getResizedImage();
        BufferedImage sceneImage = imageLoadService.loadSceneImage(scene);
        // On-screen background width over output width, for example 400 / 1200 = 0.333. Dividing
        // positions and sizes by it maps an offset of (100, 50) and size 80 by 60 to (300, 150)
        // and 240 by 180. width and height must be positive, because BufferedImage rejects a zero
        // size.
        float ratio = (float) fixImage.getWidth(null) / (float) width;
        BufferedImage buffImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = buffImage.createGraphics();
        g.drawImage(sceneImage, 0, 0, width, height, null);
        for (ResizableImageWidget widget : widgetMap.keySet()) {
            ResizableImageWidget w = widget;
            Point point = w.getPreferredLocation();
            Point backPoint = backImageWidget.getPreferredLocation();
            Point loc = new Point((int) (point.getX() - backPoint.getX()), (int) (point.getY() - backPoint.getY()));
            Image image = w.getImage();
            Image resizeImage = w.getResizedImage();
            // intValue truncates toward zero, so fractional pixels are dropped from both the size
            // and the position.
            int imageWidth = new Float(resizeImage.getWidth(null) / ratio).intValue();
            int imageHeight = new Float(resizeImage.getHeight(null) / ratio).intValue();
            g.drawImage(image, new Float((float) loc.getX() / ratio).intValue(), new Float((float) loc.getY() / ratio).intValue(), imageWidth, imageHeight, null);
        }
        g.dispose();
        return buffImage;
    }

    /**
     * Registers a picture at the widget's own default size, unlike addImage, which sizes it
     * against the scene. The new cell is given 300, 300 through its a method before it becomes
     * current, and the stored height is replaced.
     */
    public void initImage(String name, Image image, float height) {
        this.height = height;
        ResizableImageWidget imageWidget = new ResizableImageWidget(name, showScene, image);
        imageWidget.getActions().addAction(clickAction);
        showScene.addWidget(imageWidget);
        SceneCell sceneCell = new SceneCell(name, image, imageWidget);
        sceneCell.a(300, 300);
        widgetMap.put(imageWidget, sceneCell);
        setCurrentCell(sceneCell);
        showScene.validate();
    }

    /**
     * Needs addScene to have run, since it reads scene and sceneImage.
     */
    public void addImage(String name, Image image, float ratio) {
        // For example, a scene height of 2.8 and step 0.8 give 2.8 + 0.2 = 3.0.
        float sceneheight = scene.getHeight() + (float) scene.getStep() / 4f;
        ResizableImageWidget widget = new ResizableImageWidget(name, showScene, image);
        widget.getActions().addAction(clickAction);
        // Picture height is the scene image height scaled by ratio over the scene height, for
        // example floor(600 * 1.5 / 3.0) = 300 pixels.
        int imageHeight = (int) Math.floor(sceneImage.getHeight() * ratio / sceneheight);
        // Keeps the picture's aspect with integer arithmetic, multiplying before dividing: a 200
        // by 100 image at 300 high gives 300 * 200 / 100 = 600 wide. The image must be loaded,
        // because a height of 0 from getHeight throws ArithmeticException and -1 gives a negative
        // width.
        int imageWidth = imageHeight * image.getWidth(null) / image.getHeight(null);
        widget.setPreferredSize(new Dimension(imageWidth, imageHeight));
        showScene.addWidget(widget);
        SceneCell cell = new SceneCell(name, image, widget);
        widgetMap.put(widget, cell);
        setCurrentCell(cell);
        showScene.validate();
    }

    /**
     * A null cell clears the selection and disables the four per-picture buttons. Otherwise the
     * buttons are only switched on when coming from no selection, since they are already on when
     * one cell replaces another.
     */
    public void setCurrentCell(SceneCell cell) {
        if (cell == null) {
            increasePicBtn.setEnabled(false);
            decreasePicBtn.setEnabled(false);
            resetPicBtn.setEnabled(false);
            removePicBtn.setEnabled(false);
            currentCell = null;
            return;
        }
        if (currentCell == null) {
            increasePicBtn.setEnabled(true);
            decreasePicBtn.setEnabled(true);
            resetPicBtn.setEnabled(true);
            removePicBtn.setEnabled(true);
        }
        currentCell = cell;
        currentImageNameLabel.setText(currentCell.getName());
        // 184 by 141 matches the width and fixed height that jPanel1's layout gives
        // currentImageLabel. The cell's image must be a BufferedImage, or the cast throws
        // ClassCastException.
        currentImageLabel.setIcon(new ImageIcon(ImageUtil.resize((BufferedImage) currentCell.getImage(), 184, 141)));
    }

    /**
     * Any widget that is not a key in widgetMap, such as the background widget, yields null, which
     * clears the selection.
     */
    public void setCurrentWidget(Widget widget) {
        setCurrentCell(widgetMap.get(widget));
    }

    /**
     * A null image takes the background widget out of the background layer and returns before any
     * sizing or centring. The first non-null image creates the widget, named after the scene, so
     * scene must already be set.
     */
    public void setBackImage(Image image) {
        if (image == null) {
            showScene.getBackgroundLayer().removeChild(backImageWidget);
            return;
        }
        if (backImageWidget == null) {
            backImageWidget = new FixImageWidget(scene.getName(), showScene, image);
            // Placed behind the other widgets so the pictures are drawn on top of the background.
            backImageWidget.bringToBack();
            showScene.getBackgroundLayer().addChild(backImageWidget);
        } else {
            backImageWidget.setImage(image);
        }
        // Sets the scene bounds to the part of the scroll pane that is visible right now, before
        // the widget is centred.
        showScene.setPreferredBounds(sceneShowPane.getVisibleRect());
        backImageWidget.center();
    }

    /**
     * Order matters. currentCell must exist, which the three-argument constructor ensures, and
     * scene must be assigned before fitBackImage, because setBackImage names the new background
     * widget after it. fitCurrentCell sets the scene bounds that fitBackImage then reads, so
     * swapping the last two calls would size the background from stale bounds.
     */
    public void addScene(Scene scene) {
        sceneImage = imageLoadService.loadSceneImage(scene);
        currentCell.a(scene, sceneImage, height);
        this.scene = scene;
        setName(scene.getName());
        this.fitCurrentCell();
        this.fitBackImage();
    }

    /** Builds the form: scene view, control panels and satellite view. */
    private void initComponents() {
        // myView is null when the no-argument constructor is used, which leaves the pane without a
        // view.
        sceneShowPane = new JScrollPane(myView);
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        increaseBackBtn = new JButton();
        decreaseBackBtn = new JButton();
        resetBackBtn = new JButton();
        jPanel5 = new JPanel();
        increaseAllBtn = new JButton();
        resetAllBtn = new JButton();
        decreaseAllBtn = new JButton();
        jPanel6 = new JPanel();
        saveBtn = new JButton();
        closeBtn = new JButton();
        printBtn = new JButton();
        AddFavoriteImageBtn = new JButton();
        maxBtn = new JButton();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        currentImageNameLabel = new JLabel();
        currentImageLabel = new JLabel();
        increasePicBtn = new JButton();
        decreasePicBtn = new JButton();
        resetPicBtn = new JButton();
        removePicBtn = new JButton();
        satelliteViewPane = new JScrollPane();

        setLayout(new BorderLayout());
        add(sceneShowPane, BorderLayout.CENTER);

        jPanel4.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.jPanel4.border"))); // NOI18N

        Mnemonics.setLocalizedText(increaseBackBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.increaseBtn.txt")); // NOI18N
        increaseBackBtn.setMargin(new Insets(2, 9, 2, 9));
        increaseBackBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Grows the background by 5 pixels in width and scales its height to keep the
                // aspect: 400 by 300 becomes 405 by 303, since 300 * 405 / 400 = 303.75 is
                // truncated. backImageWidget must already exist.
                Rectangle rect = backImageWidget.getPreferredBounds();
                int width = rect.width;
                int height = rect.height;
                int iw = width + 5;
                rect.setSize(iw, new Float((float) height * iw / width).intValue());
                backImageWidget.setPreferredBounds(rect);
                showScene.validate();
            }
        });

        Mnemonics.setLocalizedText(decreaseBackBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.decreaseBtn.txt")); // NOI18N
        decreaseBackBtn.setMargin(new Insets(2, 9, 2, 9));
        decreaseBackBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                Rectangle rect = backImageWidget.getPreferredBounds();
                int width = rect.width;
                int height = rect.height;
                int iw = width - 5;
                // Shrinks only while the new width stays above 20, so a background 400 wide can
                // step down to 25 but no further.
                if (iw > 20) {
                    rect.setSize(iw, new Float((float) height * iw / width).intValue());
                    backImageWidget.setPreferredBounds(rect);
                    showScene.validate();
                }
            }
        });

        Mnemonics.setLocalizedText(resetBackBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.resetBtn.txt")); // NOI18N
        resetBackBtn.setMargin(new Insets(2, 9, 2, 9));
        resetBackBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Rescales the scene image to the scene's current preferred bounds and centres it
                // again, discarding manual resizing.
                SceneShowTopComponent.this.fitBackImage();
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().add(increaseBackBtn).addPreferredGap(0).add(decreaseBackBtn).addPreferredGap(0).add(resetBackBtn)));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createParallelGroup(3).add(increaseBackBtn).add(decreaseBackBtn).add(resetBackBtn)));
        jPanel5.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.jPanel5.border"))); // NOI18N

        Mnemonics.setLocalizedText(increaseAllBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.increaseBtn.txt")); // NOI18N
        increaseAllBtn.setMargin(new Insets(2, 9, 2, 9));
        increaseAllBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Zooms the whole view, background and pictures together, in steps of 0.1, for
                // example 1.0 to 1.1.
                showScene.setZoomFactor(showScene.getZoomFactor() + 0.1);
                showScene.validate();
                repaint();
            }
        });

        Mnemonics.setLocalizedText(resetAllBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.resetBtn.txt")); // NOI18N
        resetAllBtn.setMargin(new Insets(2, 9, 2, 9));
        resetAllBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Returns the view to 100 percent without touching any widget's own size.
                showScene.setZoomFactor(1.0);
                showScene.validate();
                repaint();
            }
        });

        Mnemonics.setLocalizedText(decreaseAllBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.decreaseBtn.txt")); // NOI18N
        decreaseAllBtn.setMargin(new Insets(2, 9, 2, 9));
        decreaseAllBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Each click lowers the zoom factor by 0.1, for example 1.0 to 0.9.
                showScene.setZoomFactor(showScene.getZoomFactor() - 0.1);
                showScene.validate();
                repaint();
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel5Layout.createSequentialGroup().add(increaseAllBtn).addPreferredGap(0).add(decreaseAllBtn).addPreferredGap(0).add(resetAllBtn)));
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel5Layout.createParallelGroup(3).add(increaseAllBtn).add(decreaseAllBtn).add(resetAllBtn)));
        jPanel6.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.jPanel6.border"))); // NOI18N

        Mnemonics.setLocalizedText(saveBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SavePictureBtn")); // NOI18N
        saveBtn.setActionCommand(NbBundle.getMessage(SceneShowTopComponent.class, "SavePictureBtn")); // NOI18N
        saveBtn.setMargin(new Insets(2, 9, 2, 9));
        saveBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Saving goes through SceneSizeDialog, which is given this component.
                new SceneSizeDialog(SceneShowTopComponent.this).setVisible(true);
            }
        });

        Mnemonics.setLocalizedText(closeBtn, NbBundle.getMessage(SceneShowTopComponent.class, "CloseBtn")); // NOI18N
        closeBtn.setMargin(new Insets(2, 9, 2, 9));
        closeBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // The component only closes after the user answers yes; componentClosed then
                // decides whether the thumbnail view closes as well.
                int i = JOptionPane.showConfirmDialog(SceneShowTopComponent.this, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.confirm.close"), "", JOptionPane.YES_NO_OPTION);
                if (i == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        });

        Mnemonics.setLocalizedText(printBtn, NbBundle.getMessage(SceneShowTopComponent.class, "PrintPictureBtn")); // NOI18N
        printBtn.setMargin(new Insets(2, 9, 2, 9));
        printBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                PrintUtil.print(new Printable() {

                    // The composite is built on every call, including the one that returns
                    // NO_SUCH_PAGE, and is drawn unscaled at the graphics origin; pf is not
                    // consulted. Only page 0 exists.
                    public int print(Graphics gra, PageFormat pf, int pageIndex) {
                        gra.drawImage(generateImage(), 0, 0, null);
                        if (pageIndex == 0) {
                            return Printable.PAGE_EXISTS;
                        } else {
                            return Printable.NO_SUCH_PAGE;
                        }
                    }
                });
            }
        });

        Mnemonics.setLocalizedText(AddFavoriteImageBtn, NbBundle.getMessage(SceneShowTopComponent.class, "AddFavoritePictureBtn")); // NOI18N
        AddFavoriteImageBtn.setMargin(new Insets(2, 9, 2, 9));
        AddFavoriteImageBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Picking a favourite goes through SelectFavoriteDialog, which is given this
                // component.
                new SelectFavoriteDialog(SceneShowTopComponent.this).setVisible(true);
            }
        });

        Mnemonics.setLocalizedText(maxBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.maxBtn.txt")); // NOI18N
        maxBtn.setMargin(new Insets(2, 9, 2, 9));
        maxBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(jPanel6Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel6Layout.createSequentialGroup().addContainerGap().add(AddFavoriteImageBtn, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE).addPreferredGap(0).add(saveBtn).addPreferredGap(0).add(printBtn).addPreferredGap(0).add(maxBtn).addPreferredGap(0).add(closeBtn).addContainerGap(-1, 32767)));
        jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel6Layout.createSequentialGroup().add(jPanel6Layout.createParallelGroup(3).add(AddFavoriteImageBtn).add(saveBtn).add(printBtn).add(maxBtn).add(closeBtn)).addContainerGap(-1, 32767)));
        GroupLayout layout1 = new GroupLayout(jPanel2);
        jPanel2.setLayout(layout1);
        layout1.setHorizontalGroup(layout1.createParallelGroup(GroupLayout.LEADING).add(layout1.createSequentialGroup().addContainerGap().add(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(0).add(jPanel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(0).add(jPanel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, 32767)));
        layout1.setVerticalGroup(layout1.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout1.createSequentialGroup().addContainerGap().add(layout1.createParallelGroup(GroupLayout.TRAILING).add(jPanel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, jPanel5, GroupLayout.DEFAULT_SIZE, 68, 32767).add(GroupLayout.LEADING, jPanel4, GroupLayout.DEFAULT_SIZE, 68, 32767)).addContainerGap()));

        add(jPanel2, BorderLayout.SOUTH);

        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.jPanel3.border"))); // NOI18N

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.jPanel1.border"))); // NOI18N

        currentImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        currentImageLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        Mnemonics.setLocalizedText(increasePicBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.increaseBtn.txt")); // NOI18N
        increasePicBtn.setMargin(new Insets(2, 5, 2, 5));
        increasePicBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Takes the preferred bounds if they were set explicitly, then the current bounds,
                // then the computed preferred bounds as a last fallback. Width grows by 5 with the
                // aspect kept, so 100 by 50 becomes 105 by 52.
                if (currentCell != null) {
                    ResizableImageWidget widget = currentCell.getWidget();
                    Rectangle rect = null;
                    if (widget.isPreferredBoundsSet()) {
                        rect = widget.getPreferredBounds();
                    }
                    if (rect == null) {
                        rect = widget.getBounds();
                    }
                    if (rect == null) {
                        rect = widget.getPreferredBounds();
                    }
                    int width = rect.width;
                    int height = rect.height;
                    int iw = width + 5;
                    rect.setSize(iw, new Float((float) height * iw / width).intValue());
                    widget.setPreferredBounds(rect);
                    showScene.validate();
                }
            }
        });

        Mnemonics.setLocalizedText(decreasePicBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.decreaseBtn.txt")); // NOI18N
        decreasePicBtn.setMargin(new Insets(2, 5, 2, 5));
        decreasePicBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                if (currentCell != null) {
                    ResizableImageWidget widget = currentCell.getWidget();
                    Rectangle rect = null;
                    if (widget.isPreferredBoundsSet()) {
                        rect = widget.getPreferredBounds();
                    }
                    if (rect == null) {
                        rect = widget.getBounds();
                    }
                    if (rect == null) {
                        rect = widget.getPreferredBounds();
                    }
                    int width = rect.width;
                    int height = rect.height;
                    // Shrinks only while the new width stays above 20. Otherwise it uses the same
                    // bounds fallback and aspect rule as the increase button.
                    int iw = width - 5;
                    if (iw > 20) {
                        rect.setSize(iw, new Float((float) height * iw / width).intValue());
                        widget.setPreferredBounds(rect);
                        showScene.revalidate();
                        showScene.validate();
                    }
                }
            }
        });

        Mnemonics.setLocalizedText(resetPicBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.resetBtn.txt")); // NOI18N
        resetPicBtn.setMargin(new Insets(2, 5, 2, 5));
        resetPicBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Restores the picture to its cell's stored dimension and centres it.
                SceneShowTopComponent.this.fitCurrentCell();
            }
        });

        Mnemonics.setLocalizedText(removePicBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.removeBtn.txt")); // NOI18N
        removePicBtn.setMargin(new Insets(2, 5, 2, 5));
        removePicBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Assumes a current cell; the button is disabled whenever setCurrentCell(null) has
                // run, as the empty-map branch below does.
                showScene.removeWidget(currentCell.getWidget());
                showScene.validate();

                // Removing the entry first ensures the removed cell cannot be picked as the next
                // current cell.
                widgetMap.remove(currentCell.getWidget());
                if (widgetMap.size() == 0) {
                    SceneShowTopComponent.this.setCurrentCell(null);
                } else {
                    // Picks whichever cell the HashMap yields first, which need not be the most
                    // recently added one.
                    SceneShowTopComponent.this.setCurrentCell((SceneCell) widgetMap.values().toArray()[0]);
                }
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(increasePicBtn).addPreferredGap(0).add(decreasePicBtn).addPreferredGap(0).add(resetPicBtn).addPreferredGap(0).add(removePicBtn)).add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, currentImageNameLabel, GroupLayout.DEFAULT_SIZE, -1, 32767).add(GroupLayout.LEADING, currentImageLabel, GroupLayout.DEFAULT_SIZE, 184, 32767))).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(currentImageNameLabel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).addPreferredGap(0).add(currentImageLabel, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE).addPreferredGap(0, -1, 32767).add(jPanel1Layout.createParallelGroup(3).add(increasePicBtn).add(decreasePicBtn).add(resetPicBtn).add(removePicBtn)).add(17, 17, 17)));
        satelliteViewPane.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.satelliteViewPane.border"))); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(satelliteViewPane, GroupLayout.DEFAULT_SIZE, 281, 32767).add(jPanel1, GroupLayout.DEFAULT_SIZE, -1, 32767));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().add(satelliteViewPane, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE).addPreferredGap(0).add(jPanel1, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        add(jPanel3, BorderLayout.WEST);
    }

    private JButton AddFavoriteImageBtn;
    private JButton closeBtn;
    private JLabel currentImageLabel;
    private JLabel currentImageNameLabel;
    private JButton decreaseAllBtn;
    private JButton decreaseBackBtn;
    private JButton decreasePicBtn;
    private JButton increaseAllBtn;
    private JButton increaseBackBtn;
    private JButton increasePicBtn;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JButton maxBtn;
    private JButton printBtn;
    private JButton removePicBtn;
    private JButton resetAllBtn;
    private JButton resetBackBtn;
    private JButton resetPicBtn;
    private JScrollPane satelliteViewPane;
    private JButton saveBtn;
    private JScrollPane sceneShowPane;

    /**
     * Returns a new, empty instance.
     */
    public static synchronized SceneShowTopComponent getDefault() {
        // Each call builds a separate instance through the no-argument constructor, so it has no
        // scene view and no pictures.
        SceneShowTopComponent instance = new SceneShowTopComponent();
        return instance;
    }

    /**
     * Finds the scene view currently showing in the editor mode, or null.
     */
    public static SceneShowTopComponent findShowingSceneTopComponent() {
        WindowManager windowManager = WindowManager.getDefault();
        Set<? extends Mode> modes = windowManager.getModes();
        Mode result = null;
        for (Mode mode : modes) {
            // Only the mode named editor, compared ignoring case, is searched; scene views docked
            // in other modes are not found.
            if (mode.getName().equalsIgnoreCase("editor")) {
                result = mode;
                break;
            }
        }
        if (result != null) {
            TopComponent[] tcs = result.getTopComponents();
            for (TopComponent comp : tcs) {
                // Returns the first visible match in the mode's order, so with several scene views
                // only the one on screen is found.
                if (comp.isShowing() && (comp instanceof SceneShowTopComponent)) {
                    return (SceneShowTopComponent) comp;
                }
            }
        }
        return null;
    }

    /**
     * Finds all opened scene views.
     */
    public static List<SceneShowTopComponent> findShowingSceneTopComponents() {
        // Includes every opened scene view, visible or not, in the order the registry's set yields
        // them.
        Set<TopComponent> tcs = TopComponent.getRegistry().getOpened();
        List<SceneShowTopComponent> result = new ArrayList<SceneShowTopComponent>();
        for (TopComponent tc : tcs) {
            if (tc instanceof SceneShowTopComponent) {
                result.add((SceneShowTopComponent) tc);
            }
        }
        return result;
    }

    /**
     * Collects the scenes of all opened scene views.
     */
    public static List<Scene> findShowingScene() {
        Set<TopComponent> tcs = TopComponent.getRegistry().getOpened();
        List<Scene> result = new ArrayList<Scene>();
        for (TopComponent tc : tcs) {
            if (tc instanceof SceneShowTopComponent) {
                // A view that has not had addScene called contributes a null scene.
                result.add(((SceneShowTopComponent) tc).getScene());
            }
        }
        return result;
    }

    public static SceneShowTopComponent findShowingScene(Scene scene) {
        Set<TopComponent> tcs = TopComponent.getRegistry().getOpened();
        for (TopComponent tc : tcs) {
            if (tc instanceof SceneShowTopComponent) {
                SceneShowTopComponent showing = (SceneShowTopComponent) tc;
                // Compares by identity, not equals; a null argument matches the first opened view
                // that has no scene yet.
                if (scene == showing.getScene()) {
                    return showing;
                }
            }
        }
        return null;
    }

    @Override
    public int getPersistenceType() {
        // Never saved, so scene views do not come back when the application restarts.
        return TopComponent.PERSISTENCE_NEVER;
    }

    public Scene getScene() {
        return scene;
    }

    @Override
    protected void componentShowing() {
        // Explorer for Project
        TopComponentUtil.closeExplorerTC();
        // Properties for Project 
        TopComponentUtil.closePropertiesTC();
        // Show this scene in the thumbnail view once the current event is done.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // scene is read when this runs, not when it is scheduled, so a scene assigned by
                // addScene in the meantime is the one shown.
                SceneTopComponent thumbnail = SceneTopComponent.findInstance();
                thumbnail.setScene(scene);
                thumbnail.open();
                thumbnail.requestActive();
            }
        });
    }

    @Override
    public void componentClosed() {
        // This runs after the component has closed, so the check only finds other scene views
        // still visible in the editor mode; the thumbnail view closes only when there are none.
        if (SceneShowTopComponent.findShowingSceneTopComponent() == null) {
            SceneTopComponent.findInstance().close();
        }
    }

    @Override
    protected String preferredID() {
        // Every instance reports the same ID.
        return "SceneShowTopComponent";
    }

    /**
     * Puts the current picture back at its cell's stored dimension and sets the scene bounds to
     * the viewport area inside the scroll pane's border. currentCell must be non-null, which the
     * disabled reset button ensures once the selection is cleared.
     */
    private void fitCurrentCell() {
        currentCell.getWidget().setPreferredSize(currentCell.getDimension());
        showScene.setPreferredBounds(sceneShowPane.getViewportBorderBounds());
        currentCell.getWidget().center();
        showScene.validate();
    }

    /**
     * Needs sceneImage from addScene. Rectangle sizes are whole numbers, so flooring keeps them:
     * bounds of 812 by 603 give a background of 812 by 603, which setBackImage then centres.
     */
    private void fitBackImage() {
        Rectangle rect = showScene.getPreferredBounds();
        int width = (int) Math.floor(rect.getWidth());
        int height = (int) Math.floor(rect.getHeight());
        setBackImage(ImageUtil.resize(sceneImage, width, height));
        showScene.validate();
    }

    public boolean isChanged() {
        return changed;
    }
}
