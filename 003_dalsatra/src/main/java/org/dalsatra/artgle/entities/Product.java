/*
 * Maps a store product to the products table: descriptive text fields, a product type and unit
 * type stored by name, an optional provider, a price and an integer stock amount. Purchase and
 * sale items point back to it through their product property; the two sets here are the inverse
 * side of those links, loaded lazily with extra-lazy size and contains queries.
 */
package org.dalsatra.artgle.entities;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;
import org.dalsatra.artgle.enums.ProductType;
import org.dalsatra.artgle.enums.UnitType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/** A product of the store; amount is the quantity in stock. */
@Entity
@Table(name = "products")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Product extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	private String number;

	/**
	 * New products default to the PICTURE type, the MI unit and a price of 0.
	 */
	private ProductType productType = ProductType.PICTURE;

	private Provider provider;

	private String batch;

	private String spec;

	private UnitType unitType = UnitType.MI;

	private String pack;

	private Float price = 0.0f;

	/**
	 * A primitive int, so amount is 0 rather than null before it is set and is always included on
	 * insert.
	 */
	private int amount;

	private String description;

	private String path;

	private Set<PurchaseItem> purchaseItems = new HashSet<PurchaseItem>();

	private Set<SaleItem> saleItems = new HashSet<SaleItem>();

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "number")
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * EnumType.STRING stores the constant's name, so renaming a ProductType constant breaks
	 * reading existing rows, while reordering constants does not.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "productType")
	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "providerId", nullable = true)
	public Provider getProvider() {
		return provider;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	@Column(name = "batch")
	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	@Column(name = "spec")
	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	/**
	 * The unit type is stored by name as well.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "unitType")
	public UnitType getUnitType() {
		return unitType;
	}

	public void setUnitType(UnitType unitType) {
		this.unitType = unitType;
	}

	@Column(name = "pack")
	public String getPack() {
		return pack;
	}

	public void setPack(String pack) {
		this.pack = pack;
	}

	/**
	 * Precision 12 and scale 0, as on the other price columns.
	 */
	@Column(name = "price", precision = 12, scale = 0)
	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	@Column(name = "amount")
	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Column(name = "description", length = 65535)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * path holds up to 1024 characters.
	 */
	@Column(name = "path", length = 1024)
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * No cascade: saving or deleting a product does not touch its purchase items, which link to it
	 * through PurchaseItem.product.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "product")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<PurchaseItem> getPurchaseItems() {
		return purchaseItems;
	}

	public void setPurchaseItems(Set<PurchaseItem> purchaseItems) {
		this.purchaseItems = purchaseItems;
	}

	/**
	 * Same for sale items, linked through SaleItem.product.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "product")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<SaleItem> getSaleItems() {
		return saleItems;
	}

	public void setSaleItems(Set<SaleItem> saleItems) {
		this.saleItems = saleItems;
	}
}
