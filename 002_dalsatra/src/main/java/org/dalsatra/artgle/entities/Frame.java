/*
 * Hibernate entity for a picture frame. It holds a name and number, outer width, height and inner
 * width, three prices, four shadow values with an on/off switch, image paths, a description, and
 * lazy links to material, style and provider. Mapping is read from the getters, so accessor pairs
 * without annotations, such as the shadow values and the paths, are still persisted under default
 * column names. toJSON flattens a frame into a JSON object and reduces each linked entity to its
 * name.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.base.BaseEntity;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "frames")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Frame extends BaseEntity {

	private static final long serialVersionUID = -7371757282212850093L;
	private String name;
	private String number;
	private Float width;
	private Float height;
	private Float innerWidth;
	/**
	 * Primitive, so a new frame starts as false. It is stored in a column declared BOOLEAN.
	 */
	private boolean asDefault;
	/**
	 * Defaults to true. Its column is declared not nullable, so a null here cannot be stored.
	 */
	private Boolean enable = true;

	/**
	 * Outer width, stored as a float column. innerWidth holds the inner measure separately, and
	 * nothing here relates the two.
	 */
	@Column(name = "width", nullable = true, unique = false, insertable = true, updatable = true, table = "", precision = 12, scale = 0)
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Float getWidth() {
		return this.width;
	}

	/**
	 * Prices start at 0 rather than null, so an unpriced frame still stores and reports 0. With
	 * dynamicInsert only non-null columns go into the INSERT, so these columns are always written.
	 */
	private Float marketPrice = 0.0f;
	private Float preferentialPrice = 0.0f;
	private Float wholesalePrice = 0.0f;
	private Material material;
	private Style style;
	private Provider provider;
	/**
	 * Shadows default to enabled with 120 on every side. All five values are copied into toJSON.
	 */
	private boolean shadowEnable = true;

	private int leftShadow = 120;

	private int rightShadow = 120;

	private int bottomShadow = 120;

	private int topShadow = 120;
	/**
	 * The general path plus cPath, hPath and vPath, each exposed only through plain accessors and
	 * mapped by default through them.
	 */
	private String path;
	private String cPath;
	private String hPath;
	private String vPath;

	public String getCPath() {
		return cPath;
	}

	public void setCPath(String cPath) {
		this.cPath = cPath;
	}

	public String getHPath() {
		return hPath;
	}

	public void setHPath(String hPath) {
		this.hPath = hPath;
	}

	public String getVPath() {
		return vPath;
	}

	public void setVPath(String vPath) {
		this.vPath = vPath;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getTopShadow() {
		return topShadow;
	}

	public void setTopShadow(int topShadow) {
		this.topShadow = topShadow;
	}

	public int getLeftShadow() {
		return leftShadow;
	}

	public void setLeftShadow(int leftShadow) {
		this.leftShadow = leftShadow;
	}

	public int getRightShadow() {
		return rightShadow;
	}

	public void setRightShadow(int rightShadow) {
		this.rightShadow = rightShadow;
	}

	public int getBottomShadow() {
		return bottomShadow;
	}

	public void setBottomShadow(int bottomShadow) {
		this.bottomShadow = bottomShadow;
	}

	@Column(name = "enable", nullable = false, unique = false, insertable = true, updatable = true, table = "")
	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}



	/**
	 * columnDefinition sets only the DDL type; the column name still comes from the property,
	 * asDefault.
	 */
	@Column(columnDefinition = "BOOLEAN")
	public boolean getAsDefault() {
		return this.asDefault;
	}

	@Column(name = "height", nullable = true, unique = false, insertable = true, updatable = true, table = "", precision = 12, scale = 0)
	public Float getHeight() {
		return this.height;
	}
	
	

	@Column(name = "innerWidth", nullable = true, unique = false, insertable = true, updatable = true, table = "", precision = 12, scale = 0)
	public Float getInnerWidth() {
		return this.innerWidth;
	}

	@Column(name = "marketPrice", nullable = true, unique = false, insertable = true, updatable = true, table = "", precision = 12, scale = 0)
	public Float getMarketPrice() {
		return this.marketPrice;
	}

	/**
	 * Material, style and provider have no cascade, so a frame can only reference ones that are
	 * already persistent, and saving a frame never saves them.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "materialId", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public Material getMaterial() {
		return this.material;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "providerId", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public Provider getProvider() {
		return this.provider;
	}

	@Column(name = "name", nullable = true, unique = false, insertable = true, updatable = true, table = "", length = 32)
	public String getName() {
		return this.name;
	}

	@Column(name = "number", nullable = true, unique = false, insertable = true, updatable = true, table = "", length = 32)
	public String getNumber() {
		return this.number;
	}

	@Column(name = "preferentialPrice", nullable = true, unique = false, insertable = true, updatable = true, table = "", precision = 12, scale = 0)
	public Float getPreferentialPrice() {
		return this.preferentialPrice;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "styleId", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public Style getStyle() {
		return this.style;
	}

	@Column(name = "wholesalePrice", nullable = true, unique = false, insertable = true, updatable = true, table = "", precision = 12, scale = 0)
	public Float getWholesalePrice() {
		return this.wholesalePrice;
	}

	public void setAsDefault(boolean asDefault) {
		this.asDefault = asDefault;
	}

	public void setHeight(Float height) {
		this.height = height;
	}

	public void setInnerWidth(Float innerWidth) {
		this.innerWidth = innerWidth;
	}

	public void setMarketPrice(Float marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	public void setName(String name) {
		this.name = name;

	}

	public void setNumber(String number) {
		this.number = number;

	}

	public void setPreferentialPrice(Float preferentialPrice) {
		this.preferentialPrice = preferentialPrice;

	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public void setWholesalePrice(Float wholesalePrice) {
		this.wholesalePrice = wholesalePrice;
	}

	public void setWidth(Float width) {
		this.width = width;
	}

	public boolean isShadowEnable() {
		return shadowEnable;
	}

	public void setShadowEnable(boolean shadowEnable) {
		this.shadowEnable = shadowEnable;
	}

	@Column(name = "description", nullable = true, unique = false, insertable = true, updatable = true, table = "", length = 65535)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Declared after its accessors but mapped like the others through getDescription, as a long
	 * text column.
	 */
	private String description;

	/**
	 * Builds a flat object for clients. Reading material, style or provider names loads those lazy
	 * links, so a session may be needed. basePrice and wholesalePrice both carry the wholesale
	 * price, and preferentialPrice, the paths, enable and asDefault are not sent. On a
	 * JSONException the trace is printed and the partly filled object is returned.
	 */
	public JSONObject toJSON() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("name", this.name);
			jsonObject.put("number", this.number);
			jsonObject.put("width", this.width);
			jsonObject.put("height", this.height);
			jsonObject.put("innerWidth", this.innerWidth);
			jsonObject.put("material", this.material == null ? null : this.material.getName());
			jsonObject.put("style", this.style == null ? null : this.style.getName());
			jsonObject.put("provider", this.provider == null ? null : this.provider.getName());
			jsonObject.put("description", this.description);
			jsonObject.put("shadowEnable", this.shadowEnable);
			jsonObject.put("leftShadow", this.leftShadow);
			jsonObject.put("rightShadow", this.rightShadow);
			jsonObject.put("bottomShadow", this.bottomShadow);
			jsonObject.put("topShadow", this.topShadow);
			//pricesystem
			jsonObject.put("basePrice", this.wholesalePrice);
			jsonObject.put("marketPrice", marketPrice);
			jsonObject.put("wholesalePrice", this.wholesalePrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;

	}
}
