/*
 * Lets a user load an image, mark a square strip on it, rotate or edit it, and cut that strip into
 * the horizontal, corner and vertical pieces of a picture frame, then shows a preview of a picture
 * decorated with the result. The open button loads the image, resizes it to the scroll pane and
 * places it in the scene through initFrameWidget, then puts a square selection over it with
 * initSelectWidget. The generate button runs a SwingWorker whose generate() crops the part of the
 * shown image under the selection, derives the corner and vertical images from that crop, and
 * writes all pieces through the image save service. On success, done() renders a preview and
 * enables save and confirm. Save only passes the resolved file locations back to the owning
 * EditFrameDialog and closes. The image, cwAngle and picture fields carry state between these
 * handlers, and each button stays disabled until the step it depends on has run.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.TitledBorder;

import org.edyansty.artgle.validation.FloatValidator;
import org.edyansty.artgle.validation.Validators;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.FrameDecorateService;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageSaveService;
import org.dalsatra.artgle.image.editor.EditImageDialog;
import org.dalsatra.artgle.image.editor.ImageSetter;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.ImageFileChooser;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.widget.FixImageWidget;
import org.dalsatra.ui.widget.TransparenceWidget;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 *
 * 生成 Frame 相关图像
 */
public class FrameGenerateDialog extends JCenterDialog implements ImageSetter {

    /**
     * Services are looked up once from the ServiceLocator when the dialog object is built; every
     * handler below reuses these references.
     */
    private ImageLoader imageLoader = (ImageLoader) ServiceLocator.findService(ImageLoader.class);
    /**
     * The save button resolves the frame's file locations through this field, while updatePreview
     * uses the imageResourceService field declared further down for the same service type.
     */
    private ImageResourceService imageResourceSerivce = (ImageResourceService) ServiceLocator.findService(ImageResourceService.class);
    private ImageSaveService imageSaveService = (ImageSaveService) ServiceLocator.findService(ImageSaveService.class);
    private FrameDecorateService frameDecorateService = (FrameDecorateService) ServiceLocator.findService(FrameDecorateService.class);
    /**
     * Taken from the owning dialog's getFrame in the constructor, which also fills in its number
     * and width; every save call and every preview is keyed on this object.
     */
    private Frame frame; // 边框实体
    /**
     * Holds the background layer with frameWidget and, beside it, the selection widget; its view
     * is what framePane scrolls.
     */
    private FrameGenerateScene scene;
    /**
     * Replaced with a new widget each time an image is opened, so only one selection square is
     * ever in the scene.
     */
    private TransparenceWidget selectWidget; // 要生成 Frame 的原始图片上的区域
    private FixImageWidget frameWidget; // 要生成 Frame 的原始图片
    private EditFrameDialog editFrameDialog;
    private ImageResourceService imageResourceService = (ImageResourceService) ServiceLocator.findService(ImageResourceService.class);
    /**
     * Filled in the constructor with one check per size field; confirmBtn refreshes the preview
     * only when every check passes.
     */
    private Validators validators = new Validators();
    /**
     * Must be set before initComponents runs, because framePane is built around this component.
     */
    JComponent sceneView;
    /**
     * image keeps the loaded picture after resizing to the pane, without rotation or edits; rotate
     * and reset always start from it, and generate saves it as the source frame. The other three
     * hold the last generated pieces.
     */
    private BufferedImage image, // 要生成 Frame 的原始图片
            cornerImage,
            horizontalImage,
            verticalImage;
    /**
     * Running total of rotation steps, positive for clockwise: three clockwise clicks and one
     * counter-clockwise click leave 2+2+2-2 = 4.
     */
    private int cwAngle; // 要旋转的角度
    /**
     * The value passed on each step is in whatever unit ImageUtil.rotate takes.
     */
    public static final int ANGLE = 2; // 每次旋转的角度
    /**
     * Created on the first preview and reused afterwards, so later previews only change its path
     * and print size.
     */
    private Picture picture;
    
