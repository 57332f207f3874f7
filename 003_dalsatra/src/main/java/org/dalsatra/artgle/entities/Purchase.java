/*
 * Maps a purchase to the purchases table: a number, the operator's name, a timestamp and its
 * items. The items belong to the purchase through PurchaseItem.purchase, and all operations on a
 * purchase cascade to them.
 */
package org.dalsatra.artgle.entities;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.dalsatra.artgle.base.BaseEntity;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/** A purchase (stock coming in) of the store; its items are saved with it. */
@Entity
@Table(name = "purchases")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Purchase extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String number;

	private String operator;

	private Date date;

	private Set<PurchaseItem> items = new HashSet<PurchaseItem>();

	@Column(name = "number")
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	@Column(name = "operator")
	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Stored as a full timestamp in the purchaseDate column; the property is named date but the
	 * column is not.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "purchaseDate")
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * CascadeType.ALL saves, merges and deletes the items with their purchase; each item must
	 * still have its purchase set, because that side owns the foreign key.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "purchase")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<PurchaseItem> getItems() {
		return items;
	}

	public void setItems(Set<PurchaseItem> items) {
		this.items = items;
	}
}
