/*
 * Edits a Scene whose image is chosen from a file and stored through ImageResourceService on save.
 * The constructor adds an image row with a select button, then the bound number, name, type,
 * provider, size, step and description rows with their validators, and lays out the form. When
 * editing, it also loads the scene's stored picture file if that file exists. Picking a file loads
 * and shows the image and fills an empty number and name from the file's base name. Saving writes
 * the image first and then hands over to the shared save.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.io.FilenameUtils;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.render.ProviderNameRender;
import org.dalsatra.artgle.render.SceneTypeNameRender;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.SceneService;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.CustomFileChooser;
import org.dalsatra.artgle.utils.ImageUtil;
import org.edyansty.artgle.validation.FloatValidator;
import org.edyansty.artgle.validation.ImageValidator;
import org.edyansty.artgle.validation.RequiredValidator;
import org.openide.util.NbBundle;

/** Adds or edits a scene (a room picture): its image, number, name, type, provider and size. */
public class EditSceneDialog extends EditRecordDialog<Scene> {

    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    /**
     * The full loaded image, kept for saving; the label shows only the result of resizing it to
     * 200 by 150. It stays null until a file is picked or an existing picture is found.
     */
    private BufferedImage image;
    private JLabel imageLabel;
    private JTextField numberField;
    private JTextField nameField;

    public EditSceneDialog() {
        this(null, new Scene(), true);
    }

    public EditSceneDialog(final ListSceneDialog listDialog, Scene scene, boolean create) {
        super(ServiceLocator.findService(SceneService.class), scene, create,
                listDialog == null ? null : new Runnable() {
                    public void run() {
                        listDialog.refreshTable();
                    }
                });
        imageLabel = new JLabel();
        imageLabel.setPreferredSize(new Dimension(200, 150));
        JButton selectImageBtn = new JButton(text("selectImageBtn.text"));
        selectImageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                String path = CustomFileChooser.loadImageFile();
                // An empty path from the chooser changes nothing.
                if (!path.isEmpty()) {
                    setFile(new File(path));
                }
            }
        });
        JPanel imagePanel = new JPanel(new BorderLayout()); // keeps the image's room in the form before an image is set
        imagePanel.add(imageLabel);
        imagePanel.add(selectImageBtn, BorderLayout.SOUTH);
        addRow("image", imagePanel);
        // The number and name fields are kept so that setFile can fill them in.
        numberField = addTextField("number", true);
        nameField = addTextField("name", true);
        // The type combo gets a RequiredValidator, while the provider combo may stay at its null
        // entry.
        validators.add(new RequiredValidator(null, addComboBox("type", ServiceLocator.findService(SceneTypeService.class).findAll(), new SceneTypeNameRender()), text("type")));
        addComboBox("provider", ServiceLocator.findService(ProviderService.class).findAll(), new ProviderNameRender());
        // Width, height and step are optional text fields bound to the record, each checked by a
        // FloatValidator.
        validators.add(new FloatValidator(this, addTextField("width", false), text("width"), true));
        validators.add(new FloatValidator(this, addTextField("height", false), text("height"), true));
        validators.add(new FloatValidator(this, addTextField("step", false), text("step"), true));
        addTextArea("description");
        validators.add(new ImageValidator(imageLabel, text("image")));
        initComponents();
        // This runs after initComponents, so the stored picture fills the label; a missing file
        // leaves image null and the label empty.
        if (!create) {
            File file = imageResourceService.getScenePictureFile(scene);
            if (file.exists()) {
                setImage(ServiceLocator.findService(ImageLoadService.class).loadImage(file));
            }
        }
    }

    /**
     * Resolves keys in EditSceneDialog's bundle; for example, text("type") reads
     * EditSceneDialog.type, the same key the shared form uses for the type label.
     */
    private String text(String key) {
        return NbBundle.getMessage(EditSceneDialog.class, "EditSceneDialog." + key);
    }

    /** Takes the scene image from the file; an empty number and name are the file's name. */
    public void setFile(File file) {
        setImage(ServiceLocator.findService(ImageLoadService.class).loadImage(file));
        // getBaseName drops the folder and the extension, so /pics/room1.jpg gives room1, which
        // becomes the number and the name only where those fields are empty.
        String name = FilenameUtils.getBaseName(file.getName());
        if (numberField.getText().isEmpty()) {
            numberField.setText(name);
        }
        if (nameField.getText().isEmpty()) {
            nameField.setText(name);
        }
    }

    private void setImage(BufferedImage image) {
        this.image = image;
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, 200, 150)));
    }

    /** Saves the scene, then its image (named by the number) in the workspace. */
    @Override
    protected void save() {
        if (validators.validate()) {
            // The image is written before super.save stores the record, and super.save runs the
            // validators again before calling the service.
            imageResourceService.saveSceneImage(record, image);
            super.save();
        }
    }
}
