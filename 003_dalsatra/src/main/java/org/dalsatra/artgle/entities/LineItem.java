/*
 * LineItem is a persisted row in table "lineItems" that links one Item to one Order, with a
 * quantity and a free-text note. It owns the itemId and orderId foreign keys, and Item.lineItems
 * maps the reverse side. Both links are loaded lazily.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
@Table(name = "lineItems")
@Entity
public class LineItem extends BaseEntity {

	private static final long serialVersionUID = 1415604324911892265L;


	private int count;

	
	private Item item;
	
	private Order order;
	
	private String notice;
	
	

	/**
	 * The quantity property is stored in column "count1"; queries on the table must use that
	 * column name.
	 */
	@Column(name = "count1")
	public int getCount() {
		return count;
	}


	@Column(name = "notice")
	public String getNotice() {
		return notice;
	}


	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "itemId")
	public Item getItem() {
		return item;
	}


	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "orderId")
	public Order getOrder() {
		return order;
	}


	public void setCount(int count) {
		this.count = count;
	}

	

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setItem(Item item) {
		this.item = item;
	}
	public void setOrder(Order order) {
		this.order = order;
	}

	/**
	 * Adds i to the current quantity. For example, count 2 with addCount(3) gives 5. A negative i
	 * lowers it, and nothing checks the result for a lower bound.
	 */
	public void addCount(int i) {
		this.count += i;
	}

}
