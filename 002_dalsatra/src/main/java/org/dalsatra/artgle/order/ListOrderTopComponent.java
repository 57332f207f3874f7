/*
 * Shows the orders as a tree inside a NetBeans window, using a BeanTreeView that fills the
 * component and displays the nodes under an OrderUserNode root held by the ExplorerManager. The
 * manager's selection is published through the component's lookup. Only one instance is kept in a
 * static field: findInstance asks the WindowManager first and falls back to getDefault, while
 * getOpened searches only the windows currently open. refresh reloads the root node and then the
 * image explorer window. Serialization swaps in a helper that resolves back to the same singleton.
 */
package org.dalsatra.artgle.order;

import java.io.Serializable;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;

import org.dalsatra.artgle.node.OrderUserNode;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays the orders as a tree.
 */
public final class ListOrderTopComponent extends TopComponent implements ExplorerManager.Provider {

    /**
     * Created lazily by getDefault; the same object is handed back by
     * ResolvableHelper.readResolve.
     */
    private static ListOrderTopComponent instance;
    private JScrollPane orderScrollPane ;
    /** path to the icon used by the component */
    static final String ICON_PATH = "icon/order.png";
    /**
     * BeanTreeView finds its manager through the nearest ancestor implementing
     * ExplorerManager.Provider, so getExplorerManager must keep returning this same instance.
     */
    private final ExplorerManager em = new ExplorerManager();
	/**
	 * Kept as a field so refresh can reload the same root node that was given to the manager.
	 */
	private OrderUserNode orderUserNode = new OrderUserNode();

    @Override
	public final ExplorerManager getExplorerManager() {
	    return em;
	}

	private ListOrderTopComponent() {
		
		// BeanTreeView is a JScrollPane subclass, which is why it fits the JScrollPane field.
		orderScrollPane = new BeanTreeView();
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
		
        // Both groups give the tree a preferred size of 175 by 445 and let it grow to
        // Short.MAX_VALUE, so it fills the window.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(orderScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
        );

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(orderScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
        );
		
		
		
        setName(NbBundle.getMessage(ListOrderTopComponent.class, "CTL_ListOrderTopComponent"));
        setToolTipText(NbBundle.getMessage(ListOrderTopComponent.class, "HINT_ListOrderTopComponent"));

        em.setRootContext(orderUserNode);
        // The lookup is built from the manager and the action map, so node actions and selected
        // nodes reach the rest of the application while this window is active.
        associateLookup(ExplorerUtils.createLookup(em, getActionMap()));
        // Keeps the closed component in the window model even though getPersistenceType returns
        // PERSISTENCE_NEVER.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", Boolean.TRUE);
    }

    /**
     * Gets default instance. Do not use directly: reserved for deserialization routines;
     * otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized ListOrderTopComponent getDefault() {
        // Being synchronized, concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new ListOrderTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the ListOrderTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized ListOrderTopComponent findInstance() {
        // The ID must match the value returned by preferredID.
        TopComponent win = WindowManager.getDefault().findTopComponent("ListOrderTopComponent");
        if (win == null) {
            Logger.getLogger(ListOrderTopComponent.class.getName()).warning(
                    "Cannot find ListOrderTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof ListOrderTopComponent) {
            return (ListOrderTopComponent) win;
        }
        Logger.getLogger(ListOrderTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'ListOrderTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // Nothing about this window is saved between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    	// Explorer actions are switched on only while the window is open; componentClosed switches
    	// them off again.
    	ExplorerUtils.activateActions(em, true);
    }

    @Override
    public void componentClosed() {
    	ExplorerUtils.activateActions(em, false);
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return "ListOrderTopComponent";
    }

    final static class ResolvableHelper implements Serializable {
        private static final long serialVersionUID = 1L;

		public Object readResolve() {
			return ListOrderTopComponent.getDefault();
		}
    }
    
    public void refresh() {
    	this.orderUserNode.refresh();
    	// The root node reloads first, then the image explorer window is asked to refresh as well.
    	ExploreOrderImageTopComponent.findInstance().refresh();
    }
    
    /**
     * Unlike findInstance, this creates nothing and returns null when no such window is open.
     */
    public static synchronized ListOrderTopComponent getOpened() {
    	
    	Set<TopComponent> top = WindowManager.getDefault().getRegistry().getOpened();
    	
    	for (TopComponent tc : top) {
     	   if (tc instanceof ListOrderTopComponent) {
     		   return (ListOrderTopComponent) tc;
     	   }
    	}
    	return null;
    }
}
