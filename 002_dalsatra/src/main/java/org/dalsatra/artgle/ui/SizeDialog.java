/*
 * A Swing dialog for exporting the decorated picture at a chosen pixel size. The constructor makes
 * sure the picture's own width and height are known, builds the components and fills both the
 * read-only "current" fields and the editable "export" fields with those dimensions. While the
 * checkbox is ticked, key listeners on the two export fields keep them in the picture's aspect
 * ratio. The confirm button parses both export values, asks for a target file, resizes the
 * decorated image to that size and hands it to the image saver. The cancel button only disposes
 * the dialog.
 */
package org.dalsatra.artgle.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageSaver;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;

public class SizeDialog extends JCenterDialog {

    /**
     * Source of the picture and of the decorated image that the confirm button exports; set once
     * in the constructor.
     */
    private DecorateTopComponent decorateTopComponent;

    /**
     * Field initializers run before the constructor body, so this service is already looked up
     * when the constructor may need it to measure the picture.
     */
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private PictureService pictureService = ServiceLocator.findService(PictureService.class);
    /**
     * Shared by the constructor and both key listeners, whose ratio is always computed from this
     * picture's original width and height, never from the export fields.
     */
    private Picture picture;
    /**
     * Writes the resized image to the chosen file's output stream in the confirm handler.
     */
    private ImageSaver imageSaver = ServiceLocator.findService(ImageSaver.class);

    /**
     * Takes the picture from the given component, fills in its size if needed, then lays out the
     * dialog and seeds the four size fields.
     */
    public SizeDialog(DecorateTopComponent decorateTopComponent) {
        this.decorateTopComponent = decorateTopComponent;
        this.picture = decorateTopComponent.getPicture();
        // A width of 0 is treated as "size not yet known": the image is loaded once and its pixel
        // size is stored back on the shared Picture, so later readers see it too.
        if (picture.getWidth() == 0) {
            BufferedImage image = imageLoadService.loadPictureImage(picture);
            picture.setWidth(image.getWidth());
            picture.setHeight(image.getHeight());
        }

        // initComponents creates the text fields and gives them their bundle texts, so it must run
        // before the setText calls below, which replace those texts with the real numbers.
        initComponents();
        // Called after initComponents because pack() there sets the dialog size that centering
        // depends on.
        center();
        this.currentWidthTextField.setText("" + picture.getWidth());
        this.currentHeightTextField.setText("" + picture.getHeight());
        // The export fields start equal to the current size, so confirming without edits exports
        // at the original size.
        this.exportWidthTextField.setText(""+picture.getWidth());
        this.exportHeightTextField.setText("" + picture.getHeight());
    }

