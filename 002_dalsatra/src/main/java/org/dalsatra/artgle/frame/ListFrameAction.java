/*
 * A toolbar action that shows a stored list of frames in the frame image explorer window.
 * setFrames supplies the list that each invocation uses. A null or empty list produces an
 * information notice instead. getToolbarPresenter returns a ToolBarButton bound to this action,
 * created in the constructor.
 */
package org.dalsatra.artgle.frame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.ui.ToolBarButton;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

public class ListFrameAction extends AbstractAction implements Presenter.Toolbar {

    public ToolBarButton toolBarButton;
    private List<Frame> frames;

    public ListFrameAction() {
        super(NbBundle.getMessage(ListFrameAction.class, "CTL_ListFrameAction"));
        toolBarButton = new ToolBarButton(this);
        putValue(Action.SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("icon/frameExplorer.png", true)));
    }

    public List<Frame> getFrames() {
        return frames;
    }

    public void setFrames(List<Frame> frames) {
        this.frames = frames;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Null and empty lists both take the notice branch, so the explorer window is never opened
        // with nothing to show.
        if (frames != null && !frames.isEmpty()) {
            FrameImageExplorerTopComponent etc = FrameImageExplorerTopComponent.findInstance();
            // Frames are set before open and requestActive, so the window has its contents when it
            // gains focus.
            etc.setFrames(frames);
            etc.open();
            etc.requestActive(); // focus go to this window
        } else {
            NotifyDescriptor.Message descriptor = new NotifyDescriptor.Message(NbBundle.getMessage(ListFrameAction.class, "ListFrameAction.noFrame"));
            DialogDisplayer.getDefault().notify(descriptor);
        }
    }

    @Override
    public Component getToolbarPresenter() {
        return toolBarButton;
    }
}
