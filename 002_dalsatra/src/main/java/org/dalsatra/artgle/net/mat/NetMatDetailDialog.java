/*
 * Shows a remote mat's image, fields and description. The import button opens EditMatDialog with
 * that mat.
 */
package org.dalsatra.artgle.net.mat;

import org.dalsatra.artgle.manage.ui.EditMatDialog;
import org.dalsatra.artgle.net.NetDetailDialog;
import org.dalsatra.artgle.utils.FormatUtil;

/** The detail of a mat of the remote catalog, from where it is imported into the shop's data. */
public class NetMatDetailDialog extends NetDetailDialog {

    private final NetMat netMat;

    public NetMatDetailDialog(NetMat mat) {
        // Each row key is looked up as "NetMatDetailDialog." followed by the key in this class's
        // bundle. The prices are turned into text by FormatUtil.
        super(mat.getName(), mat.getDescription(), new String[][]{
            {"number", mat.getNumber()},
            {"texture", mat.getTexture()},
            {"provider", mat.getProvider()},
            {"basePrice", FormatUtil.formatNumberToString(mat.getBasePrice())},
            {"marketPrice", FormatUtil.formatNumberToString(mat.getMarketPrice())},
            {"wholesalePrice", FormatUtil.formatNumberToString(mat.getWholesalePrice())}
        });
        // netMat is set after super() returns. The image is loaded once the layout exists, from a
        // cache file named by the mat number.
        netMat = mat;
        showImage(imageResourceService.getDownloadMatImageFile(mat.getNumber()), mat.getImageUrl());
    }

    @Override
    protected void importItem() {
        new EditMatDialog(netMat).setVisible(true);
    }
}
