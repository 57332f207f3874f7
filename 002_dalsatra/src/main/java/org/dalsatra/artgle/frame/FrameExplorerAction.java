/*
 * Opens the frame image explorer and fills it with every frame from the frame service, loading
 * them on a SwingWorker while a wait dialog is shown. The same instance also serves as its own
 * toolbar button, and listFrames gives a direct path for callers that already hold a list.
 */
package org.dalsatra.artgle.frame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.scene.ListSceneAction;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.JWaitDialog;
import org.dalsatra.ui.ToolBarButton;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

public class FrameExplorerAction extends AbstractAction implements Presenter.Toolbar {

	public ToolBarButton toolBarButton = new ToolBarButton(this);

	public FrameExplorerAction() {
		super(NbBundle.getMessage(FrameExplorerAction.class, "CTL_FrameExplorerAction"));

		// Uses the same icon path as FrameExplorerTopComponent.
		putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage(FrameExplorerTopComponent.ICON_PATH, true)));
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		final FrameImageExplorerTopComponent explorer = FrameImageExplorerTopComponent.findInstance();
		explorer.open();
		explorer.requestActive();

		final JWaitDialog waitDialog = new JWaitDialog();

		final SwingWorker<Object, Void> worker = new SwingWorker() {

			@Override
			protected Object doInBackground() throws Exception {

				List<Frame> frames;
				FrameService frameService = ServiceLocator.findService(FrameService.class);
				frames = frameService.findAll();
				explorer.setFrames(frames);
				return null;
			}

			@Override
			protected void done() {
				waitDialog.dispose();
			}

		};
		// The worker starts before the dialog is shown, and done() disposes the dialog whether the
		// load finished normally or threw.
		worker.execute();

		// The message text is read from the ListSceneAction bundle.
		waitDialog.setMessage(NbBundle.getMessage(ListSceneAction.class, "waitDialog.txt"));
		waitDialog.setVisible(true);
	}

	@Override
	public java.awt.Component getToolbarPresenter() {
		return this.toolBarButton;
	}

	public void listFrames(List<Frame> frames) {

		// Unlike actionPerformed, frames are set before opening and no wait dialog is shown.
		FrameImageExplorerTopComponent explorer = FrameImageExplorerTopComponent.findInstance();
		explorer.setFrames(frames);
		explorer.open();
		explorer.requestActive();

	}
}
