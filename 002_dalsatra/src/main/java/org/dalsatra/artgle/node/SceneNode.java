/*
 * Leaf node showing one Scene by name, with the scene also placed in its lookup; its single
 * action, also the default, opens a SceneDetailDialog for that scene.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.scene.SceneDetailDialog;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class SceneNode extends AbstractNode {

	/**
	 * Kept so the detail action can build the dialog without going through the lookup.
	 */
	private Scene scene;

	public SceneNode(Scene scene) {
		super(Children.LEAF, Lookups.singleton(scene));
		this.scene = scene;

		String name = scene.getName();
		this.setName(name);
		this.setDisplayName(name);
		this.setIconBaseWithExtension("/icon/tree.png");
	}

	public void refreshData() {
		SceneChildren children = ((SceneChildren) getChildren());
		children.refreshData();
	}

	@Override
	public Action[] getActions(boolean arg0) {

		return new Action[] { new DetailAction() };
	}

	@Override
	public Action getPreferredAction() {
		return new DetailAction();
	}

	private class DetailAction extends AbstractAction {

		public DetailAction() {
			super(NbBundle.getMessage(DetailAction.class, "SceneNode.detail"));
		}

		@Override
		public void actionPerformed(ActionEvent arg0) {
			// Uses the scene captured at construction, so no service call is made to reload it.
			SceneDetailDialog detail = new SceneDetailDialog(scene);
			detail.setVisible(true);
		}

	}

}
