/*
 * Order service that lists a user's orders and returns the user's open order, creating, linking
 * and saving a new one when none exists.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.OrderDAO;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.hibernate.Transactional;
import org.dalsatra.artgle.services.OrderService;
import org.hibernate.Query;
import org.hibernate.Session;

public class OrderServiceImpl extends AbstractGenericService<Order, OrderDAO>
        implements OrderService {

    public OrderServiceImpl(OrderDAO dao) {
        super(dao);
    }

    @Override
    public List<Order> findByUserId(Long userId) {
        Session session = myDAO.getSession();
        Query query = session.createQuery("from Order order where order.user.id=?");
        query.setLong(0, userId);
        return query.list();
    }

    @Override
    @Transactional
    public Order findOpenByUserId(final Long userId) {
        final OrderServiceImpl self = this;

        Session session = myDAO.getSession();
        Query query = session.createQuery("from Order order"
                + " where order.status='OPEN' and order.user.id=?");
        query.setLong(0, userId);
        List list = query.list();
        // With no open order, the user is loaded and the new order is attached on both sides of
        // the user-orders relation. The user id must exist, because uniqueResult gives null for an
        // unknown id.
        if (list.isEmpty()) {
            final Order order = new Order();
            query = self.myDAO.getSession().createQuery("from User user"
                    + " where user.id=?");
            query.setLong(0, userId);
            User user = (User) query.uniqueResult();
            order.setUser(user);
            user.getOrders().add(order);

            // save makes the new order persistent in this session, and committing it depends on
            // the transaction around this call.
            session.save(order);
            return order;
        } else {
            return (Order) list.get(0);
        }
    }
}
