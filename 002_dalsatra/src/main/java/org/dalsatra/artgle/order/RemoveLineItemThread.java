/*
 * Runs as a thread that posts one task to the Swing event thread. That task removes the film
 * strip's selected line item from its order. Then it deletes the line item, prices the order
 * again, saves the order and reloads the order view.
 */
package org.dalsatra.artgle.order;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.image.LineItemImageSource;
import org.dalsatra.artgle.services.LineItemService;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.ServiceLocator;

/** Takes the selected line item out of its order, prices the order again and shows it. */
final class RemoveLineItemThread extends Thread {

    /**
     * Gives access to the film strip whose selected image names the line item to remove.
     */
    final OrderItemFilmStripListener listener;

    RemoveLineItemThread(OrderItemFilmStripListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                // The cast requires LineItemImageSource images. With no selection, nothing is
                // removed.
                LineItemImageSource source = (LineItemImageSource) listener.filmStrip.getSelectedImage();
                if (source == null) {
                    return;
                }
                LineItem lineItem = source.getLineItem();
                // The order is taken from the line item itself, not from the window, so it is the
                // order the item belongs to.
                Order order = lineItem.getOrder();
                // The item is taken out of the order's collection before the deletion and the
                // save, so the saved order no longer lists it.
                order.getLineItems().remove(lineItem);
                ServiceLocator.findService(LineItemService.class).delete(lineItem);
                // Prices the order without the removed item, before the save that follows.
                ServiceLocator.findService(ImagePriceService.class).caculateOrderPrice(order);
                ServiceLocator.findService(OrderService.class).save(order);
                // findInstance returns the open window or the shared instance; refresh then
                // reloads the order by id, so the strip and total show the stored state.
                ExploreOrderImageTopComponent.findInstance().refresh();
            }
        });
    }
}
