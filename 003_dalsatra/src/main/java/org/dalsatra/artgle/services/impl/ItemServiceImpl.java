/*
 * Finds a persisted item whose properties equal those of a given, possibly unsaved, item. It uses
 * a Hibernate Criteria query by example plus explicit checks on each association.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.ItemDAO;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.services.ItemService;
import org.hibernate.Session;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class ItemServiceImpl extends AbstractGenericService<Item, ItemDAO>
        implements ItemService {

    public ItemServiceImpl(ItemDAO dao) {
        super(dao);
    }

    @Override
    public Item findByItem(Item item) {
        // Query by example compares only the item's non-null plain properties and leaves
        // associations out, which is why the association restrictions below are added separately.
        Example itemExample = Example.create(item).excludeProperty("id");
        Session session = myDAO.getSession();
        // eqOrIsNull turns a null association into an IS NULL test, so an item without a frame
        // matches only stored items that also have no frame.
        List list = session.createCriteria(Item.class).add(itemExample)
                .add(Restrictions.eqOrIsNull("picture", item.getPicture()))
                .add(Restrictions.eqOrIsNull("frame", item.getFrame()))
                .add(Restrictions.eqOrIsNull("size", item.getSize()))
                .add(Restrictions.eqOrIsNull("firstMat", item.getFirstMat()))
                .add(Restrictions.eqOrIsNull("secondMat", item.getSecondMat()))
                .add(Restrictions.eqOrIsNull("thirdMat", item.getThirdMat()))
                .add(Restrictions.eqOrIsNull("fourthMat", item.getFourthMat()))
                .add(Restrictions.eqOrIsNull("fifthMat", item.getFifthMat())).list();
        // No match gives null; when several rows match, the first one returned is used.
        if (list.isEmpty()) {
            return null;
        }
        return (Item) list.get(0);
    }
}
