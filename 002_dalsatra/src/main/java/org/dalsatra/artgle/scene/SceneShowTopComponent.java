/*
 * A NetBeans window in which pictures are laid out over a scene's background image on a Visual
 * Library canvas, then resized, zoomed, exported as a bitmap or printed. The constructor adds the
 * first picture through initImage, and addScene then loads the background and fits both to the
 * viewport. Each picture widget is mapped to its SceneCell in widgetMap; the current cell drives
 * the thumbnail and the per-picture buttons. The default*Bounds fields remember sizes from before
 * the first resize so the reset buttons can restore them, and addScene clears them. Static finders
 * search the window system for open scene views by mode, registry or scene identity.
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

import org.dalsatra.artgle.action.ClickAction;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.ui.SceneSizeDialog;
import org.dalsatra.artgle.ui.SelectFavoriteDialog;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.PrintUtil;
import org.dalsatra.ui.widget.FixImageWidget;
import org.dalsatra.ui.widget.ResizableImageWidget;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.CloneableTopComponent;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component that shows a scene with pictures placed on its background image.
 */
public class SceneShowTopComponent extends CloneableTopComponent {

    /**
     * Looked up once per instance; supplies the full-size scene image for addScene and for
     * generateImage(int, int).
     */
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private JComponent myView;
    private ShowScene showScene;
    private FixImageWidget backImageWidget;
    private Scene scene;
    private BufferedImage sceneImage;
    /**
     * Keys are the picture widgets on the canvas and values their cells; removal and both export
     * methods walk this map, so a widget absent from it is neither selectable nor exported.
     */
    private Map<ResizableImageWidget, SceneCell> widgetMap = new HashMap<ResizableImageWidget, SceneCell>();
    /**
     * The cell whose thumbnail is shown and which the per-picture buttons act on; null when no
     * picture is selected.
     */
    private SceneCell currentCell;
    /**
     * Height handed to SceneCell.setSceneSize when a scene is attached.
     */
    private float height;
    private WidgetAction clickAction = new ClickAction(this);
    private boolean changed;
    /**
     * Bounds of the current picture captured just before its first resize; cleared when the
     * selection changes or a new scene is added, so reset knows what to restore.
     */
    private Rectangle defaultPicBounds;
    /**
     * Background bounds captured before its first resize; cleared by addScene.
     */
    private Rectangle defaultBackBounds;
    /**
     * Viewport rectangle captured on the first fit after a scene is added and reused by later fits
     * of that scene.
     */
    private Rectangle defaultBounds;
    /**
     * Shared instance created lazily by getDefault.
     */
    private static SceneShowTopComponent instance;

