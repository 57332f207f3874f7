package org.dalsatra.artgle.net.picture;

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
import org.dalsatra.artgle.manage.ui.EditPictureDialog;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/** The detail of a picture of the remote catalog, from where it is imported into the shop's data. */
public class NetPictureDetailDialog extends JCenterDialog {

    private final NetPicture netPicture;
    private final ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    private final ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private final JLabel imageLabel = new JLabel();

    public NetPictureDetailDialog(NetPicture picture) {
        super(true);
        netPicture = picture;
        setTitle(picture.getName());
        initComponents(new String[][]{
            {"NetPictureDetailDialog.number", picture.getNumber()},
            {"NetPictureDetailDialog.artist", picture.getArtist()},
            {"NetPictureDetailDialog.catalog", picture.getCatalog()},
            {"NetPictureDetailDialog.makeMethod", picture.getMakeMethod()},
            {"NetPictureDetailDialog.printSize", picture.getPrintWidth() + " x " + picture.getPrintHeight()},
            {"NetPictureDetailDialog.provider", picture.getProvider()},
            {"NetPictureDetailDialog.basePrice", FormatUtil.formatNumberToString(picture.getBasePrice())},
            {"NetPictureDetailDialog.marketPrice", FormatUtil.formatNumberToString(picture.getMarketPrice())},
            {"NetPictureDetailDialog.wholesalePrice", FormatUtil.formatNumberToString(picture.getWholesalePrice())}
        });

        // download the image when it is not cached yet or the cached file is empty
        File imageFile = imageResourceService.getDownloadPictureImageFile(picture.getNumber());
        if (!imageFile.exists() || imageFile.length() == 0) {
            NetworkUtil.download(picture.getImageUrl(), imageFile.getAbsolutePath());
        }
        BufferedImage image = imageFile.exists() ? imageLoadService.loadImage(imageFile) : null;
        if (image != null) {
            imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, IMAGE_SIZE, IMAGE_SIZE)));
        }
        center();
    }

    private static final int IMAGE_SIZE = 240;

    private static String text(String key) {
        return NbBundle.getMessage(NetPictureDetailDialog.class, key);
    }

    /** Lays out the image, the rows (label key, value), the description and the buttons. */
    private void initComponents(String[][] rows) {
        JTextArea description = new JTextArea(netPicture.getDescription(), 3, 30);
        description.setEditable(false);
        description.setLineWrap(true);
        JScrollPane descriptionPane = new JScrollPane(description);
        JButton importBtn = new JButton(text("NetPictureDetailDialog.importBtn.text"));
        JButton closeBtn = new JButton(text("NetPictureDetailDialog.closeBtn.text"));
        importBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                new EditPictureDialog(netPicture).setVisible(true);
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
