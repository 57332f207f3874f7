/*
 * Shows a remote picture's image, fields and description. The import button opens
 * EditPictureDialog with that picture.
 */
package org.dalsatra.artgle.net.picture;

import org.dalsatra.artgle.manage.ui.EditPictureDialog;
import org.dalsatra.artgle.net.NetDetailDialog;
import org.dalsatra.artgle.utils.FormatUtil;

/** The detail of a picture of the remote catalog, from where it is imported into the shop's data. */
public class NetPictureDetailDialog extends NetDetailDialog {

    private final NetPicture netPicture;

    public NetPictureDetailDialog(NetPicture picture) {
        // printSize joins the two print dimensions into one row, so 60 and 90 become "60 x 90".
        // The prices are turned into text by FormatUtil.
        super(picture.getName(), picture.getDescription(), new String[][]{
            {"number", picture.getNumber()},
            {"artist", picture.getArtist()},
            {"catalog", picture.getCatalog()},
            {"makeMethod", picture.getMakeMethod()},
            {"printSize", picture.getPrintWidth() + " x " + picture.getPrintHeight()},
            {"provider", picture.getProvider()},
            {"basePrice", FormatUtil.formatNumberToString(picture.getBasePrice())},
            {"marketPrice", FormatUtil.formatNumberToString(picture.getMarketPrice())},
            {"wholesalePrice", FormatUtil.formatNumberToString(picture.getWholesalePrice())}
        });
        netPicture = picture;
        // The cached image file is keyed by the picture number. showImage downloads it when it is
        // absent or empty, and then centers the dialog.
        showImage(imageResourceService.getDownloadPictureImageFile(picture.getNumber()), picture.getImageUrl());
    }

    @Override
    protected void importItem() {
        // Passes the remote picture itself to EditPictureDialog, which does the import.
        new EditPictureDialog(netPicture).setVisible(true);
    }
}
