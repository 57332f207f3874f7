/*
 * Maps one size of a picture to the sizes table: a name, width, height, a percent value, a price
 * and the picture it belongs to through the owning pictureId column.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

/** A print size of a picture: its width and height, scale (percent) and price. */
@Entity
@Table(name = "sizes")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Size extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * Width and height are primitive floats, so they are 0, not null, until set and are always
	 * included on insert.
	 */
	private float width;

	private float height;

	/**
	 * Percent starts at 1.0; nothing in this class multiplies width, height or price by it.
	 */
	private float percent = 1.0f;

	private Float price = 0.0f;

	private Picture picture;

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "width")
	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	@Column(name = "height")
	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	@Column(name = "percent")
	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		this.percent = percent;
	}

	@Column(name = "price", precision = 12, scale = 0)
	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	/**
	 * Lazy, nullable link to the picture.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "pictureId", nullable = true)
	public Picture getPicture() {
		return picture;
	}

	public void setPicture(Picture picture) {
		this.picture = picture;
	}
}