    private JButton ccwBtn;
    private JButton closeBtn;
    private JButton confirmBtn;
    private JButton cwBtn;
    private JButton editBtn;
    private JScrollPane framePane;
    private JButton generateBtn;
    private JTextField heightField;
    private JLabel imageLabel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JButton openBtn;
    private JButton resetBtn;
    private JButton saveBtn;
    private JTextField widthField;

    

    public FrameGenerateDialog(EditFrameDialog editFrameDialog) {
        // The super(true) argument is passed straight to JCenterDialog.
        super(true);
        this.editFrameDialog = editFrameDialog;
        this.frame = editFrameDialog.getFrame();

        // A frame without a number gets the current local time as a 14-digit string, to the
        // second, in year-month-day-hour-minute-second order.
        if (frame.getNumber() == null) { // 判断是否为新增
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            frame.setNumber(sdf.format(new Date()));
        }
        // A missing width is set to 10 so later users of the frame see a value.
        if (frame.getWidth() == null) {
            frame.setWidth(10F);
        }

        scene = new FrameGenerateScene();
        // The view is created only when the scene has none yet, because a scene is given one view
        // here and reuses it.
        sceneView = scene.getView();
        if (sceneView == null) {
            sceneView = scene.createView();
        }

        // initComponents needs sceneView already set, and the validators need the text fields that
        // initComponents creates, so these three steps must stay in this order.
        initComponents();
        validators.add(new FloatValidator(this, widthField, NbBundle.getMessage(this.getClass(), "FrameGenerateDialog.widthField.name")));
        validators.add(new FloatValidator(this, heightField, NbBundle.getMessage(this.getClass(), "FrameGenerateDialog.heightField.name")));
        // Centring uses the size set by pack() at the end of initComponents.
        center();

        // Nothing can be rotated, edited or generated until an image is opened, and nothing can be
        // saved or confirmed until a generation succeeds.
        generateBtn.setEnabled(false);
        saveBtn.setEnabled(false);
        confirmBtn.setEnabled(false);
        cwBtn.setEnabled(false);
        ccwBtn.setEnabled(false);
        resetBtn.setEnabled(false);
        editBtn.setEnabled(false);
        // These values replace the texts that initComponents loaded from the resource bundle, so
        // both fields start at 60.
        widthField.setText("60");
        heightField.setText("60");

        // Sizes the scene to the area of the scroll pane that is currently visible.
        scene.setPreferredBounds(framePane.getVisibleRect());
    }

    /**
     * Called both when an image is opened and through setImage. A null image only takes the widget
     * out of the background layer and returns without centring. The first non-null image creates
     * the widget, and later ones swap its picture, so the widget and its place in the layer are
     * kept.
     */
    public void initFrameWidget(Image image) {
        if (image == null) { // 图片为空删除组件
            scene.getBackgroundLayer().removeChild(frameWidget);
            return;
        }
        if (frameWidget == null) { // 组件为空添加组件
            frameWidget = new FixImageWidget("", scene, image);
            scene.getBackgroundLayer().addChild(frameWidget);
        } else { // 更新组件
            frameWidget.setImage(image);
        }
        // Re-centring is done on both paths, since a rotated or edited image can have a different
        // size than the one before.
        frameWidget.center();
    }

