/*
 * Maps a picture frame with its sizes, prices, shadow margins, display paths and links to
 * material, style and provider. Prices start at 0, the enable flag starts at true, shadows are on
 * and all four shadow margins start at 120. The style link has no cascade, and StyleHibernateDAO
 * clears it on every matching frame before deleting a style, so a frame can exist with no style.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name="frames")
@org.hibernate.annotations.Entity(dynamicInsert=true, dynamicUpdate=true)
public class Frame extends BaseEntity {
	
	private static final long serialVersionUID = -7371757282212850093L;
	
	private String name;
	
	private String number;
	
	/** cm **/
	private Float width;
	
	/** cm **/
	private Float height;
	
	/** cm **/
	private Float innerWidth;
	
	private boolean asDefault;
	
	/**
	 * Starts true, and the mapped column is declared not nullable, so a frame whose flag is set to
	 * null cannot be stored.
	 */
	private Boolean enable = true;
	
	/** RMB **/
	private Float marketPrice = 0f;
	
	/**
	 * Like marketPrice, the other two prices start at 0, while width, height and innerWidth start
	 * null, so a new frame has no size until one is set.
	 */
	private Float preferentialPrice = 0f;
	
	private Float wholesalePrice = 0f;
	
	private Material material;
	
	private Style	style;
	
	private Provider provider;
	
	private boolean shadowEnable = true;
	
	/**
	 * The four shadow margins all start at 120 and can be set separately; shadowEnable is a
	 * separate flag stored beside them.
	 */
	private int leftShadow = 120;
	
	private int rightShadow = 120;
	
	private int bottomShadow = 120;
	
	private int topShadow = 120;
	
	private String path;
	
	/**
	 * 在centerPanel处显示时的路径
	 */
	private String cPath;
	
	/**
	 * 在右侧相框列表处显示时的路径
	 */
	private String hPath;
	
	/**
	 * 在favPanel下显示时的路径
	 */
	private String vPath;
	
	private String description;

	public String getCPath() {
		return cPath;
	}

	public void setCPath(String path) {
		cPath = path;
	}

	public String getHPath() {
		return hPath;
	}

	public void setHPath(String path) {
		hPath = path;
	}

	public String getVPath() {
		return vPath;
	}

	public void setVPath(String path) {
		vPath = path;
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

	@Column(name="enable", nullable=false)
	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	/**
	 * columnDefinition fixes the SQL type as BOOLEAN when the schema is generated, instead of
	 * letting the dialect pick one for the primitive flag.
	 */
	@Column(columnDefinition="BOOLEAN")
	public boolean getAsDefault() {
		return asDefault;
	}

	@Column(precision=12, scale=0)
	public Float getHeight() {
		return height;
	}

	@Column(precision=12, scale=0)
	public Float getInnerWidth() {
		return innerWidth;
	}

	@Column(precision=12, scale=0)
	public Float getMarketPrice() {
		return marketPrice;
	}

	/**
	 * Material, provider and style are lazy and have no cascade, so saving a frame never saves
	 * them; each must already be persistent when the frame is flushed.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="materialId")
	public Material getMaterial() {
		return material;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="providerId")
	public Provider getProvider() {
		return provider;
	}

	@Column(length=32)
	public String getName() {
		return name;
	}

	@Column(length=32)
	public String getNumber() {
		return number;
	}

	@Column(precision=12, scale=0)
	public Float getPreferentialPrice() {
		return preferentialPrice;
	}

	/**
	 * StyleHibernateDAO finds frames by this styleId join and sets it to null before a style is
	 * deleted.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="styleId")
	public Style getStyle() {
		return style;
	}

	@Column(precision=12, scale=0)
	public Float getWholesalePrice() {
		return wholesalePrice;
	}

	@Column(precision=12, scale=0)
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Float getWidth() {
		return width;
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

	@Column(length=65535)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
