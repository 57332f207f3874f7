/*
 * Fills the import detail dialog with an imported picture's fields and titles it with the
 * picture's name; each label is keyed ImportPictureDetailDialog.<field> in this package's bundle.
 */
package org.dalsatra.artgle.manage.picture;

import java.io.File;

import org.dalsatra.artgle.manage.ImportDetailDialog;
import org.dalsatra.artgle.net.picture.NetPicture;

/** The detail of an imported picture. */
public class ImportPictureDetailDialog extends ImportDetailDialog {

    public ImportPictureDetailDialog(NetPicture netPicture, String dir) {
        super(netPicture.getName());
        addRow("ImportPictureDetailDialog.name", netPicture.getName());
        addRow("ImportPictureDetailDialog.number", netPicture.getNumber());
        addRow("ImportPictureDetailDialog.artist", netPicture.getArtist());
        addRow("ImportPictureDetailDialog.catalog", netPicture.getCatalog());
        // Print width and height share one row, joined as strings, so 40 and 60 show as 40 x 60.
        addRow("ImportPictureDetailDialog.size", netPicture.getPrintWidth() + " x " + netPicture.getPrintHeight());
        addRow("ImportPictureDetailDialog.provider", netPicture.getProvider());
        addRow("ImportPictureDetailDialog.marketPrice", netPicture.getMarketPrice());
        addRow("ImportPictureDetailDialog.description", netPicture.getDescription());
        // This call comes last, since only the rows added before it are laid out.
        initComponents(new File(dir, netPicture.getNumber() + ".jpg"));
    }
}