    /**
     * 在图片中央放置一个正方形的选择区域
     */
    private void initSelectWidget() {
        // Takes any earlier selection out of the scene first, so opening a second image does not
        // leave an old square behind.
        if (selectWidget != null) {
            scene.removeWidget(selectWidget);
        }
        selectWidget = new TransparenceWidget(scene);
        // Reads the bounds of frameWidget, so initFrameWidget must already have run with a
        // non-null image.
        Rectangle bounds = frameWidget.getPreferredBounds();
        Point location = frameWidget.getPreferredLocation();
        // The square is sized to the shorter side of the image plus 16, which generate trims by 8
        // on each side. For example, bounds of 300x200 give w=316 and h=216. The w>h branch shifts
        // x by (316-216)/2 = 50 and makes the square 216x216, which leaves 200x200 after trimming,
        // centred along the longer side.
        int w = (int) bounds.getWidth() + 16;
        int h = (int) bounds.getHeight() + 16;
        if (w > h) {
            selectWidget.setPreferredLocation(new Point(location.x + (w - h) / 2, location.y));
            selectWidget.setPreferredSize(new Dimension(h, h));
        } else if (w < h) {
            selectWidget.setPreferredLocation(new Point(location.x, location.y + (h - w) / 2));
            selectWidget.setPreferredSize(new Dimension(w, w));
        } else {
            selectWidget.setPreferredLocation(location);
            selectWidget.setPreferredSize(new Dimension(h, h));
        }
        // Validating the scene after adding the widget lays out the new square before it is
        // painted.
        scene.addWidget(selectWidget);
        scene.validate();
    }

