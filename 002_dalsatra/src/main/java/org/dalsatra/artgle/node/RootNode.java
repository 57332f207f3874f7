/*
 * Top node of the picture tree, with RootChildren supplying its children and refresh and
 * picture-list entries on its menu. Listing is also the default action: it loads all pictures
 * through PictureService and passes them, with the triggering event, to ListPictureAction for
 * display.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.picture.ListPictureAction;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;

public class RootNode extends AbstractNode {

	public RootNode() {
		super(new RootChildren());

		this.setName(NbBundle.getMessage(RootNode.class, "RootNode.imageSort"));
		this.setDisplayName(NbBundle.getMessage(RootNode.class, "RootNode.imageSort"));
		this.setIconBaseWithExtension("/icon/tree.png");

	}

	/**
	 * Delegates reloading to RootChildren; the cast relies on the constructor having passed that
	 * type.
	 */
	public void refreshData() {
		RootChildren children = ((RootChildren) getChildren());
		children.refreshData();
	}

	@Override
	public Action[] getActions(boolean arg0) {

		return new Action[] { new RefreshAction(), new ListPicturesAction() };
	}

	@Override
	public Action getPreferredAction() {
		return new ListPicturesAction();
	}

	private class ListPicturesAction extends AbstractAction {

		public ListPicturesAction() {
			super();

			this.putValue(Action.NAME, NbBundle.getMessage(RootNode.class, "RootNode.listPictures"));

		}

		@Override
		public void actionPerformed(ActionEvent arg0) {
			ListPictureAction action = new ListPictureAction();
			// The list is set before the call, so the delegate has it when it runs.
			action.setPictures(ServiceLocator.findService(PictureService.class).findAll());
			action.actionPerformed(arg0);
		}
	}

	private class RefreshAction extends AbstractAction {

		public RefreshAction() {
			super();

			this.putValue(NAME, NbBundle.getMessage(RootNode.class, "RootNode.refresh"));
		}

		@Override
		public void actionPerformed(ActionEvent arg0) {
			refreshData();
		}

	}

}
