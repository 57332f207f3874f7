package org.dalsatra.artgle.entities;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

/** One product line of a purchase. */
@Entity
@Table(name = "purchaseItems")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class PurchaseItem extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Product product;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "productId", nullable = true)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
