package org.dalsatra.artgle.net.scene;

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
import org.dalsatra.artgle.manage.ui.EditSceneDialog;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/** The detail of a scene of the remote catalog, from where it is imported into the shop's data. */
public class NetSceneDetailDialog extends JCenterDialog {

    private final NetScene netScene;
    private final ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    private final ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private final JLabel imageLabel = new JLabel();

    public NetSceneDetailDialog(NetScene scene) {
        super(true);
        netScene = scene;
        setTitle(scene.getName());
        initComponents(new String[][]{
            {"NetSceneDetailDialog.number", scene.getNumber()},
            {"NetSceneDetailDialog.type", scene.getType()},
            {"NetSceneDetailDialog.size", scene.getWidth() + " x " + scene.getHeight()},
            {"NetSceneDetailDialog.provider", scene.getProvider()}
        });

        // download the image when it is not cached yet or the cached file is empty
        File imageFile = imageResourceService.getDownloadSceneImageFile(scene.getNumber());
        if (!imageFile.exists() || imageFile.length() == 0) {
            NetworkUtil.download(scene.getImageUrl(), imageFile.getAbsolutePath());
        }
        BufferedImage image = imageFile.exists() ? imageLoadService.loadImage(imageFile) : null;
        if (image != null) {
            imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, IMAGE_SIZE, IMAGE_SIZE)));
        }
        center();
    }

    private static final int IMAGE_SIZE = 240;

    private static String text(String key) {
        return NbBundle.getMessage(NetSceneDetailDialog.class, key);
    }

    /** Lays out the image, the rows (label key, value), the description and the buttons. */
    private void initComponents(String[][] rows) {
        JTextArea description = new JTextArea(netScene.getDescription(), 3, 30);
        description.setEditable(false);
        description.setLineWrap(true);
        JScrollPane descriptionPane = new JScrollPane(description);
        JButton importBtn = new JButton(text("NetSceneDetailDialog.importBtn.text"));
        JButton closeBtn = new JButton(text("NetSceneDetailDialog.closeBtn.text"));
        importBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                EditSceneDialog dialog = new EditSceneDialog(null, netScene.constructScene(), true);
                dialog.setFile(imageResourceService.getDownloadSceneImageFile(netScene.getNumber()));
                dialog.setVisible(true);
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
        GroupLayout.ParallelGroup labels = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup values = layout.createParallelGroup();
        GroupLayout.SequentialGroup lines = layout.createSequentialGroup();
        for (String[] row : rows) {
            JLabel label = new JLabel(text(row[0]));
            JLabel value = new JLabel(row[1]);
            labels.addComponent(label);
            values.addComponent(value);
            lines.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label).addComponent(value));
        }
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                        .addComponent(imageLabel, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE)
                        .addGroup(labels)
                        .addGroup(values))
                .addComponent(descriptionPane)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(importBtn)
                        .addComponent(closeBtn)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                        .addComponent(imageLabel, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE)
                        .addGroup(lines))
                .addComponent(descriptionPane)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(importBtn)
                        .addComponent(closeBtn)));
        pack();
    }
}
