/*
 * Provides a single tree view window rooted at a MaterialRootNode, exposing its ExplorerManager
 * through the lookup so selected nodes and their actions reach the platform. findInstance resolves
 * it by the ID from preferredID and otherwise falls back to a lazily built singleton, which
 * serialization also resolves to. refresh asks the root node to reload its data, and getOpened
 * finds the window among open ones without creating it.
 */
package org.dalsatra.artgle.frame;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JScrollPane;

import org.dalsatra.artgle.node.MaterialRootNode;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class FrameExplorerTopComponent extends TopComponent implements ExplorerManager.Provider {

	/**
	 * Null until getDefault first builds it.
	 */
	private static FrameExplorerTopComponent instance;
	/**
	 * path to the icon of this component
	 */
	static final String ICON_PATH = "icon/frameExplorer.png";

	private final ExplorerManager em = new ExplorerManager();

	@Override
	public final ExplorerManager getExplorerManager() {
		return em;
	}

	private FrameExplorerTopComponent() {
		initComponents();
		setName(NbBundle.getMessage(FrameExplorerTopComponent.class, "CTL_FrameExplorerTopComponent"));
		setToolTipText(NbBundle.getMessage(FrameExplorerTopComponent.class, "HINT_FrameExplorerTopComponent"));
		// The root context must stay a MaterialRootNode, since refresh casts it back to that type.
		em.setRootContext(new MaterialRootNode());
		associateLookup(ExplorerUtils.createLookup(em, getActionMap()));

		// Not persisted, yet kept in the window-system model after closing.
		putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);

	}

	/**
	 * Gets default instance. Do not use directly: reserved for *.settings files only,
	 * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
	 * To obtain the singleton instance, use {@link #findInstance}.
	 */
	public static synchronized FrameExplorerTopComponent getDefault() {
		if (instance == null) {
			instance = new FrameExplorerTopComponent();
		}
		return instance;
	}

	/**
	 * Obtain the FrameExplorerTopComponent instance. Never call {@link #getDefault} directly!
	 */
	public static synchronized FrameExplorerTopComponent findInstance() {
		// Looks up by the ID preferredID returns; if nothing is registered, or something of
		// another class holds that ID, a warning is logged and the singleton is returned.
		TopComponent win = WindowManager.getDefault().findTopComponent("FrameExplorerTopComponent");
		if (win == null) {
			Logger.getLogger(FrameExplorerTopComponent.class.getName()).warning(
					"Cannot find FrameExplorerTopComponent component. It will not be located properly in the window system.");
			return getDefault();
		}
		if (win instanceof FrameExplorerTopComponent) {
			return (FrameExplorerTopComponent) win;
		}
		Logger.getLogger(FrameExplorerTopComponent.class.getName()).warning(
				"There seem to be multiple components with the 'FrameExplorerTopComponent' ID. That is a potential source of errors and unexpected behavior.");
		return getDefault();
	}

	@Override
	public final int getPersistenceType() {
		return TopComponent.PERSISTENCE_NEVER;
	}

	@Override
	public final void componentOpened() {
		// Explorer actions tied to the action map are switched on only while the window is open.
		ExplorerUtils.activateActions(em, true);
	}

	@Override
	public final void componentClosed() {
		ExplorerUtils.activateActions(em, false);
	}

	@Override
	public final Object writeReplace() {
		// Written out as a ResolvableHelper, whose readResolve returns the shared instance instead
		// of a new window.
		return new ResolvableHelper();
	}

	@Override
	protected final String preferredID() {
		return "FrameExplorerTopComponent";
	}

	final static class ResolvableHelper implements Serializable {
		private static final long serialVersionUID = 1L;

		public final Object readResolve() {
			return FrameExplorerTopComponent.getDefault();
		}
	}

	public final void refresh() {

		MaterialRootNode rootNode = (MaterialRootNode) em.getRootContext();
		// Reloads through the root node set in the constructor; a different root type here would
		// throw ClassCastException.
		rootNode.refreshData();
	}

	public static FrameExplorerTopComponent getOpened() {

		// Scans the opened windows and returns the first of this class, or null if none is open.
		Set set = WindowManager.getDefault().getRegistry().getOpened();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			TopComponent tc = (TopComponent) it.next();
			if ((tc instanceof FrameExplorerTopComponent)) {
				return (FrameExplorerTopComponent) tc;
			}
		}

		return null;
	}

	private JScrollPane framePane;

	/**
	 * The tree view fills the whole component: each axis has one group holding only framePane,
	 * with default minimum, preferred width 175 and height 367, and growth up to Short.MAX_VALUE.
	 */
	private void initComponents() {

		framePane = new BeanTreeView();

		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
						.add(framePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE));
		layout.setVerticalGroup(
				layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
						.add(framePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE));
	}
}
