/*
 * Deletes a product after detaching and deleting its purchase items and sale items, working on the
 * product's own collections rather than on queries.
 */
package org.dalsatra.artgle.dao.impl;

import java.util.HashSet;
import java.util.Set;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.ProductDAO;
import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.PurchaseItem;
import org.dalsatra.artgle.entities.SaleItem;
import org.hibernate.Session;

public class ProductHibernateDAO extends GenericHibernateDAO<Product> implements ProductDAO
{
	public ProductHibernateDAO(Session session)
	{
		super(session);
	}

	public void delete(Product product)
	{
		// Refresh loads the current purchase and sale item sets that the loops below walk.
		getSession().refresh(product);
		
		Set<PurchaseItem> purchaseItems = product.getPurchaseItems();
		Session session = getSession();
		// iterate over a copy since items are removed from the set inside the loop
		for (PurchaseItem purchaseItem: new HashSet<PurchaseItem>(purchaseItems))
		{
			purchaseItems.remove(purchaseItem);
			purchaseItem.setProduct(null);
			// Each detached item is saved with its product cleared and then deleted, all within
			// the same session.
			session.save(purchaseItem);
			session.delete(purchaseItem);
		}
		
		Set<SaleItem> saleItems = product.getSaleItems();
	
		for (SaleItem saleItem: new HashSet<SaleItem>(saleItems))
		{
			saleItems.remove(saleItem);
			saleItem.setProduct(null);
			session.save(saleItem);
			session.delete(saleItem);
		}
		
		// Nulling both sets before save and delete leaves no child collection on the product being
		// removed.
		product.setPurchaseItems(null);
		product.setSaleItems(null);
		session.save(product);
		session.delete(product);
	}
}
