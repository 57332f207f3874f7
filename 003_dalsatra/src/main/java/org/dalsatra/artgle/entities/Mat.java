/*
 * Maps a mat to the mats table: a name and number, an optional texture and provider, three prices,
 * big and small widths and heights, and two file paths. Prices and sizes start at 0 rather than
 * null, so with dynamic insert they are still written for a new mat.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

/** A mat (passe-partout) laid between the picture and the frame. */
@Entity
@Table(name = "mats")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Mat extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	private String number;

	private Texture texture;

	private Provider provider;

	private Float marketPrice = 0.0f;

	private Float preferentialPrice = 0.0f;

	private Float wholesalePrice = 0.0f;

	private Float bigWidth = 0.0f;

	private Float bigHeight = 0.0f;

	private Float smallWidth = 0.0f;

	private Float smallHeight = 0.0f;

	private String path;

	private String abbrPath;

	/**
	 * The column definitions cap name and number at 32 characters.
	 */
	@Column(name = "name", length = 32)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "number", length = 32)
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Lazy many-to-one on textureId, loaded only when first used; nullable, so a mat may have no
	 * texture.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "textureId", nullable = true)
	public Texture getTexture() {
		return texture;
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	/**
	 * Same lazy, optional link for the provider through providerId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "providerId", nullable = true)
	public Provider getProvider() {
		return provider;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	/**
	 * The market, preferential and wholesale prices share precision 12 and scale 0 in their column
	 * definitions and each defaults to 0.
	 */
	@Column(name = "marketPrice", precision = 12, scale = 0)
	public Float getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(Float marketPrice) {
		this.marketPrice = marketPrice;
	}

	@Column(name = "preferentialPrice", precision = 12, scale = 0)
	public Float getPreferentialPrice() {
		return preferentialPrice;
	}

	public void setPreferentialPrice(Float preferentialPrice) {
		this.preferentialPrice = preferentialPrice;
	}

	@Column(name = "wholesalePrice", precision = 12, scale = 0)
	public Float getWholesalePrice() {
		return wholesalePrice;
	}

	public void setWholesalePrice(Float wholesalePrice) {
		this.wholesalePrice = wholesalePrice;
	}

	/**
	 * The big and small widths and heights declare no unit here; each defaults to 0.
	 */
	@Column(name = "bigWidth")
	public Float getBigWidth() {
		return bigWidth;
	}

	public void setBigWidth(Float bigWidth) {
		this.bigWidth = bigWidth;
	}

	@Column(name = "bigHeight")
	public Float getBigHeight() {
		return bigHeight;
	}

	public void setBigHeight(Float bigHeight) {
		this.bigHeight = bigHeight;
	}

	@Column(name = "smallWidth")
	public Float getSmallWidth() {
		return smallWidth;
	}

	public void setSmallWidth(Float smallWidth) {
		this.smallWidth = smallWidth;
	}

	@Column(name = "smallHeight")
	public Float getSmallHeight() {
		return smallHeight;
	}

	public void setSmallHeight(Float smallHeight) {
		this.smallHeight = smallHeight;
	}

	/**
	 * path and abbrPath each hold up to 1024 characters.
	 */
	@Column(name = "path", length = 1024)
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Column(name = "abbrPath", length = 1024)
	public String getAbbrPath() {
		return abbrPath;
	}

	public void setAbbrPath(String abbrPath) {
		this.abbrPath = abbrPath;
	}
}
