/*
 * Lets the user load an image into a graph scene, rotate or edit it there, and pick a square
 * region with an overlay widget. That region is cut into the corner, horizontal and vertical strip
 * images of a picture frame. The loaded image is kept in image and shown by frameWidget. The
 * selection square selectWidget is rebuilt to fit frameWidget each time a new file is loaded.
 * Generation runs on a SwingWorker, stores the pieces through ImageSaveService against the current
 * Frame, and then previews a Picture decorated with that frame. The save button looks up the
 * stored files, passes them to the EditFrameDialog that owns or receives the Frame, and disposes
 * this dialog.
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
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
import org.dalsatra.artgle.utils.CustomFileChooser;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.widget.FixImageWidget;
import org.dalsatra.ui.widget.TransparenceWidget;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Implements ImageSetter so that EditImageDialog, opened from the edit button, can push its result
 * back through setImage.
 */
public class FrameGenerateDialog extends JCenterDialog implements ImageSetter {

    /**
     * Each service is looked up once through ServiceLocator when the dialog instance is created.
     */
    private ImageLoader imageLoader = ServiceLocator.findService(ImageLoader.class);
    /**
     * Used only by the save button, to look up the files that generation stored for frame.
     */
    private ImageResourceService imageResourceSerivce = ServiceLocator.findService(ImageResourceService.class);
    private ImageSaveService imageSaveService = ServiceLocator.findService(ImageSaveService.class);
    private FrameDecorateService frameDecorateService = ServiceLocator.findService(FrameDecorateService.class);
    /**
     * Frame being built: initFrameDefaults fills its number and width, and every stored and
     * looked-up image is keyed on it.
     */
    private Frame frame;
    /**
     * Hosts frameWidget on its background layer and selectWidget on top, and is shown inside
     * framePane through sceneView.
     */
    private FrameGenerateScene scene;
    /**
     * Square overlay that marks the region to cut; replaced, not moved, by updateSelectWidget.
     */
    private TransparenceWidget selectWidget;
    private FixImageWidget frameWidget;
    /**
     * Receives the generated file references on save; the no-argument constructor creates its own
     * instance around a new Frame.
     */
    private EditFrameDialog editFrameDialog;
    /**
     * Used only by updatePreview, to find the base picture file that is decorated for the preview.
     */
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    private Validators validators = new Validators();
    /**
     * Swing view of scene; it must exist before initComponents, because framePane wraps it.
     */
    JComponent sceneView;
    /**
     * Loaded image, already resized to framePane; rotation and reset always start from it, and
     * generation stores it as the frame's main image.
     */
    private BufferedImage image;
    /**
     * Pieces from the last successful generation; each run overwrites all three.
     */
    private BufferedImage cornerImage;
    private BufferedImage horizontalImage;
    private BufferedImage verticalImage;
    /**
     * Running rotation total passed to ImageUtil.rotate: each clockwise click adds ANGLE, each
     * counter-clockwise click subtracts it, and reset sets it to 0.
     */
    private int cwAngle;
    public static final int ANGLE = 2;
    /**
     * Created lazily by the first updatePreview call and reused afterwards, so later previews only
     * change its path and print size.
     */
    private Picture picture;

    /**
     * Works on the Frame held by the given editor. initScene must precede initComponents, because
     * framePane wraps sceneView, and initFrameDefaults runs first so the Frame has a number and
     * width before anything uses it.
     */
    public FrameGenerateDialog(EditFrameDialog editFrameDialog) {
        super(true);

        this.editFrameDialog = editFrameDialog;
        this.frame = editFrameDialog.getFrame();
        initFrameDefaults();
        initScene();
        initComponents();

        initValidators();

        center();
        // Every action that needs an image stays off until a file is loaded; save and confirm also
        // wait for a successful generation.
        generateBtn.setEnabled(false);
        saveBtn.setEnabled(false);
        confirmBtn.setEnabled(false);
        cwBtn.setEnabled(false);
        ccwBtn.setEnabled(false);
        resetBtn.setEnabled(false);
        editBtn.setEnabled(false);
        // Overwrites the bundle texts with 60, matching the 60 by 60 print size that the first
        // preview uses.
        widthField.setText("60");
        heightField.setText("60");

        // Runs after initComponents, whose pack() has laid out framePane, so the visible rectangle
        // has a real size.
        scene.setPreferredBounds(framePane.getVisibleRect());

    }