    /**
     * Builds the panel without creating a canvas; getDefault uses this constructor.
     */
    public SceneShowTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(SceneShowTopComponent.class, "CTL_SceneShowTopComponent"));
        setToolTipText(NbBundle.getMessage(SceneShowTopComponent.class, "HINT_SceneShowTopComponent"));
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
    }

    /**
     * The canvas and its view must exist before initComponents, because the scroll pane built
     * there wraps myView. initImage then places the first picture, which addScene later needs as
     * the current cell.
     */
    public SceneShowTopComponent(String name, Image image, float height) {
        showScene = new ShowScene();
        myView = showScene.createView();
        initComponents();
        setName(NbBundle.getMessage(SceneShowTopComponent.class, "CTL_SceneShowTopComponent"));
        setToolTipText(NbBundle.getMessage(SceneShowTopComponent.class, "HINT_SceneShowTopComponent"));
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
        initImage(name, image, height);
        this.height = height;
    }

    /**
     * Renders the composition at on-screen size: the canvas is exactly the resized background, and
     * each picture is drawn at its offset from the background's location. For example, with the
     * background at (50,20) and a picture at (150,70), the picture lands at (100,50). Any part of
     * a picture that lies outside the background is clipped.
     */
    public BufferedImage generateImage() {
        Image backImage = backImageWidget.getResizedImage();
        BufferedImage sceneImage2 = new BufferedImage(backImage.getWidth(null), backImage.getHeight(null), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = sceneImage2.createGraphics();
        g.drawImage(backImage, 0, 0, null);
        // HashMap key order is unspecified, so where pictures overlap, which one ends up on top is
        // not fixed.
        for (ResizableImageWidget imageWidget : widgetMap.keySet()) {
            Point p1 = imageWidget.getPreferredLocation();
            Point p2 = backImageWidget.getPreferredLocation();
            Point p = new Point((int) (p1.getX() - p2.getX()), (int) (p1.getY() - p2.getY()));
            g.drawImage(imageWidget.getResizedImage(), (int) p.getX(), (int) p.getY(), null);
        }
        g.dispose();
        return sceneImage2;
    }

    /**
     * Delegates to generateImage(), so it yields the same on-screen-sized image.
     */
    public BufferedImage generateChangedImage() {
        return generateImage();
    }

    /**
     * Renders the composition at a requested pixel size. The full scene image is stretched to
     * width by height, and every picture position and size is divided by factor, the ratio of the
     * shown background width to the target width. For example, a background shown 800 wide
     * exported at 1600 gives factor 0.5, so a picture at x=100 that is 200 wide becomes x=200 and
     * 400 wide. Only the width ratio is used, so the vertical scale matches only when the
     * requested height keeps the background's aspect ratio.
     */
    public BufferedImage generateImage(int width, int height) {
        Image backImage = backImageWidget.getResizedImage();
        Image SceneOrginImage = imageLoadService.loadSceneImage(scene);
        BufferedImage sceneImage2 = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = sceneImage2.createGraphics();
        float factor = (float) backImage.getWidth(null) / width;
        g.drawImage(SceneOrginImage, 0, 0, width, height, null);
        for (ResizableImageWidget imageWidget : widgetMap.keySet()) {
            Point p1 = imageWidget.getPreferredLocation();
            Point p2 = backImageWidget.getPreferredLocation();
            Point p = new Point((int) (p1.getX() - p2.getX()), (int) (p1.getY() - p2.getY()));
            Image orginImage = imageWidget.getImage();
            Image shownImage = imageWidget.getResizedImage();
            int imageWidth = new Float(shownImage.getWidth(null) / factor).intValue();
            int imageHeight = new Float(shownImage.getHeight(null) / factor).intValue();
            int imageX = new Float((float) p.getX() / factor).intValue();
            int imageY = new Float((float) p.getY() / factor).intValue();
            // Draws the widget's source image rather than its on-screen copy, so detail in the
            // export comes from the source at the target size.
            g.drawImage(orginImage, imageX, imageY, imageWidth, imageHeight, null);
        }
        g.dispose();
        return sceneImage2;
    }

    /**
     * Adds the first picture at a preferred size of 300 by 300 and selects it; it needs showScene,
     * but no scene has to be set yet.
     */
    public void initImage(String name, Image image, float height) {
        this.height = height;
        ResizableImageWidget imageWidget = new ResizableImageWidget(name, showScene, image);
        imageWidget.getActions().addAction(clickAction);
        showScene.addWidget(imageWidget);
        SceneCell cell = new SceneCell(name, image, imageWidget);
        cell.setPerfectPreferredSize(300, 300);
        widgetMap.put(imageWidget, cell);
        setCurrentCell(cell);
        showScene.validate();
    }

    /**
     * Adds a picture after a scene is attached, since it reads scene and sceneImage. Its height is
     * the scene image height times zoom divided by factor, and its width keeps the picture's
     * aspect ratio. For example, a 1000-pixel scene, zoom 2 and a factor of 4 give a height of
     * floor(2000/4) = 500; a 300x600 picture then gets a width of 500*300/600 = 250.
     */
    public void addImage(String name, Image image, float zoom) {
        float factor = scene.getHeight() + scene.getStep() / 4;

        ResizableImageWidget imageWidget = new ResizableImageWidget(name, showScene, image);
        imageWidget.getActions().addAction(clickAction);
        int height = (int) Math.floor(sceneImage.getHeight() * zoom / factor);
        // Integer arithmetic: multiplying before dividing keeps precision, and the fraction is
        // truncated.
        int width = (height * image.getWidth(null)) / image.getHeight(null);
        imageWidget.setPreferredSize(new Dimension(width, height));
        showScene.addWidget(imageWidget);
        SceneCell cell = new SceneCell(name, image, imageWidget);
        widgetMap.put(imageWidget, cell);
        setCurrentCell(cell);
        showScene.validate();
    }

    /**
     * Keeps the four picture buttons in step with the selection. Null disables them and clears the
     * selection; a cell arriving while nothing was selected enables them again.
     */
    public void setCurrentCell(SceneCell currentCell) {
        //清空增删改查状态
        if (currentCell == null) {
            increasePicBtn.setEnabled(false);
            decreasePicBtn.setEnabled(false);
            resetPicBtn.setEnabled(false);
            removePicBtn.setEnabled(false);
            this.currentCell = null;
            return;
        } else if (this.currentCell == null) {
            increasePicBtn.setEnabled(true);
            decreasePicBtn.setEnabled(true);
            resetPicBtn.setEnabled(true);
            removePicBtn.setEnabled(true);
        }
        // A different cell must not inherit the saved reset bounds of the previous one.
        if (this.currentCell != currentCell) {
            defaultPicBounds = null;
        }
        this.currentCell = currentCell;
        // The image must be a BufferedImage or the cast fails; the thumbnail is scaled to 184 by
        // 141, the size the layout gives currentImageLabel.
        currentImageLabel.setIcon(new ImageIcon(ImageUtil.resize((BufferedImage) this.currentCell.getImage(), 184, 141)));
    }

    /**
     * A widget that is not in widgetMap maps to null, which clears the selection.
     */
    public void setCurrentWidget(Widget widget) {
        setCurrentCell(widgetMap.get(widget));
    }

    /**
     * Null detaches the background widget and stops. The first non-null image creates the widget,
     * named after the scene, so scene must already be set; later calls only swap the image. The
     * canvas is then sized to the visible part of the scroll pane and the background centered in
     * it.
     */
    public void setBackImage(Image image) {
        if (image == null) {
            showScene.getBackgroundLayer().removeChild(backImageWidget);
            return;
        }
        if (backImageWidget == null) {
            backImageWidget = new FixImageWidget(scene.getName(), showScene, image);
            backImageWidget.bringToBack();
            showScene.getBackgroundLayer().addChild(backImageWidget);
        } else {
            backImageWidget.setImage(image);
        }
        showScene.setPreferredBounds(sceneShowPane.getVisibleRect());
        backImageWidget.center();
    }

    /**
     * Attaches a scene to this view. The saved bounds are cleared so the resets refit against the
     * new scene, and currentCell must be non-null for setSceneSize. The order of the two fits
     * matters: fitCurrentCellToView sets the canvas bounds that fitBackImageToView reads to size
     * the background.
     */
    public void addScene(Scene scene) {
        defaultPicBounds = null;
        defaultBackBounds = null;
        defaultBounds = null;
        this.sceneImage = imageLoadService.loadSceneImage(scene);
        currentCell.setSceneSize(scene, sceneImage, height);
        this.scene = scene;
        setName(scene.getName());
        fitCurrentCellToView();
        fitBackImageToView();
    }

    @SuppressWarnings("unchecked")
    // //GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Wraps myView, so the view must be created before this method runs.
        sceneShowPane = new JScrollPane(myView);
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        currentImageLabel = new JLabel();
        increasePicBtn = new JButton();
        decreasePicBtn = new JButton();
        resetPicBtn = new JButton();
        removePicBtn = new JButton();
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
        jLabel1 = new JLabel();

        setLayout(new BorderLayout());

        add(sceneShowPane, BorderLayout.CENTER);

        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.jPanel3.border"))); // NOI18N

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.jPanel1.border"))); // NOI18N

        currentImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        currentImageLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        Mnemonics.setLocalizedText(increasePicBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.increaseBtn.txt")); // NOI18N
        increasePicBtn.setMargin(new Insets(2, 5, 2, 5));
        increasePicBtn.addActionListener(new ActionListener() {

            // Grows the current picture by 5 pixels of width and scales its height in proportion,
            // e.g. 100x80 becomes 105x84.
            public void actionPerformed(ActionEvent evt) {
                if (currentCell != null) {
                    ResizableImageWidget imageWidget = currentCell.getWidget();
                    Rectangle bounds = null;
                    // Prefers explicitly set bounds, falls back to the laid-out bounds, and
                    // finally to the computed preferred bounds.
                    if (imageWidget.isPreferredBoundsSet()) {
                        bounds = imageWidget.getPreferredBounds();
                    }
                    if (bounds == null) {
                        bounds = imageWidget.getBounds();
                    }
                    if (bounds == null) {
                        bounds = imageWidget.getPreferredBounds();
                    }
                    // Only the bounds from before the first resize are kept, so reset returns to
                    // the original size rather than to the previous step.
                    if (defaultPicBounds == null) {
                        defaultPicBounds = bounds;
                    }
                    int width = bounds.width;
                    int height = bounds.height;
                    width += 5;
                    // bounds.width still holds the old width here, so height*new/old keeps the
                    // aspect ratio.
                    bounds.setSize(width, new Float((float) height * width / bounds.width).intValue());
                    imageWidget.setPreferredBounds(bounds);
                    showScene.validate();
                }
            }
        });

        Mnemonics.setLocalizedText(decreasePicBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.decreaseBtn.txt")); // NOI18N
        decreasePicBtn.setMargin(new Insets(2, 5, 2, 5));
        decreasePicBtn.addActionListener(new ActionListener() {

            // Shrinks the current picture by 5 pixels of width with proportional height, e.g.
            // 100x80 becomes 95x76. A step whose new width would be 20 or less is ignored.
            public void actionPerformed(ActionEvent evt) {
                if (currentCell != null) {
                    ResizableImageWidget imageWidget = currentCell.getWidget();
                    Rectangle bounds = null;
                    if (imageWidget.isPreferredBoundsSet()) {
                        bounds = imageWidget.getPreferredBounds();
                    }
                    if (bounds == null) {
                        bounds = imageWidget.getBounds();
                    }
                    if (bounds == null) {
                        bounds = imageWidget.getPreferredBounds();
                    }
                    if (defaultPicBounds == null) {
                        defaultPicBounds = bounds;
                    }
                    int width = bounds.width;
                    int height = bounds.height;
                    width -= 5;
                    if (width > 20) {
                        bounds.setSize(width, new Float((float) height * width / bounds.width).intValue());
                        imageWidget.setPreferredBounds(bounds);
                        showScene.validate();
                    }
                }
            }
        });

        Mnemonics.setLocalizedText(resetPicBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.resetBtn.txt")); // NOI18N
        resetPicBtn.setMargin(new Insets(2, 5, 2, 5));
        resetPicBtn.addActionListener(new ActionListener() {

            // Restores the size saved before the first resize and recenters the picture; if no
            // resize has happened since selection or scene change, it refits the picture to the
            // viewport instead.
            public void actionPerformed(ActionEvent evt) {
                if (defaultPicBounds == null) {
                    fitCurrentCellToView();
                    return;
                }
                currentCell.getWidget().setPreferredBounds(defaultPicBounds);
                currentCell.getWidget().center();
                showScene.validate();
            }
        });

        Mnemonics.setLocalizedText(removePicBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.removeBtn.txt")); // NOI18N
        removePicBtn.setMargin(new Insets(2, 5, 2, 5));
        removePicBtn.addActionListener(new ActionListener() {

            // Removes the current picture from both the canvas and widgetMap, then selects another
            // picture or clears the selection when none remain.
            public void actionPerformed(ActionEvent evt) {
                showScene.removeWidget(currentCell.getWidget());
                showScene.validate();
                widgetMap.remove(currentCell.getWidget());
                if (widgetMap.size() == 0) {
                    setCurrentCell(null);
                    return;
                }
                // With a HashMap, which remaining picture becomes current is not predictable.
                setCurrentCell((SceneCell) widgetMap.values().toArray()[0]);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(currentImageLabel, GroupLayout.PREFERRED_SIZE, 184, GroupLayout.PREFERRED_SIZE).add(jPanel1Layout.createSequentialGroup().add(increasePicBtn).addPreferredGap(LayoutStyle.RELATED).add(decreasePicBtn).addPreferredGap(LayoutStyle.RELATED).add(resetPicBtn).addPreferredGap(LayoutStyle.RELATED).add(removePicBtn)));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(currentImageLabel, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(increasePicBtn).add(decreasePicBtn).add(resetPicBtn).add(removePicBtn))));

        jPanel4.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.jPanel4.border"))); // NOI18N

        Mnemonics.setLocalizedText(increaseBackBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.increaseBtn.txt")); // NOI18N
        increaseBackBtn.setMargin(new Insets(2, 9, 2, 9));
        increaseBackBtn.addActionListener(new ActionListener() {

            // Grows the background by 5 pixels of width with proportional height, saving its
            // original bounds on the first step for reset.
            public void actionPerformed(ActionEvent evt) {
                if (defaultBackBounds == null) {
                    defaultBackBounds = backImageWidget.getPreferredBounds();
                }
                Rectangle bounds = backImageWidget.getPreferredBounds();
                int width = bounds.width;
                int height = bounds.height;
                width += 5;
                bounds.setSize(width, new Float((float) height * width / bounds.width).intValue());
                backImageWidget.setPreferredBounds(bounds);
                showScene.validate();
            }
        });

        Mnemonics.setLocalizedText(decreaseBackBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.decreaseBtn.txt")); // NOI18N
        decreaseBackBtn.setMargin(new Insets(2, 9, 2, 9));
        decreaseBackBtn.addActionListener(new ActionListener() {

            // Shrinks the background by 5 pixels of width with proportional height, ignoring any
            // step whose new width would be 20 or less.
            public void actionPerformed(ActionEvent evt) {
                if (defaultBackBounds == null) {
                    defaultBackBounds = backImageWidget.getPreferredBounds();
                }
                Rectangle bounds = backImageWidget.getPreferredBounds();
                int width = bounds.width;
                int height = bounds.height;
                width -= 5;
                if (width > 20) {
                    bounds.setSize(width, new Float((float) height * width / bounds.width).intValue());
                    backImageWidget.setPreferredBounds(bounds);
                    showScene.validate();
                }
            }
        });

        Mnemonics.setLocalizedText(resetBackBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.resetBtn.txt")); // NOI18N
        resetBackBtn.setMargin(new Insets(2, 9, 2, 9));
        resetBackBtn.addActionListener(new ActionListener() {

            // Restores the background's saved bounds and recenters it, or refits it to the canvas
            // when nothing was saved.
            public void actionPerformed(ActionEvent evt) {
                if (defaultBackBounds == null) {
                    fitBackImageToView();
                    return;
                }
                backImageWidget.setPreferredBounds(defaultBackBounds);
                backImageWidget.center();
                showScene.validate();
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(13, Short.MAX_VALUE).add(increaseBackBtn).addPreferredGap(LayoutStyle.RELATED).add(decreaseBackBtn).addPreferredGap(LayoutStyle.RELATED).add(resetBackBtn).add(11, 11, 11)));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(increaseBackBtn).add(decreaseBackBtn).add(resetBackBtn)).addContainerGap(2, Short.MAX_VALUE)));

        jPanel5.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.jPanel5.border"))); // NOI18N

        Mnemonics.setLocalizedText(increaseAllBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.increaseBtn.txt")); // NOI18N
        increaseAllBtn.setMargin(new Insets(2, 9, 2, 9));
        increaseAllBtn.addActionListener(new ActionListener() {

            // Zooms the whole canvas in 0.1 steps; the widget sizes are unchanged, so exports are
            // not affected.
            public void actionPerformed(ActionEvent evt) {
                showScene.setZoomFactor(showScene.getZoomFactor() + 0.1);
                showScene.validate();
                repaint();
            }
        });

        Mnemonics.setLocalizedText(resetAllBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.resetBtn.txt")); // NOI18N
        resetAllBtn.setMargin(new Insets(2, 9, 2, 9));
        resetAllBtn.addActionListener(new ActionListener() {

            // Returns the canvas to 100% zoom.
            public void actionPerformed(ActionEvent evt) {
                showScene.setZoomFactor(1);
                showScene.validate();
                repaint();
            }
        });

        Mnemonics.setLocalizedText(decreaseAllBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.decreaseBtn.txt")); // NOI18N
        decreaseAllBtn.setMargin(new Insets(2, 9, 2, 9));
        decreaseAllBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                showScene.setZoomFactor(showScene.getZoomFactor() - 0.1);
                showScene.validate();
                repaint();
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel5Layout.createSequentialGroup().addContainerGap().add(increaseAllBtn).add(6, 6, 6).add(decreaseAllBtn).addPreferredGap(LayoutStyle.RELATED).add(resetAllBtn).addContainerGap()));
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel5Layout.createParallelGroup(GroupLayout.BASELINE).add(decreaseAllBtn).add(increaseAllBtn).add(resetAllBtn)));

        jPanel6.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.jPanel6.border"))); // NOI18N

        Mnemonics.setLocalizedText(saveBtn, NbBundle.getMessage(SceneShowTopComponent.class, "SavePictureBtn")); // NOI18N
        saveBtn.setActionCommand(NbBundle.getMessage(SceneShowTopComponent.class, "SavePictureBtn")); // NOI18N
        saveBtn.setMargin(new Insets(2, 9, 2, 9));
        saveBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Opens the size dialog, handing it this view.
                new SceneSizeDialog(SceneShowTopComponent.this).setVisible(true);
            }
        });

        Mnemonics.setLocalizedText(closeBtn, NbBundle.getMessage(SceneShowTopComponent.class, "CloseBtn")); // NOI18N
        closeBtn.setMargin(new Insets(2, 9, 2, 9));
        closeBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Closes only after the user confirms.
                int option = JOptionPane.showConfirmDialog(SceneShowTopComponent.this, NbBundle.getMessage(SceneShowTopComponent.class, "SceneShowTopComponent.confirm.close"), "", JOptionPane.YES_NO_OPTION);
                if (option == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        });

        Mnemonics.setLocalizedText(printBtn, NbBundle.getMessage(SceneShowTopComponent.class, "PrintPictureBtn")); // NOI18N
        printBtn.setMargin(new Insets(2, 9, 2, 9));
        printBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                PrintUtil.print(new Printable() {

                    // Draws the on-screen-sized composition at the page origin; pageNum 0 alone
                    // returns PAGE_EXISTS, so the print job ends after a single page.
                    public int print(Graphics graphics, PageFormat pageFormat, int pageNum) {
                        graphics.drawImage(generateImage(), 0, 0, null);
                        //只打印第一页
                        if (pageNum == 0) {
                            return PAGE_EXISTS;
                        }
                        return NO_SUCH_PAGE;
                    }
                });
            }
        });

        Mnemonics.setLocalizedText(AddFavoriteImageBtn, NbBundle.getMessage(SceneShowTopComponent.class, "AddFavoritePictureBtn")); // NOI18N
        AddFavoriteImageBtn.setMargin(new Insets(2, 9, 2, 9));
        AddFavoriteImageBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Opens the favourites dialog, handing it this view.
                new SelectFavoriteDialog(SceneShowTopComponent.this).setVisible(true);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(jPanel6Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel6Layout.createSequentialGroup().addContainerGap().add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel6Layout.createSequentialGroup().add(saveBtn).addPreferredGap(LayoutStyle.RELATED).add(printBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(closeBtn)).add(AddFavoriteImageBtn)).addContainerGap()));
        jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel6Layout.createSequentialGroup().add(6, 6, 6).add(AddFavoriteImageBtn).addPreferredGap(LayoutStyle.RELATED).add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE).add(saveBtn).add(printBtn).add(closeBtn)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        Mnemonics.setLocalizedText(jLabel1, "\u8bf7\u4ece\u53f3\u8fb9\u7684\u573a\u666f\u5217\u8868\u4e2d\u9009\u62e9\u573a\u666f"); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jPanel6, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE).add(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jPanel3Layout.createSequentialGroup().addContainerGap().add(jLabel1)));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel4, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel1).add(42, 42, 42)));

        add(jPanel3, BorderLayout.WEST);

    }// </editor-fold>
    // //GEN-END:initComponents

    public static synchronized SceneShowTopComponent getDefault() {
        // Synchronized so concurrent first calls cannot create two instances.
        if (instance == null) {
            instance = new SceneShowTopComponent();
        }
        return instance;
    }

    /**
     * Returns the scene view that is currently showing in the editor mode, or null.
     */
    public static SceneShowTopComponent findShowingSceneTopComponent() {
        // Looks for the mode named "editor", ignoring case, and returns the first
        // SceneShowTopComponent in it that is currently showing.
        WindowManager wm = WindowManager.getDefault();
        Set<? extends Mode> modes = wm.getModes();
        Mode editor = null;
        for (Mode mode : modes) {
            if (mode.getName().equalsIgnoreCase("editor")) {
                editor = mode;
                break;
            }
        }
        if (editor != null) {
            for (TopComponent tc : editor.getTopComponents()) {
                if (tc.isShowing() && tc instanceof SceneShowTopComponent) {
                    return (SceneShowTopComponent) tc;
                }
            }
        }
        return null;
    }

    /**
     * Every opened SceneShowTopComponent in the registry, whether or not it is visible.
     */
    public static List<SceneShowTopComponent> findShowingSceneTopComponents() {
        Set<TopComponent> opened = TopComponent.getRegistry().getOpened();
        List<SceneShowTopComponent> result = new ArrayList<SceneShowTopComponent>();
        for (TopComponent component : opened) {
            if (component instanceof SceneShowTopComponent) {
                result.add((SceneShowTopComponent) component);
            }
        }
        return result;
    }

    /**
     * Returns the scenes of all opened scene views.
     */
    public static List<Scene> findShowingScene() {
        // The list can contain null for an opened view that has no scene attached.
        Set<TopComponent> opened = TopComponent.getRegistry().getOpened();
        List<Scene> result = new ArrayList<Scene>();
        for (TopComponent component : opened) {
            if (component instanceof SceneShowTopComponent) {
                result.add(((SceneShowTopComponent) component).getScene());
            }
        }
        return result;
    }

    /**
     * Matches by identity (==), so an equal but distinct Scene object is not found.
     */
    public static SceneShowTopComponent findShowingScene(Scene scene) {
        Set<TopComponent> opened = TopComponent.getRegistry().getOpened();
        for (TopComponent component : opened) {
            if (component instanceof SceneShowTopComponent) {
                SceneShowTopComponent showTC = (SceneShowTopComponent) component;
                if (scene == showTC.getScene()) {
                    return showTC;
                }
            }
        }
        return null;
    }

    @Override
    public int getPersistenceType() {
        // Never saved with the window layout; the client property set in the constructors keeps
        // the closed component in the window model.
        return PERSISTENCE_NEVER;
    }

    public Scene getScene() {
        return scene;
    }

    @Override
    protected void componentActivated() {
        // Opens the scene panel and points it at this view's scene, so the panel follows whichever
        // scene view is activated.
        TCManager.openSceneTC();
        SceneTopComponent sceneTC = SceneTopComponent.findInstance();
        sceneTC.setScene(scene);
        requestActive();
    }

    @Override
    public void componentClosed() {
        // Closes the scene panel once no scene view is showing in the editor mode.
        if (SceneShowTopComponent.findShowingSceneTopComponent() == null) {
            SceneTopComponent.findInstance().close();
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    protected String preferredID() {
        // Fixed ID shared by every instance and clone of this window.
        return "SceneShowTopComponent";
    }
    // //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private JButton AddFavoriteImageBtn;
    private JButton closeBtn;
    private JLabel currentImageLabel;
    private JButton decreaseAllBtn;
    private JButton decreaseBackBtn;
    private JButton decreasePicBtn;
    private JButton increaseAllBtn;
    private JButton increaseBackBtn;
    private JButton increasePicBtn;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JButton printBtn;
    private JButton removePicBtn;
    private JButton resetAllBtn;
    private JButton resetBackBtn;
    private JButton resetPicBtn;
    private JButton saveBtn;
    private JScrollPane sceneShowPane;
    // //GEN-END:variables
    // End of variables declaration

    private void fitCurrentCellToView() {
        // Sizes the current picture to the dimension its cell computed in setSceneSize. The
        // viewport rectangle is captured once per scene and reused for the canvas bounds, so later
        // window resizes do not change this fit.
        currentCell.getWidget().setPreferredSize(currentCell.getDimension());
        if (defaultBounds == null) {
            defaultBounds = sceneShowPane.getViewportBorderBounds();
        }
        showScene.setPreferredBounds(defaultBounds);
        currentCell.getWidget().center();
        showScene.validate();
    }

    private void fitBackImageToView() {
        // Scales the full scene image to the canvas bounds that fitCurrentCellToView has just set
        // and installs it as the background.
        Rectangle rect = showScene.getPreferredBounds();
        int width = (int) Math.floor(rect.getWidth());
        int height = (int) Math.floor(rect.getHeight());
        setBackImage(ImageUtil.resize(sceneImage, width, height));
        backImageWidget.center();
        showScene.validate();
    }

    public boolean isChanged() {
        return changed;
    }
}
