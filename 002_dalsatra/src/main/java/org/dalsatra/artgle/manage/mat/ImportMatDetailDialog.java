/*
 * Fills the import detail dialog with an imported mat's fields and titles it with the mat's name;
 * each label is keyed ImportMatDetailDialog.<field> in this package's bundle.
 */
package org.dalsatra.artgle.manage.mat;

import java.io.File;

import org.dalsatra.artgle.manage.ImportDetailDialog;
import org.dalsatra.artgle.net.mat.NetMat;

/** The detail of an imported mat. */
public class ImportMatDetailDialog extends ImportDetailDialog {

    public ImportMatDetailDialog(NetMat netMat, String dir) {
        super(netMat.getName());
        addRow("ImportMatDetailDialog.name", netMat.getName());
        addRow("ImportMatDetailDialog.number", netMat.getNumber());
        addRow("ImportMatDetailDialog.texture", netMat.getTexture());
        addRow("ImportMatDetailDialog.provider", netMat.getProvider());
        addRow("ImportMatDetailDialog.marketPrice", netMat.getMarketPrice());
        addRow("ImportMatDetailDialog.wholesalePrice", netMat.getWholesalePrice());
        addRow("ImportMatDetailDialog.description", netMat.getDescription());
        // This call comes last because it lays out only the rows already added; the image is
        // <number>.jpg in the import folder.
        initComponents(new File(dir, netMat.getNumber() + ".jpg"));
    }
}