    /**
     * Standalone use: a fresh Frame and its own EditFrameDialog are created here, and the save
     * button later shows that editor.
     */
    public FrameGenerateDialog() {
        super(true);

        this.frame = new Frame();
        this.editFrameDialog = new EditFrameDialog(frame);

        initFrameDefaults();
        initScene();
        initComponents();

        initValidators();

        center();
        generateBtn.setEnabled(false);
        saveBtn.setEnabled(false);
        confirmBtn.setEnabled(false);
        cwBtn.setEnabled(false);
        ccwBtn.setEnabled(false);
        resetBtn.setEnabled(false);
        editBtn.setEnabled(false);
        widthField.setText("60");
        heightField.setText("60");

        scene.setPreferredBounds(framePane.getVisibleRect());

    }

    /**
     * Public counterpart of the open button: loads the file, fits it to the current size of
     * framePane, shows it, fits a new selection square, and turns on the edit-stage buttons.
     */
    public void setFile(File file) {
        image = ImageUtil.resize(imageLoader.loadImage(file), framePane.getWidth(), framePane.getHeight());
        initFrameWidget(image);
        // Must follow initFrameWidget, since the selection square is sized from frameWidget's
        // preferred bounds.
        updateSelectWidget();
        scene.validate();
        generateBtn.setEnabled(true);
        cwBtn.setEnabled(true);
        ccwBtn.setEnabled(true);
        resetBtn.setEnabled(true);
        editBtn.setEnabled(true);
    }

    /**
     * Both size fields must parse as floats. confirmBtnActionPerformed only calls updatePreview
     * when these pass, so the parseFloat calls there get numbers on that path.
     */
    private void initValidators() {
        validators.add(new FloatValidator(this, widthField, NbBundle.getMessage(this.getClass(), "FrameGenerateDialog.widthField.name")));
        validators.add(new FloatValidator(this, heightField, NbBundle.getMessage(this.getClass(), "FrameGenerateDialog.heightField.name")));
    }

    //初始化以保证数据完整性
    private void initFrameDefaults() {
        // Fills the number from the current time at second resolution (14 digits, pattern
        // yyyyMMddHHmmss); an existing Frame keeps its number.
        if (frame.getNumber() == null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            frame.setNumber(dateFormat.format(new Date()));
        }
        // Width defaults to 10.0F only when unset.
        if (frame.getWidth() == null) {
            frame.setWidth(10.0F);
        }
    }

