/*
 * A window that shows one order: its user, a film strip of its line items, the number of pieces
 * and the total price. setOrder fills the labels and the strip from an order. refresh reloads the
 * same order by id and shows it again. A shared instance is created lazily by getDefault;
 * findInstance first asks the window manager for the component by its ID string and falls back to
 * that instance. Whenever this window is activated, it also opens the order list.
 */
package org.dalsatra.artgle.order;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.image.LineItemImageSourceService;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.util.FilmStripFactory;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.FormatUtil;
import org.jdesktop.swingx.FilmStrip;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Shows the line items of a user's order as pictures, with the order's count and total.
 */
public final class ExploreOrderImageTopComponent extends TopComponent {

    /**
     * Created on first use by getDefault; it also serves as the fallback returned by findInstance.
     */
    private static ExploreOrderImageTopComponent instance;
    /**
     * The order now shown, or null when none is shown. refresh uses its id to reload it.
     */
    private Order order;
    /**
     * Film strip that shows the line items as pictures; setOrder replaces its images.
     */
    private FilmStrip fs = FilmStripFactory.createOrderItemFilmStrip();
    private JLabel nameLabel = new JLabel();
    private JLabel countLabel = new JLabel();
    private JLabel totalLabel = new JLabel();

    /**
     * Builds a top row of caption and value label pairs (user, count, total) above a scrollable
     * film strip.
     */
    public ExploreOrderImageTopComponent() {
        JPanel infoPanel = new JPanel();
        infoPanel.add(new JLabel(NbBundle.getMessage(ExploreOrderImageTopComponent.class, "ExploreOrderImageTopComponent.user")));
        infoPanel.add(nameLabel);
        infoPanel.add(new JLabel(NbBundle.getMessage(ExploreOrderImageTopComponent.class, "ExploreOrderImageTopComponent.count")));
        infoPanel.add(countLabel);
        infoPanel.add(new JLabel(NbBundle.getMessage(ExploreOrderImageTopComponent.class, "ExploreOrderImageTopComponent.total")));
        infoPanel.add(totalLabel);
        setLayout(new BorderLayout());
        add(infoPanel, BorderLayout.NORTH);
        add(new JScrollPane(fs), BorderLayout.CENTER);
        setName(NbBundle.getMessage(ExploreOrderImageTopComponent.class, "CTL_ExploreOrderImageTopComponent"));
        setToolTipText(NbBundle.getMessage(ExploreOrderImageTopComponent.class, "HINT_ExploreOrderImageTopComponent"));
        // Asks the window system to keep this component in its window model after it is closed,
        // even though it is never persisted.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
    }

    public Order getOrder() {
        return order;
    }

    /** Shows the given order: its user, its line items, how many pieces and the total price. */
    public void setOrder(Order order) {
        this.order = order;
        // A null order yields an empty list, so the film strip is cleared too. Otherwise the line
        // items are copied into a new list before they are passed to the service.
        List<LineItem> lineItems = order == null ? new ArrayList<LineItem>() : new ArrayList<LineItem>(order.getLineItems());
        LineItemImageSourceService service = ServiceLocator.findService(LineItemImageSourceService.class);
        fs.setImages(service.create(lineItems));
        // With no order, the labels are reset: an empty name, a count of "0", and zero formatted
        // as the total.
        if (order == null) {
            nameLabel.setText("");
            countLabel.setText("0");
            totalLabel.setText(FormatUtil.formatNumberToString(0f));
            return;
        }
        // An order without a user shows an empty name instead of failing.
        nameLabel.setText(order.getUser() == null ? "" : order.getUser().getName());
        countLabel.setText(order.calQuantity());
        // The total is computed by the price service from the order at display time.
        float total = ServiceLocator.findService(ImagePriceService.class).caculateOrderPrice(order);
        totalLabel.setText(FormatUtil.formatNumberToString(total));
    }

    /** Reads the shown order again and shows it. */
    public void refresh() {
        // Does nothing when no order is shown. If findById returns null, setOrder clears the view.
        if (order != null) {
            setOrder(ServiceLocator.findService(OrderService.class).findById(order.getId()));
        }
    }

    /**
     * Synchronized on the class, so at most one instance is created even when called from several
     * threads.
     */
    public static synchronized ExploreOrderImageTopComponent getDefault() {
        if (instance == null) {
            instance = new ExploreOrderImageTopComponent();
        }
        return instance;
    }

    public static synchronized ExploreOrderImageTopComponent findInstance() {
        // The lookup uses the same ID string that preferredID returns, so the two must stay equal.
        TopComponent win = WindowManager.getDefault().findTopComponent("ExploreOrderImageTopComponent");
        if (win == null) {
            Logger.getLogger(ExploreOrderImageTopComponent.class.getName()).warning(
                    "Cannot find ExploreOrderImageTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        // Only a component of this class is returned; a different type under that ID falls back to
        // the shared instance.
        if (win instanceof ExploreOrderImageTopComponent) {
            return (ExploreOrderImageTopComponent) win;
        }
        Logger.getLogger(ExploreOrderImageTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'ExploreOrderImageTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    /**
     * Unlike findInstance, this never creates a component: it returns the first opened instance,
     * or null when none is open.
     */
    public static synchronized ExploreOrderImageTopComponent getOpened() {
        Set<TopComponent> opened = WindowManager.getDefault().getRegistry().getOpened();
        for (TopComponent tc : opened) {
            if (tc instanceof ExploreOrderImageTopComponent) {
                return (ExploreOrderImageTopComponent) tc;
            }
        }
        return null;
    }

    @Override
    public int getPersistenceType() {
        // The window is not saved in the window system's state between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        // The order list is opened each time this window is activated. Afterwards this window
        // requests activation again, so that it ends up active.
        TCManager.openListOrderTC();
        this.requestActive();
    }

    @Override
    protected String preferredID() {
        return "ExploreOrderImageTopComponent";
    }
}