    /**
     * Builds every widget, sets its text from the resource bundle, attaches the button handlers,
     * and places everything with nested GroupLayouts.
     */
    private void initComponents() {

        jLabel2 = new JLabel();
        jPanel5 = new JPanel();
        jPanel2 = new JPanel();
        imageLabel = new JLabel();
        jPanel4 = new JPanel();
        jPanel1 = new JPanel();
        openBtn = new JButton();
        cwBtn = new JButton();
        ccwBtn = new JButton();
        resetBtn = new JButton();
        editBtn = new JButton();
        // The scene view goes inside a scroll pane, so the scene can be larger than the visible
        // area.
        framePane = new JScrollPane(sceneView);
        jPanel3 = new JPanel();
        closeBtn = new JButton();
        saveBtn = new JButton();
        generateBtn = new JButton();
        jPanel6 = new JPanel();
        jLabel1 = new JLabel();
        widthField = new JTextField();
        jLabel3 = new JLabel();
        confirmBtn = new JButton();
        jLabel4 = new JLabel();
        heightField = new JTextField();
        jLabel5 = new JLabel();

        jLabel2.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jLabel2.text")); // NOI18N

        // The dialog cannot be resized, so the scroll pane keeps its laid-out size, and the open
        // button uses that size to fit each image.
        setResizable(false);

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jPanel2.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 0, 204))); // NOI18N

        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imageLabel.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.imageLabel.text")); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 380, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addComponent(imageLabel, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addContainerGap())
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jPanel4.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 0, 204))); // NOI18N

        openBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.openBtn.text")); // NOI18N
        openBtn.addActionListener(new ActionListener () {
            @Override
            public void actionPerformed(ActionEvent evt) {
                String imageFileName = ImageFileChooser.getImageFileName();
                // An empty file name from the chooser skips loading, so the current image,
                // selection and button states stay as they were.
                if (!imageFileName.isEmpty()) {
                    // The stored image is the resized copy, so rotation, reset and the saved
                    // source frame all work at the pane's size and not at the file's size.
                    image = ImageUtil.resize(imageLoader.loadImage(new File(imageFileName)), framePane.getWidth(), framePane.getHeight());
                    initFrameWidget(image);
                    // The selection is rebuilt from the new widget's bounds, after initFrameWidget
                    // has centred it.
                    initSelectWidget();
                    scene.validate();
                    generateBtn.setEnabled(true);
                    cwBtn.setEnabled(true);
                    ccwBtn.setEnabled(true);
                    resetBtn.setEnabled(true);
                    editBtn.setEnabled(true);
                }
            }
        });

        cwBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.cwBtn.text")); // NOI18N
        cwBtn.addActionListener(new ActionListener () {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Each step rotates the stored, unrotated image by the running total instead of
                // rotating the shown image again. Four clicks therefore give one rotation by 8 of
                // the source, not four rotations of 2 stacked on top of each other.
                int w = image.getWidth(null);
                int h = image.getHeight(null);
                cwAngle += ANGLE;
                BufferedImage bi = ImageUtil.rotate(image, w, h, cwAngle);
                // The rotated result is scaled back to the source's w x h, so the widget keeps the
                // same size and the selection square still lines up with it.
                frameWidget.setImage(ImageUtil.resize(bi, w, h));
                scene.validate();
            }
        });

        ccwBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.ccwBtn.text")); // NOI18N
        ccwBtn.addActionListener(new ActionListener () {
            @Override
            public void actionPerformed(ActionEvent evt) {

                int w = image.getWidth(null);
                int h = image.getHeight(null);
                // Subtracting lets the total go below zero: two counter-clockwise clicks from the
                // start give -4.
                cwAngle -= ANGLE;
                BufferedImage bi = ImageUtil.rotate(image, w, h, cwAngle);
                frameWidget.setImage(ImageUtil.resize(bi, w, h));
                scene.validate();
            }
        });

        resetBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.resetBtn.text")); // NOI18N
        resetBtn.addActionListener(new ActionListener () {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Setting the total back to zero and showing the stored image also drops any
                // changes made through the edit dialog, since those only ever reached the widget.
                cwAngle = 0;
                frameWidget.setImage(image);
                scene.validate();
            }
        });

        editBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.editBtn.text")); // NOI18N
        editBtn.addActionListener(new ActionListener () {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The widget's current picture, including any rotation or earlier edits, is passed
                // for editing. This dialog is given as owner and implements ImageSetter, whose
                // setImage passes an image back into initFrameWidget.
                new EditImageDialog(FrameGenerateDialog.this, (BufferedImage)frameWidget.getImage()).setVisible(true);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(openBtn)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(cwBtn)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(ccwBtn)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(resetBtn)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(editBtn)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(openBtn)
                    .addComponent(cwBtn)
                    .addComponent(ccwBtn)
                    .addComponent(resetBtn)
                    .addComponent(editBtn))
        );

        framePane.setBackground(new Color(255, 255, 255));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(framePane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 527, Short.MAX_VALUE)
                        .addComponent(jPanel1, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                    .addComponent(framePane, GroupLayout.DEFAULT_SIZE, 416, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        closeBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener () {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // An enabled save button means pieces were generated but not yet handed back, so
                // the user is asked before closing. showConfirmDialog's OK_OPTION has the same
                // value as YES_OPTION, so answering yes closes the dialog.
                if (!saveBtn.isEnabled()) {
                    FrameGenerateDialog.this.dispose();
                } else {
                    if (JOptionPane.showConfirmDialog(FrameGenerateDialog.this, NbBundle.getMessage(FrameGenerateDialog.this.getClass(), "FrameGenerateDialog.exitExceptSaveInfo")) == JOptionPane.OK_OPTION) {
                        FrameGenerateDialog.this.dispose();
                    }
                }
            }
        });

        saveBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.saveBtn.text")); // NOI18N
        saveBtn.addActionListener(new ActionListener () {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The image files were already written during generation. This only hands the
                // owning dialog the locations resolved from frame for the source, corner,
                // horizontal and vertical images.
                editFrameDialog.setAbbreviatoryFile(imageResourceSerivce.getFrameFile(frame));
                editFrameDialog.setCornerFile(imageResourceSerivce.getFrameCornerFile(frame));
                editFrameDialog.setHorizontalFile(imageResourceSerivce.getFrameHorizontalFile(frame));
                editFrameDialog.setVerticalFile(imageResourceSerivce.getFrameVerticalFile(frame));
                FrameGenerateDialog.this.dispose();
            }
        });

        generateBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.generateBtn.text")); // NOI18N
        generateBtn.addActionListener(new ActionListener () {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The worker's result is the Boolean from generate(). done() unboxes it, so
                // generate() must never return null.
                final SwingWorker worker = new SwingWorker() {
                    // Crops the part of the shown image that lies under the selection and treats
                    // that crop as the horizontal piece. It then builds the corner and vertical
                    // pieces from the crop and saves all four images. It returns false, and saves
                    // nothing, when the selection misses the image or the crop fails.
                    private Boolean generate() {

                        // Removing the 16 pixels of padding added in initSelectWidget: a 216-wide
                        // square at x=50 becomes 200 wide at x=58.
                        Rectangle rect = selectWidget.convertLocalToScene(selectWidget.getBounds());
                        rect.setBounds(rect.x + 8,
                                rect.y + 8,
                                rect.width - 16,
                                rect.height - 16);

                        Rectangle fRect = frameWidget.convertLocalToScene(frameWidget.getBounds());

                        // Without any overlap there is nothing to crop, so the user is told and
                        // false keeps save and confirm disabled.
                        if (!fRect.intersects(rect)) { // 图片区域和选择区域没有交集，返回
                            NotifyDescriptor.Message nd = new NotifyDescriptor.Message(NbBundle.getMessage(getClass(), "FrameGenerateDialog.noAreaInfo"));
                            DialogDisplayer.getDefault().notify(nd);
                            return false;
                        }

                        // The previous preview icon is cleared so the wait text shows while work
                        // runs.
                        imageLabel.setIcon(null);
                        imageLabel.setText(NbBundle.getMessage(getClass(), "FrameGenerateDialog.doWaitInfo"));
                        
                        Point frameLoc = selectWidget.getPreferredLocation();
                        Point fLoc = frameWidget.getPreferredLocation();

                        // The crop's start is the selection's offset from the image's top-left
                        // corner, clamped to zero. A selection at (150,100) over an image at
                        // (100,100) gives startX 50 and startY 0, and a selection at (90,100)
                        // gives startX 0.
                        int startX = frameLoc.x - fLoc.x > 0 ? frameLoc.x - fLoc.x : 0;
                        int startY = frameLoc.y - fLoc.y > 0 ? frameLoc.y - fLoc.y : 0;

                        // This local variable hides the image field. It holds the picture the
                        // widget currently shows, rotated or edited, which is what gets cropped.
                        BufferedImage image = (BufferedImage) frameWidget.getImage();

                        Rectangle intersection = fRect.intersection(rect);

                        // Each side of the crop is the overlap's side, capped at the image's own
                        // size. A 200x200 overlap on a 300x200 image stays 200x200.
                        int width = intersection.width;
                        if (intersection.width > image.getWidth()) {
                            width = image.getWidth();
                        }

                        int height = intersection.height;
                        if (intersection.height > image.getHeight()) {
                            height = image.getHeight();
                        }

                        try {
                            // getSubimage throws when the start plus the size runs past the
                            // image's edge. That case is caught and reported as false, and the
                            // returned image shares pixel data with the image it was cut from.
                            horizontalImage = image.getSubimage(startX, startY, width, height);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }

                        cornerImage = ImageUtil.generateCornerImage(horizontalImage);
                        // The vertical piece is the horizontal strip turned by 90.0 and then
                        // mirrored left to right.
                        verticalImage = ImageUtil.horizontalFlipImage(ImageUtil.getRotatedImage(horizontalImage, 90.0));

                        imageLabel.setText(NbBundle.getMessage(getClass(), "FrameGenerateDialog.saveWaitInfo"));
                        // The source frame saved here is the stored image field, without rotation
                        // or edits, not the local crop source. The three derived pieces follow it.
                        imageSaveService.saveFrame(frame, FrameGenerateDialog.this.image); // 保存原始 Frame
                        imageSaveService.saveFrameCorner(frame, cornerImage); // 保存边角 Frame
                        imageSaveService.saveFrameHorizontal(frame, horizontalImage); // 保存水平 Frame
                        imageSaveService.saveFrameVertical(frame, verticalImage); // 保存垂直 Frame

                        return true;
                    }

                    // Runs on the event thread after generate() finishes. The preview and the two
                    // buttons are updated only for a true result, and errors raised by get() are
                    // printed while the buttons stay unchanged.
                    @Override
                    protected void done() {
                        try {
                            if ((Boolean)get()) {
                                imageLabel.setText("");
                                // The preview comes before enabling confirm. On the first success,
                                // updatePreview builds the picture at 60x60 and does not read the
                                // size fields.
                                updatePreview();
                                saveBtn.setEnabled(true);
                                confirmBtn.setEnabled(true);
                            }
                        } catch (InterruptedException ex) {
                            Exceptions.printStackTrace(ex);
                        } catch (ExecutionException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }

                    @Override
                    protected Object doInBackground() {
                        // The background step only delegates, so the Boolean from generate()
                        // becomes the value that get() returns in done().
                        return generate();
                    }
                };

                worker.execute();
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                    .addComponent(generateBtn)
                    .addGap(38, 38, 38)
                    .addComponent(saveBtn)
                    .addGap(37, 37, 37)
                    .addComponent(closeBtn)
                    .addContainerGap(40, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(saveBtn)
                        .addComponent(closeBtn)
                        .addComponent(generateBtn))
                    .addContainerGap(14, Short.MAX_VALUE))
        );

        jLabel1.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jLabel1.text")); // NOI18N

        widthField.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.widthField.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jLabel3.text")); // NOI18N

        confirmBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.confirmBtn.text")); // NOI18N
        confirmBtn.addActionListener(new ActionListener () {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Confirm is enabled only after a generation succeeds, so picture already exists
                // and updatePreview takes the branch that parses the size fields. Those fields
                // have just passed the validators.
                if (validators.validate()) {
                    updatePreview();
                }
            }
        });

        jLabel4.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jLabel4.text")); // NOI18N

        heightField.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.heightField.text")); // NOI18N

        jLabel5.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jLabel5.text")); // NOI18N

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(widthField, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jLabel3)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jLabel4)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(heightField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jLabel5)
                    .addGap(18, 18, 18)
                    .addComponent(confirmBtn)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(widthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3)
                        .addComponent(jLabel4)
                        .addComponent(heightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel5)
                        .addComponent(confirmBtn))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(50, 50, 50))))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 520, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack() gives the dialog its preferred size, which the constructor's later call to
        // center() depends on.
        pack();
    }

    /**
     * The first call creates the picture with a 60x60 print size, the frame's name, the default
     * frame image file and enable set to false. Later calls read the width and height fields and
     * pick the image file by their height/width ratio, so a width of 60 and a height of 90 ask for
     * ratio 1.5. The decorated result is scaled to 380x380 for the preview label.
     */
    private void updatePreview() {
        if (picture == null) {
            picture = new Picture();
            picture.setPrintWidth(60F);
            picture.setPrintHeight(60F);
            picture.setName(frame.getName());
            picture.setPath(imageResourceService.getFrameImageFile().getAbsolutePath());
            picture.setEnable(false);
        } else {
            float printWidth = Float.parseFloat(widthField.getText());
            float printHeight = Float.parseFloat(heightField.getText());
            // This is float division, so a width of 0 gives Infinity or NaN rather than throwing
            // an exception.
            picture.setPath(imageResourceService.getFrameImageFile(printHeight / printWidth).getAbsolutePath());
            picture.setPrintWidth(printWidth);
            picture.setPrintHeight(printHeight);
        }

        // The frame is drawn around the picture by the decorate service, using the pieces saved
        // for this frame.
        BufferedImage bi = frameDecorateService.decorate(picture, frame);
        Icon icon = new ImageIcon(ImageUtil.resize(bi, 380, 380));
        imageLabel.setIcon(icon);
    }

    /**
     * The ImageSetter callback only replaces the shown picture through initFrameWidget, leaving
     * the image field and cwAngle alone, so reset returns to the opened image. A null image
     * removes the widget from the scene.
     */
    @Override
    public void setImage(BufferedImage bi) {
        initFrameWidget(bi);
    }
    
}
