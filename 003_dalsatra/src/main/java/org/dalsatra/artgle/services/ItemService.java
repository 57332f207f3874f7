/*
 * Service for Item entities, with a lookup of a stored item that matches a given one.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Item;

public interface ItemService extends GenericService<Item> {
    Item findByItem(Item item);
}
