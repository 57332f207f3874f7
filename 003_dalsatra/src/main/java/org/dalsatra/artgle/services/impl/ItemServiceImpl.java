package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.ItemDAO;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.services.ItemService;
import org.hibernate.Session;
import org.hibernate.criterion.Example;

public class ItemServiceImpl extends AbstractGenericService<Item, ItemDAO>
        implements ItemService {

    public ItemServiceImpl(ItemDAO dao) {
        super(dao);
    }

    @Override
    public Item findByItem(Item item) {
        Example itemExample = Example.create(item).excludeProperty("id");
        Session session = myDAO.getSession();
        List list = session.createCriteria(Item.class).add(itemExample).list();
        if (list.isEmpty()) {
            return null;
        }
        return (Item) list.get(0);
    }
}
