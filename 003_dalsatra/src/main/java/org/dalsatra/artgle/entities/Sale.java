/*
 * Maps a sale to the sales table: a number, the buying user, contract, handler and operator names,
 * a balance type and acceptance type, a timestamp and its items. The items hang on the sale
 * through SaleItem.sale, and every operation on a sale cascades to them, as with purchases.
 */
package org.dalsatra.artgle.entities;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.dalsatra.artgle.base.BaseEntity;
import org.dalsatra.artgle.enums.AcceptanceType;
import org.dalsatra.artgle.enums.BalanceType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/** A sale of the store to a user; its items are saved with it. */
@Entity
@Table(name = "sales")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Sale extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String number;

	private User user;

	private String contract;

	private String handler;

	private String operator;

	/**
	 * A new sale starts as CASH and PASSED.
	 */
	private BalanceType balanceType = BalanceType.CASH;

	private AcceptanceType acceptanceType = AcceptanceType.PASSED;

	private Date date;

	private Set<SaleItem> items = new HashSet<SaleItem>();

	@Column(name = "number")
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Lazy and nullable, so a sale need not name a user; User maps no collection of sales, so this
	 * is the only side of the link.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "userId", nullable = true)
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Column(name = "contract")
	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	@Column(name = "handler")
	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	@Column(name = "operator")
	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Both enums are stored by constant name, so renaming a BalanceType or AcceptanceType constant
	 * breaks existing rows.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "balanceType")
	public BalanceType getBalanceType() {
		return balanceType;
	}

	public void setBalanceType(BalanceType balanceType) {
		this.balanceType = balanceType;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acceptanceType")
	public AcceptanceType getAcceptanceType() {
		return acceptanceType;
	}

	public void setAcceptanceType(AcceptanceType acceptanceType) {
		this.acceptanceType = acceptanceType;
	}

	/**
	 * Held as a timestamp in the saleDate column, not in a column named date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "saleDate")
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * CascadeType.ALL saves, merges and deletes the items with the sale; each item still needs
	 * setSale, since SaleItem owns saleId.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "sale")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<SaleItem> getItems() {
		return items;
	}

	public void setItems(Set<SaleItem> items) {
		this.items = items;
	}
}
