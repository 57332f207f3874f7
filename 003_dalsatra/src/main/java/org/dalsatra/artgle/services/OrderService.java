/*
 * Service for Order entities that finds a user's orders and the user's open order; @CommitAfter
 * asks Tapestry's Hibernate support to commit after the open-order lookup.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.apache.tapestry5.hibernate.annotations.CommitAfter;
import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Order;

public interface OrderService extends GenericService<Order> {

    List<Order> findByUserId(Long userId);

    @CommitAfter
    Order findOpenByUserId(Long userId);
}
