package org.dalsatra.artgle.net;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * The detail of an item of the remote catalog (image, fields, description), from where it is
 * imported into the shop's data. Its texts come from the bundle of the subclass, under keys that
 * start with the subclass's simple name: "importBtn.text", "closeBtn.text" and one per row.
 */
public abstract class NetDetailDialog extends JCenterDialog {

    /**
     * Side length in pixels of the square the image is scaled to, and of the label that holds it.
     */
    private static final int IMAGE_SIZE = 240;
    protected final ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    private final ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private final JLabel imageLabel = new JLabel();

    /** rows: {key suffix, value}. */
    protected NetDetailDialog(String title, String description, String[][] rows) {
        // Rows are laid out here. The image comes later through showImage, once the subclass has
        // its fields.
        super(true);
        setTitle(title);
        initComponents(description, rows);
    }

    /** Opens the dialog which imports the item into the shop's data. */
    protected abstract void importItem();

    /** Shows the image, downloaded first when it is not cached yet or the cached file is empty, and centers the dialog. */
    protected void showImage(File imageFile, String imageUrl) {
        // A zero-length file counts as missing, so a download that left an empty file is tried
        // again.
        if (!imageFile.exists() || imageFile.length() == 0) {
            NetworkUtil.download(imageUrl, imageFile.getAbsolutePath());
        }
        // The file may still be missing after a failed download. The label then keeps no icon, but
        // the dialog still opens.
        BufferedImage image = imageFile.exists() ? imageLoadService.loadImage(imageFile) : null;
        if (image != null) {
            imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, IMAGE_SIZE, IMAGE_SIZE)));
        }
        center();
    }

    private String text(String key) {
        // getClass() is the runtime subclass, so both the bundle and the key prefix are the
        // subclass's. For NetMatDetailDialog this reads "NetMatDetailDialog.importBtn.text".
        return NbBundle.getMessage(getClass(), getClass().getSimpleName() + "." + key); // NOI18N
    }

    /** Lays out the image, the rows (label key, value), the description and the buttons. */
    private void initComponents(String descriptionText, String[][] rows) {
        JTextArea description = new JTextArea(descriptionText, 3, 30);
        description.setEditable(false);
        description.setLineWrap(true);
        JScrollPane descriptionPane = new JScrollPane(description);
        JButton importBtn = new JButton(text("importBtn.text"));
        JButton closeBtn = new JButton(text("closeBtn.text"));
        importBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                importItem();
            }
        });
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Labels are right-aligned in one column and values left-aligned in the next. Each line
        // holds a label and its value on one baseline.
        GroupLayout.ParallelGroup labels = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup values = layout.createParallelGroup();
        GroupLayout.SequentialGroup lines = layout.createSequentialGroup();
        // Each row needs at least two entries. A null value shows as an empty label.
        for (String[] row : rows) {
            JLabel label = new JLabel(text(row[0]));
            JLabel value = new JLabel(row[1]);
            labels.addComponent(label);
            values.addComponent(value);
            lines.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label).addComponent(value));
        }
        // Horizontally, the image, labels and values sit side by side, with the description below
        // and the buttons aligned right.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                        .addComponent(imageLabel, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE)
                        .addGroup(labels)
                        .addGroup(values))
                .addComponent(descriptionPane)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(importBtn)
                        .addComponent(closeBtn)));
        // The image and the rows start at the same height, and the taller of the two decides where
        // the description begins.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                        .addComponent(imageLabel, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE)
                        .addGroup(lines))
                .addComponent(descriptionPane)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(importBtn)
                        .addComponent(closeBtn)));
        // Packs before any image is set; the fixed label size keeps that packed size correct.
        pack();
    }
}