    /**
     * Builds the form. On the left, jPanel4 holds the scene pane and the tool row jPanel1. The
     * right column stacks the preview jPanel2, the width and height row jPanel6, and the action
     * row jPanel3.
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
        // sceneView is set by initScene; that is why the constructors call initScene first.
        framePane = new JScrollPane(sceneView);
        jPanel3 = new JPanel();
        generateBtn = new JButton();
        saveBtn = new JButton();
        closeBtn = new JButton();
        jPanel6 = new JPanel();
        jLabel1 = new JLabel();
        widthField = new JTextField();
        jLabel3 = new JLabel();
        confirmBtn = new JButton();
        jLabel4 = new JLabel();
        heightField = new JTextField();
        jLabel5 = new JLabel();

        jLabel2.setText(org.openide.util.NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jLabel2.text")); // NOI18N

        // Fixed size, so framePane keeps the size that loaded images were resized to.
        setResizable(false);

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jPanel2.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 0, 204))); // NOI18N

        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imageLabel.setText(org.openide.util.NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.imageLabel.text")); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 380, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(imageLabel, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jPanel4.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 0, 204))); // NOI18N

        openBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.openBtn.text")); // NOI18N
        openBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openBtnActionPerformed(evt);
            }
        });

        cwBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.cwBtn.text")); // NOI18N
        cwBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cwBtnActionPerformed(evt);
            }
        });

        ccwBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.ccwBtn.text")); // NOI18N
        ccwBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ccwBtnActionPerformed(evt);
            }
        });

        resetBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.resetBtn.text")); // NOI18N
        resetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resetBtnActionPerformed(evt);
            }
        });

        editBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.editBtn.text")); // NOI18N
        editBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(openBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cwBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccwBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(resetBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(editBtn)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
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
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(framePane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 527, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addComponent(framePane, GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        generateBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.generateBtn.text")); // NOI18N
        generateBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateBtnActionPerformed(evt);
            }
        });

        saveBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.saveBtn.text")); // NOI18N
        saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(generateBtn)
                .addGap(58, 58, 58)
                .addComponent(saveBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 71, Short.MAX_VALUE)
                .addComponent(closeBtn))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(generateBtn)
                    .addComponent(saveBtn)
                    .addComponent(closeBtn))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel1.setText(org.openide.util.NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jLabel1.text")); // NOI18N

        widthField.setText(org.openide.util.NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.widthField.text")); // NOI18N

        jLabel3.setText(org.openide.util.NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jLabel3.text")); // NOI18N

        confirmBtn.setText(NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.confirmBtn.text")); // NOI18N
        confirmBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                confirmBtnActionPerformed(evt);
            }
        });

        jLabel4.setText(org.openide.util.NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jLabel4.text")); // NOI18N

        heightField.setText(org.openide.util.NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.heightField.text")); // NOI18N

        jLabel5.setText(org.openide.util.NbBundle.getMessage(FrameGenerateDialog.class, "FrameGenerateDialog.jLabel5.text")); // NOI18N

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(widthField, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(heightField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel5)
                .addGap(18, 18, 18)
                .addComponent(confirmBtn)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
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
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 520, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog from the preferred sizes above; the constructors and image loading read
        // framePane's size only after this.
        pack();
    }

    /**
     * Same path as setFile, starting from the chooser. An empty path skips everything, so buttons
     * and the current image stay as they were.
     */
    private void openBtnActionPerformed(ActionEvent evt) {
        String imagePath = CustomFileChooser.loadImageFile();

        if (!imagePath.isEmpty()) {
            image = ImageUtil.resize(
                    imageLoader.loadImage(new File(imagePath)),
                    framePane.getWidth(),
                    framePane.getHeight());
            initFrameWidget(image);
            updateSelectWidget();
            scene.validate();
            generateBtn.setEnabled(true);
            cwBtn.setEnabled(true);
            ccwBtn.setEnabled(true);
            resetBtn.setEnabled(true);
            editBtn.setEnabled(true);
        }
    }

    /**
     * Rotates the loaded image by the running total rather than rotating the widget's last result.
     * Example: two clockwise clicks give cwAngle 4, then one counter-clockwise click gives 2. The
     * result is resized back to the original width and height, so the widget keeps its footprint
     * under the selection square.
     */
    private void cwBtnActionPerformed(ActionEvent evt) {
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        cwAngle += ANGLE;
        BufferedImage newImage = ImageUtil.rotate(image, width, height, cwAngle);
        frameWidget.setImage(ImageUtil.resize(newImage, width, height));
        scene.validate();
    }

    /**
     * Mirror of the clockwise handler: subtracts ANGLE from the running total and redraws from the
     * loaded image.
     */
    private void ccwBtnActionPerformed(ActionEvent evt) {
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        cwAngle -= ANGLE;
        BufferedImage newImage = ImageUtil.rotate(image, width, height, cwAngle);
        frameWidget.setImage(ImageUtil.resize(newImage, width, height));
        scene.validate();
    }

    /**
     * Shows the loaded image again with no rotation. This also drops any result that came back
     * from EditImageDialog, since only the widget held it.
     */
    private void resetBtnActionPerformed(ActionEvent evt) {
        cwAngle = 0;
        frameWidget.setImage(image);
        scene.validate();
    }

    /**
     * Hands the widget's current image, including any rotation, to the editor with this dialog as
     * ImageSetter; the edited result returns through setImage.
     */
    private void editBtnActionPerformed(ActionEvent evt) {
        new EditImageDialog(
                FrameGenerateDialog.this,
                (BufferedImage) frameWidget.getImage()).setVisible(true);
    }

