/*
 * Maps a shop customer to the users table: name, a male flag, contact details, a long description,
 * favorites and orders. Both collections are inverse sides of a user property on Favorite and
 * Order; orders cascade every operation from the user, while favorites do not cascade at all.
 */
package org.dalsatra.artgle.entities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/** A customer of the shop, with favorites and orders. */
@Entity
@Table(name = "users")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class User extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * New users default to male; as a primitive boolean the flag is never null and is always
	 * included on insert.
	 */
	private boolean asMale = true;

	private String email;

	private String telephone;

	private String mobilephone;

	private String postalCode;

	private String address;

	private String description;

	/**
	 * Favorites are kept in a List and orders in a Set; the list is mapped without an index
	 * column, so Hibernate treats it as an unordered bag.
	 */
	private List<Favorite> favorites = new ArrayList<Favorite>();

	private Set<Order> orders = new HashSet<Order>();

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The getter is named getAsMale rather than isAsMale, and the column is forced to the SQL
	 * BOOLEAN type.
	 */
	@Column(name = "asMale", columnDefinition = "BOOLEAN")
	public boolean getAsMale() {
		return asMale;
	}

	public void setAsMale(boolean asMale) {
		this.asMale = asMale;
	}

	@Column(name = "email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "telephone")
	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	@Column(name = "mobilephone")
	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	@Column(name = "postalCode")
	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	@Column(name = "address")
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Column(name = "description", length = 65535)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * No cascade: favorites are saved and deleted on their own, and each links to its user through
	 * Favorite.user.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "user")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public List<Favorite> getFavorites() {
		return favorites;
	}

	public void setFavorites(List<Favorite> favorites) {
		this.favorites = favorites;
	}

	/** The orders go with their user. */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "user")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<Order> getOrders() {
		return orders;
	}

	public void setOrders(Set<Order> orders) {
		this.orders = orders;
	}
}
