/*
 * Provides a single tree view window, a BeanTreeView rooted at a UserNode, whose ExplorerManager
 * is exposed through the component's lookup so node selection and actions reach the platform.
 * findInstance looks the window up by the same ID that preferredID returns and falls back to the
 * lazily built singleton; serialization also resolves back to that singleton. refresh reloads the
 * user node and then the favorite image explorer, and getOpened finds the window among open ones.
 */
package org.dalsatra.artgle.favorite;

import java.awt.BorderLayout;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JScrollPane;

import org.dalsatra.artgle.node.UserNode;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class FavoriteTopComponent extends TopComponent implements ExplorerManager.Provider {

	/**
	 * Null until getDefault first builds it.
	 */
	private static FavoriteTopComponent instance;
	/**
	 * path to the icon of this component
	 */
	static final String ICON_PATH = "icon/favorite.png";
	private final ExplorerManager em = new ExplorerManager();
	/**
	 * Kept in a field because refresh reloads this same node after it is set as the root context.
	 */
	private UserNode userNode = new UserNode();
	private JScrollPane favoritePane;

	@Override
	public final ExplorerManager getExplorerManager() {
		return em;
	}
	
	private FavoriteTopComponent() {
		favoritePane = new BeanTreeView();
        setLayout(new BorderLayout());
        add(favoritePane, BorderLayout.CENTER);
		setName(NbBundle.getMessage(FavoriteTopComponent.class, "CTL_FavoriteTopComponent"));
		setToolTipText(NbBundle.getMessage(FavoriteTopComponent.class, "HINT_FavoriteTopComponent"));
		em.setRootContext(userNode);
		associateLookup(ExplorerUtils.createLookup(em, getActionMap()));
		
		// With PERSISTENCE_NEVER the window is not saved, but this property keeps it in the
		// window-system model when it is closed.
		putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);

	}

	/**
	 * Gets default instance. Do not use directly: reserved for *.settings files only,
	 * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
	 * To obtain the singleton instance, use {@link #findInstance}.
	 */
	public static synchronized FavoriteTopComponent getDefault() {
		if (instance == null) {
			instance = new FavoriteTopComponent();
		}
		return instance;
	}

	/**
	 * Obtain the FavoriteTopComponent instance. Never call {@link #getDefault} directly!
	 */
	public static synchronized FavoriteTopComponent findInstance() {
		// The ID must match preferredID; a missing component, or one of another class under that
		// ID, both fall back to getDefault after a warning.
		TopComponent win = WindowManager.getDefault().findTopComponent("FavoriteTopComponent");
		if (win == null) {
			Logger.getLogger(FavoriteTopComponent.class.getName()).warning(
					"Cannot find FavoriteTopComponent component. It will not be located properly in the window system.");
			return getDefault();
		}
		if (win instanceof FavoriteTopComponent) {
			return (FavoriteTopComponent) win;
		}
		Logger.getLogger(FavoriteTopComponent.class.getName()).warning(
				"There seem to be multiple components with the 'FavoriteTopComponent' ID. That is a potential source of errors and unexpected behavior.");
		return getDefault();
	}

	@Override
	public final int getPersistenceType() {
		return TopComponent.PERSISTENCE_NEVER;
	}

	@Override
	public final void componentOpened() {
		// Explorer actions bound through the action map are enabled only while the window is open.
		ExplorerUtils.activateActions(em, true);
	}

	@Override
	public final void componentClosed() {
		ExplorerUtils.activateActions(em, false);
	}

	@Override
	public final Object writeReplace() {
		// Serialization writes a ResolvableHelper in place of the window, and its readResolve
		// hands back the shared instance so no second copy is created.
		return new ResolvableHelper();
	}

	@Override
	protected final String preferredID() {
		return "FavoriteTopComponent";
	}

	final static class ResolvableHelper implements Serializable {
		private static final long serialVersionUID = 1L;

		public final Object readResolve() {
			return FavoriteTopComponent.getDefault();
		}
	}

	public final void refresh() {

		userNode.refresh();
		// The image explorer is refreshed right after the tree, keeping both views on the same
		// data.
		ExploreFavoriteImageTopComponent.findInstance().refresh();

	}

	public static synchronized FavoriteTopComponent getOpened() {

		// Returns the first opened FavoriteTopComponent found, or null when none is open; unlike
		// findInstance it never creates one.
		Set set = WindowManager.getDefault().getRegistry().getOpened();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			TopComponent tc = (TopComponent) it.next();
			if ((tc instanceof FavoriteTopComponent)) {
				return (FavoriteTopComponent) tc;
			}
		}

		return null;
	}
}
