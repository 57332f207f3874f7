package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Order;

public interface OrderService extends GenericService<Order> {

    List<Order> findByUserId(Long userId);

    Order findOpenByUserId(Long userId);
}
