/*
 * Service for order line items, with a lookup by order and item together and a lookup of all lines
 * of one order.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Order;

public interface LineItemService extends GenericService<LineItem> {

    LineItem findByOrderAndItem(Order order, Item item);

    List<LineItem> findByOrderId(Long orderId);

}
