/*
 * A toolbar action that opens the picture explorer on a list of pictures set beforehand through
 * setPictures. The toolbar shows it as a ToolBarButton built around this action. When it fires
 * with no list or an empty one, it shows a notice dialog instead of opening anything.
 */
package org.dalsatra.artgle.picture;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.ui.ToolBarButton;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

public class ListPictureAction extends AbstractAction implements Presenter.Toolbar {

    public ToolBarButton toolBarButton = new ToolBarButton(this);
    private List<Picture> pictures;

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public ListPictureAction() {
        super(NbBundle.getMessage(ListPictureAction.class, "CTL_ListPictureAction"));
        this.putValue(Action.SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("icon/listPicture.png", true)));
    }

    public void actionPerformed(ActionEvent evt) {
        // A null list and an empty list are handled alike: a localized message is shown and the
        // explorer is not touched.
        if (pictures == null || pictures.isEmpty()) {
            NotifyDescriptor.Message msg = null;
            msg = new NotifyDescriptor.Message(NbBundle.getMessage(ListPictureAction.class, "NoPicturesInCurrentCategory"));
            DialogDisplayer.getDefault().notify(msg);
            return;
        }
        // Hands the list to the explorer instance that findInstance returns, then opens that
        // window and asks for it to become active.
        PictureExplorerTopComponent picExp = PictureExplorerTopComponent.findInstance();
        picExp.setPictures(pictures);
        picExp.open();
        picExp.requestActive();
    }

    public Component getToolbarPresenter() {
        return toolBarButton;
    }
}
