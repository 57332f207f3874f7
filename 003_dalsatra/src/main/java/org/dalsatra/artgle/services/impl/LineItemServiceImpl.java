/*
 * Line-item service that runs HQL over the DAO's session to find the line of an order for one
 * item, or all lines of an order.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.LineItemDAO;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.services.LineItemService;
import org.hibernate.Query;
import org.hibernate.Session;

public class LineItemServiceImpl extends AbstractGenericService<LineItem, LineItemDAO>
        implements LineItemService {

    public LineItemServiceImpl(LineItemDAO dao) {
        super(dao);
    }

    @Override
    public LineItem findByOrderAndItem(Order order, Item item) {
        // Only the ids of the order and the item are bound, so both must already be persisted and
        // carry ids.
        String hql = "from LineItem lineItem where lineItem.order.id=:orderId and lineItem.item.id=:itemId";
        Session session = myDAO.getSession();
        Query query = session.createQuery(hql);
        query.setLong("orderId", order.getId());
        query.setLong("itemId", item.getId());
        List list = query.list();
        // Gives null when no line exists for the pair, and the first row when more than one
        // exists.
        return (LineItem) (list.isEmpty() ? null : list.get(0));
    }

    @Override
    public List<LineItem> findByOrderId(Long orderId) {
        String hql = "from LineItem lineItem where lineItem.order.id=:orderId";
        Session session = myDAO.getSession();
        Query query = session.createQuery(hql);
        query.setLong("orderId", orderId);
        return query.list();
    }
}
