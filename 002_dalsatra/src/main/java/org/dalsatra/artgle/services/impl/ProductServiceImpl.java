/*
 * Implements the product lookup by number as an HQL query on the DAO's session. The generic
 * operations come from AbstractGenericService.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.ProductDAO;
import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.services.ProductService;
import org.hibernate.Query;

public class ProductServiceImpl extends AbstractGenericService<Product, ProductDAO> implements
		ProductService
{
	public ProductServiceImpl(ProductDAO mydao)
	{
		super(mydao);
	}

	@Override
	public Product findByNumber(String number)
	{
		// Returns null when no product has this number. Hibernate's uniqueResult throws if several
		// do.
		Query query = myDAO.getSession().createQuery(" from Product product where product.number=?");
		query.setString(0, number);
		return (Product) query.uniqueResult();
	}

}