    //画框
    private void generateBtnActionPerformed(ActionEvent evt) {

        // The cutting and saving run in doInBackground. done() then runs on the event thread and
        // reads the Boolean result before touching the preview and the buttons.
        SwingWorker sw = new SwingWorker() {

            @Override
            protected Object doInBackground() {
                return generateFrames();
            }

            private Boolean generateFrames() {

                // Converts the selection to scene coordinates and trims 8 pixels on each side,
                // removing the 16-pixel margin that updateSelectWidget added. Example: a 316 by
                // 316 selection becomes 300 by 300 here.
                Rectangle selectBounds = selectWidget.convertLocalToScene(selectWidget.getBounds());
                selectBounds.setBounds(selectBounds.x + 8, selectBounds.y + 8, selectBounds.width - 16, selectBounds.height - 16);

                Rectangle imageBounds = frameWidget.convertLocalToScene(frameWidget.getBounds());

                // With no overlap, the user gets a message and false comes back, so nothing is
                // stored and save and confirm stay as they were.
                if (!imageBounds.intersects(selectBounds)) {
                    NotifyDescriptor.Message msg = new NotifyDescriptor.Message(NbBundle.getMessage(this.getClass(), "FrameGenerateDialog.noAreaInfo"));
                    DialogDisplayer.getDefault().notify(msg);
                    return false;
                }

                imageLabel.setIcon(null);
                imageLabel.setText(NbBundle.getMessage(this.getClass(), "FrameGenerateDialog.doWaitInfo"));

                Point selectLocation = selectWidget.getPreferredLocation();
                Point imageLocation = frameWidget.getPreferredLocation();

                // Offset of the selection inside the image, clamped to 0 when the selection starts
                // left of or above it. Example: selection at (150,100) and image at (100,100) give
                // x=50, y=0.
                int x = (selectLocation.x - imageLocation.x) > 0 ? (selectLocation.x - imageLocation.x) : 0;
                int y = (selectLocation.y - imageLocation.y) > 0 ? (selectLocation.y - imageLocation.y) : 0;

                // This local shadows the field: it is the widget's current image with rotation or
                // edits. The field is read explicitly at the saveFrame call below.
                BufferedImage image = (BufferedImage) frameWidget.getImage();

                // Cut size is the overlap, capped at the image's own width and height.
                Rectangle overlapBounds = imageBounds.intersection(selectBounds);

                int width = overlapBounds.width;
                if (overlapBounds.width > image.getWidth()) {
                    width = image.getWidth();
                }

                int height = overlapBounds.height;
                if (overlapBounds.height > image.getHeight()) {
                    height = image.getHeight();
                }

                // getSubimage throws when the region runs past the image edge; the trace is
                // printed and false is returned before anything is stored.
                try {
                    horizontalImage = image.getSubimage(x, y, width, height);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                // The corner is derived from the horizontal strip. The vertical strip is that
                // strip passed to getRotatedImage with 90.0, then to horizontalFlipImage.
                cornerImage = ImageUtil.generateCornerImage(horizontalImage);
                verticalImage = ImageUtil.horizontalFlipImage(ImageUtil.getRotatedImage(horizontalImage, 90.0));

                imageLabel.setText(NbBundle.getMessage(this.getClass(), "FrameGenerateDialog.saveWaitInfo"));
                // The main frame image stored is the loaded field image, while the three pieces
                // come from the cut of the rotated or edited widget image.
                imageSaveService.saveFrame(frame, FrameGenerateDialog.this.image);
                imageSaveService.saveFrameCorner(frame, cornerImage);
                imageSaveService.saveFrameHorizontal(frame, horizontalImage);
                imageSaveService.saveFrameVertical(frame, verticalImage);

                return true;
            }

            // Only a true result clears the status text, builds the preview and enables save and
            // confirm. Interrupted and failed runs are printed through Exceptions.
            @Override
            protected void done() {
                try {
                    if ((Boolean) get()) {
                        imageLabel.setText("");
                        updatePreview();//生成并显示预览
                        saveBtn.setEnabled(true);
                        confirmBtn.setEnabled(true);
                    }
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        };
        sw.execute();
    }

    /**
     * Writes nothing itself: it fetches the four files generation stored for frame and sets them
     * on the editor. It then disposes this dialog before showing the editor.
     */
    private void saveBtnActionPerformed(ActionEvent evt) {
        editFrameDialog.setAbbreviatoryFile(imageResourceSerivce.getFrameFile(frame));
        editFrameDialog.setCornerFile(imageResourceSerivce.getFrameCornerFile(frame));
        editFrameDialog.setHorizontalFile(imageResourceSerivce.getFrameHorizontalFile(frame));
        editFrameDialog.setVerticalFile(imageResourceSerivce.getFrameVerticalFile(frame));
        this.dispose();
        editFrameDialog.setVisible(true);
    }

    /**
     * An enabled save button means generated pieces exist that have not been passed on, so the
     * user is asked first. Only YES closes; No and Cancel keep the dialog open.
     */
    private void closeBtnActionPerformed(ActionEvent evt) {
        if (saveBtn.isEnabled()) {
            if (JOptionPane.showConfirmDialog(
                    FrameGenerateDialog.this,
                    NbBundle.getMessage(this.getClass(), "FrameGenerateDialog.exitExceptSaveInfo")) == JOptionPane.YES_OPTION) {
                this.dispose();
            }
        } else {
            this.dispose();
        }
    }

    /**
     * Re-renders the preview at the entered print size, but only when both fields pass their
     * FloatValidator.
     */
    private void confirmBtnActionPerformed(ActionEvent evt) {
        if (validators.validate()) {
            updatePreview();
        }
    }

    //根据Frame和宽高生成和设置图片
    private void updatePreview() {

        // The first call ignores the fields and uses 60 by 60 with the default frame picture.
        // Later calls read the fields and pass the height to width ratio when picking the base
        // file; for example, width 60 and height 90 give 1.5.
        if (picture == null) {
            picture = new Picture();
            picture.setPrintWidth(60F);
            picture.setPrintHeight(60F);
            picture.setName(frame.getName());
            picture.setPath(imageResourceService.getFrameImageFile().getAbsolutePath());
            picture.setEnable(false);
        } else {
            float width = Float.parseFloat(widthField.getText());
            float height = Float.parseFloat(heightField.getText());
            picture.setPath(imageResourceService.getFrameImageFile(height / width).getAbsolutePath());
            picture.setPrintWidth(width);
            picture.setPrintHeight(height);
        }
        // The decorated Picture is scaled to 380 by 380 to match the preview label.
        BufferedImage bufferedImage = frameDecorateService.decorate(picture, frame);
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(bufferedImage, 380, 380)));
    }

    /**
     * Removes the previous square so the scene holds a single selection. The side is the smaller
     * of frameWidget's width and height plus 16, centred along the longer side. Example: a 400 by
     * 300 widget gives 416 by 316, so the square is 316 wide and shifted right by (416-316)/2 =
     * 50.
     */
    private void updateSelectWidget() {
        if (selectWidget != null) {
            scene.removeWidget(selectWidget);
        }

        selectWidget = new TransparenceWidget(scene);

        Rectangle bounds = frameWidget.getPreferredBounds();
        Point location = frameWidget.getPreferredLocation();

        int width = (int) bounds.getWidth() + 16;
        int height = (int) bounds.getHeight() + 16;

        if (width > height) {
            selectWidget.setPreferredLocation(new Point(location.x + (width - height) / 2, location.y));
            selectWidget.setPreferredSize(new Dimension(height, height));
        } else if (width < height) {
            selectWidget.setPreferredLocation(new Point(location.x, location.y + (height - width) / 2));
            selectWidget.setPreferredSize(new Dimension(width, width));
        } else {
            selectWidget.setPreferredLocation(location);
            selectWidget.setPreferredSize(new Dimension(height, height));
        }

        scene.addWidget(selectWidget);
        scene.validate();
    }

    /**
     * Reuses the scene's existing view if it has one and creates it otherwise; either way
     * sceneView must be set before initComponents builds framePane.
     */
    private void initScene() {
        scene = new FrameGenerateScene();
        sceneView = scene.getView();
        if (sceneView == null) {
            sceneView = scene.createView();
        }
    }

    /**
     * A null image removes the widget from the background layer and returns. The first non-null
     * image creates the widget, and later ones only swap its image. Every non-null call re-centres
     * it in the scene.
     */
    public void initFrameWidget(Image image) {
        if (image == null) {
            scene.getBackgroundLayer().removeChild(frameWidget);
            return;
        }
        if (frameWidget == null) {
            frameWidget = new FixImageWidget("", scene, image);
            scene.getBackgroundLayer().addChild(frameWidget);
        } else {
            frameWidget.setImage(image);
        }
        frameWidget.center();
    }

    /**
     * ImageSetter callback: it only changes what frameWidget shows. The field image, cwAngle and
     * the selection square are left as they are, so the next rotate or reset starts again from the
     * loaded image.
     */
    public void setImage(BufferedImage image) {
        initFrameWidget(image);
    }
    // Variables declaration - do not modify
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
    // End of variables declaration
}