    /**
     * Builds every component, attaches the listeners and nests three GroupLayout panels: jPanel2
     * holds the read-only current size, jPanel3 holds the export size and the ratio checkbox, and
     * jPanel1 stacks both above the buttons before pack() sizes the dialog.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        widthLabel1 = new JLabel();
        pixelLabel2 = new JLabel();
        heightLabel1 = new JLabel();
        pixelLabel3 = new JLabel();
        currentWidthTextField = new JTextField();
        currentHeightTextField = new JTextField();
        jPanel3 = new JPanel();
        widthLabel = new JLabel();
        exportWidthTextField = new JTextField();
        pixelLabel = new JLabel();
        heightLabel = new JLabel();
        exportHeightTextField = new JTextField();
        pixelLabel1 = new JLabel();
        biliCheckbox = new JCheckBox();
        confirmBtn = new JButton();
        cancelBtn = new JButton();

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(SizeDialog.class, "ExportPicturePaneTitle"))); // NOI18N

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.jPanel2.border.title"))); // NOI18N

        widthLabel1.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.widthLabel1.text")); // NOI18N

        pixelLabel2.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.pixelLabel2.text")); // NOI18N

        heightLabel1.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.heightLabel1.text")); // NOI18N

        pixelLabel3.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.pixelLabel3.text")); // NOI18N

        // The current-size fields only display the picture's own dimensions and are never read
        // back.
        currentWidthTextField.setEditable(false);
        currentWidthTextField.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.currentWidthTextField.text")); // NOI18N

        currentHeightTextField.setEditable(false);
        currentHeightTextField.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.currentHeightTextField.text")); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(widthLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(currentWidthTextField, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pixelLabel2)
                .addGap(57, 57, 57)
                .addComponent(heightLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(currentHeightTextField, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pixelLabel3)
                .addGap(50, 50, 50))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(widthLabel1)
                    .addComponent(pixelLabel2)
                    .addComponent(heightLabel1)
                    .addComponent(pixelLabel3)
                    .addComponent(currentHeightTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(currentWidthTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.jPanel3.border.title"))); // NOI18N

        widthLabel.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.widthLabel.text")); // NOI18N

        exportWidthTextField.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.exportWidthTextField.text")); // NOI18N
        // Runs on key release, after the typed character is already part of the field text, so the
        // parse below always sees the latest value.
        exportWidthTextField.addKeyListener(new KeyAdapter() {
            public final void keyReleased(KeyEvent event) {
                char keyChar = event.getKeyChar();
                // A non-digit only produces a beep here; the text itself is left as typed and is
                // judged by the parse below.
                if (!Character.isDigit(keyChar)) {
                    getToolkit().beep();
                    event.consume();
                }
                // Resets any earlier error colour on each key release; pink is applied again only
                // if parsing fails while the checkbox is ticked.
                exportWidthTextField.setBackground(Color.WHITE);
                // keep the aspect ratio: derive the height from the entered width
                if (biliCheckbox.isSelected()) {
                    String text = exportWidthTextField.getText();
                    int width = 0;
                    try {
                        // If parsing fails, width stays 0, the field turns pink and the height
                        // field is set to 0.
                        width = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        exportWidthTextField.setBackground(Color.PINK);
                    }
                    // Example: a 1000 x 400 picture gives ratio 2.5; typing 333 gives 333 / 2.5 =
                    // 133.2, and intValue truncates that to a height of 133.
                    float ratio = (float) picture.getWidth() / picture.getHeight();
                    exportHeightTextField.setText("" + new Float(width / ratio).intValue());
                }
            }
        });

        pixelLabel.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.pixelLabel.text")); // NOI18N

        heightLabel.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.heightLabel.text")); // NOI18N

        exportHeightTextField.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.exportHeightTextField.text")); // NOI18N
        // Mirror of the width listener: it parses the height and derives the width from it.
        exportHeightTextField.addKeyListener(new KeyAdapter() {
            public final void keyReleased(KeyEvent event) {
                char keyChar = event.getKeyChar();
                if (!Character.isDigit(keyChar)) {
                    getToolkit().beep();
                    event.consume();
                }
                exportHeightTextField.setBackground(Color.WHITE);
                // keep the aspect ratio: derive the width from the entered height
                if (biliCheckbox.isSelected()) {
                    String text = exportHeightTextField.getText();
                    int height = 0;
                    try {
                        // On a parse failure height stays 0, so the width field is set to 0 and
                        // this field turns pink.
                        height = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        exportHeightTextField.setBackground(Color.PINK);
                    }
                    // Example: with a 1000 x 400 picture (ratio 2.5), a height of 150 gives 150 *
                    // 2.5 = 375 as the width, truncated toward zero by intValue.
                    float ratio = (float) picture.getWidth() / picture.getHeight();
                    exportWidthTextField.setText("" + new Float(height * ratio).intValue());
                }
            }
        });

        pixelLabel1.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.pixelLabel1.text")); // NOI18N

        // Starts ticked, so by default editing one export field updates the other.
        biliCheckbox.setSelected(true);
        biliCheckbox.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.biliCheckbox.text")); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(widthLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(exportWidthTextField, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(pixelLabel)
                        .addGap(55, 55, 55)
                        .addComponent(heightLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(exportHeightTextField, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
                        .addComponent(pixelLabel1)
                        .addGap(49, 49, 49))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(biliCheckbox)
                        .addContainerGap(402, Short.MAX_VALUE))))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(pixelLabel)
                    .addComponent(widthLabel)
                    .addComponent(exportWidthTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(heightLabel)
                    .addComponent(pixelLabel1)
                    .addComponent(exportHeightTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                .addComponent(biliCheckbox))
        );

        confirmBtn.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.confirmBtn.text")); // NOI18N
        // Parses both export fields first; the file chooser opens only if both hold valid
        // integers.
        confirmBtn.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                try {
                    // Reads the field texts as they stand, so the size may differ from the ratio
                    // whenever the checkbox was cleared while editing.
                    int exportWidth = Integer.parseInt(exportWidthTextField.getText());
                    int exportHeight = Integer.parseInt(exportHeightTextField.getText());
                    // The chooser's parent is the currently active TopComponent, so it opens over
                    // that window rather than over this dialog.
                    JFileChooser chooser = new JFileChooser(new File(""));
                    int returnVal = chooser.showSaveDialog(TopComponent.getRegistry().getActivated());
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        String fileAbsName = chooser.getSelectedFile().getAbsolutePath();
                        // ".jpg" is appended to whatever path was chosen, so picking "out.jpg"
                        // writes "out.jpg.jpg".
                        File saveToFile = new File(fileAbsName + ".jpg");
                        // decorateImageNoResize returns the decorated image at its own size, which
                        // is cast to BufferedImage and then scaled to exactly exportWidth x
                        // exportHeight before saving.
                        imageSaver.saveImage(new FileOutputStream(saveToFile), ImageUtil.resize((BufferedImage) decorateTopComponent.decorateImageNoResize(), exportWidth, exportHeight));
                        (new OpenSavedFileDialog(saveToFile)).setVisible(true);
                    }
                } catch (NumberFormatException e) {
                    // Both fields are marked because the handler cannot tell which of the two
                    // parses failed.
                    exportWidthTextField.setBackground(Color.PINK);
                    exportHeightTextField.setBackground(Color.PINK);
                    getToolkit().beep();
                } catch (IOException e) {
                    // A write error is reported through the platform's exception handler; no
                    // follow-up dialog is shown and this dialog stays open.
                    Exceptions.printStackTrace(e);
                }
            }
        });

        cancelBtn.setText(org.openide.util.NbBundle.getMessage(SizeDialog.class, "SizeDialog.cancelBtn.text")); // NOI18N
        cancelBtn.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                // Closes the dialog without saving; any values typed into the export fields are
                // discarded with it.
                dispose();
            }
        });

        // Outer panel: the two size panels share one width and sit above the button row, which is
        // aligned to the trailing edge.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(confirmBtn)
                        .addGap(29, 29, 29)
                        .addComponent(cancelBtn)
                        .addGap(56, 56, 56))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jPanel3, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(confirmBtn)
                    .addComponent(cancelBtn))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        // The content pane holds only jPanel1 at its preferred size, so pack() sizes the dialog to
        // fit it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Sizes the window to the preferred layout; the constructor's later center() call relies
        // on this size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox biliCheckbox;
    private JButton cancelBtn;
    private JButton confirmBtn;
    /**
     * Together with the width field below, read-only display of the picture's stored size, set
     * once in the constructor.
     */
    private JTextField currentHeightTextField;
    private JTextField currentWidthTextField;
    /**
     * Read by the confirm button and rewritten by the width listener while the ratio checkbox is
     * ticked.
     */
    private JTextField exportHeightTextField;
    /**
     * Read by the confirm button and rewritten by the height listener while the ratio checkbox is
     * ticked.
     */
    private JTextField exportWidthTextField;
    private JLabel heightLabel;
    private JLabel heightLabel1;
    /**
     * Outer container that groups the two size panels and the buttons under one titled border.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Holds the editable export size row and the aspect-ratio checkbox.
     */
    private JPanel jPanel3;
    private JLabel pixelLabel;
    private JLabel pixelLabel1;
    private JLabel pixelLabel2;
    private JLabel pixelLabel3;
    private JLabel widthLabel;
    private JLabel widthLabel1;
    // End of variables declaration//GEN-END:variables
}
