/*
 * Maps one line of a purchase to the purchaseItems table, tying a purchase and a product to an
 * amount and a price that defaults to 0. It owns both foreign keys, purchaseId and productId, so
 * these links are set here rather than only in the collections on the other side.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

/** One product line of a purchase: how many at which price. */
@Entity
@Table(name = "purchaseItems")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class PurchaseItem extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Purchase purchase;

	private Product product;

	private int amount;

	private Float price = 0.0f;

	/**
	 * Both links are lazy and nullable, so an item can be saved before it has a purchase or a
	 * product.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "purchaseId", nullable = true)
	public Purchase getPurchase() {
		return purchase;
	}

	public void setPurchase(Purchase purchase) {
		this.purchase = purchase;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "productId", nullable = true)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	@Column(name = "amount")
	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Column(name = "price", precision = 12, scale = 0)
	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}
}
