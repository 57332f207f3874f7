/*
 * Hibernate entity for an artwork. It holds pixel and print dimensions, three prices, a file path,
 * an enable flag and a make method. It links to an artist, category, provider and craft, and owns
 * a set of Size rows. A java.awt.Image can be kept in memory but is never stored. constructSize
 * and getArea derive values from the print dimensions, and toJSON flattens the picture for
 * clients, reducing linked entities to names and ids.
 */
package org.dalsatra.artgle.entities;

import java.awt.Image;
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
import javax.persistence.Transient;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.base.BaseEntity;
import org.dalsatra.artgle.enums.MakeMethod;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "pictures")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Picture extends BaseEntity {

	private static final long serialVersionUID = 4282716487705396839L;

	private String name;

	private String number;

	/**
	 * Pixel dimensions are primitives, so they start at 0; the columns allow null, but these
	 * fields cannot hold one.
	 */
	private int height;
	private int width;
	/**
	 * New pictures start with market 40, preferential 20 and wholesale 30. preferentialPrice is
	 * what constructSize and toJSON use as the price and base price.
	 */
	private Float marketPrice = 40.0f;
	private Float preferentialPrice = 20.0f;
	private Float wholesalePrice = 30.0f;
	/**
	 * These accessors carry no annotations, but they are still mapped under default column names
	 * because mapping follows the getters.
	 */
	private float printHeight;
	private float printWidth;
	private String path;
	private Boolean enable = true;

	private Artist artist;
	private Category category;
	private Provider provider;
	private String description;
	private Set<Size> sizes = new HashSet<Size>();
	private Craft craft;
	private MakeMethod makeMethod = MakeMethod.PRINT;

	private Image image;

	@Transient
	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinColumn(name = "artistId", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public Artist getArtist() {
		return artist;
	}

	/**
	 * Owning side of Category's picture set. setCategory alone decides the stored categoryId, but
	 * it does not add this picture to the category's in-memory set. Unlike the other links,
	 * REFRESH also cascades here.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.REFRESH, CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinColumn(name = "categoryId", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public Category getCategory() {
		return category;
	}

	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinColumn(name = "craftId", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public Craft getCraft() {
		return craft;
	}

	public void setCraft(Craft craft) {
		this.craft = craft;
	}

	@Column(name = "description", nullable = true, unique = false, insertable = true, updatable = true, table = "", length = 65535)
	public String getDescription() {
		return description;
	}

	@Column(name = "height", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public int getHeight() {
		return height;
	}

	@Column(name = "marketPrice", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public Float getMarketPrice() {
		return marketPrice;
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

	@Column(name = "enable", nullable = false, unique = false, insertable = true, updatable = true, table = "")
	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	@Column(name = "wholesalePrice", nullable = true, unique = false, insertable = true, updatable = true, table = "", precision = 12, scale = 0)
	public Float getWholesalePrice() {
		return this.wholesalePrice;
	}

	@Column(name = "width", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public int getWidth() {
		return width;
	}

	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinColumn(name = "providerId", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public Provider getProvider() {
		return this.provider;
	}

	/**
	 * Cascade ALL means saving, merging or deleting a picture does the same to its sizes. Each
	 * Size's picture reference holds the link, so a size added to this set must also point back
	 * here.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "picture")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<Size> getSizes() {
		return sizes;
	}

	public void setSizes(Set<Size> sizes) {
		this.sizes = sizes;
	}

	/**
	 * Stored as the constant's name, so renaming a MakeMethod constant leaves existing rows no
	 * longer matching any value.
	 */
	@Enumerated(EnumType.STRING)
	public MakeMethod getMakeMethod() {
		return makeMethod;
	}

	public void setMakeMethod(MakeMethod makeMethod) {
		this.makeMethod = makeMethod;
	}

	public void setArtist(Artist artist) {
		this.artist = artist;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setMarketPrice(Float marketPrice) {
		this.marketPrice = marketPrice;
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

	public void setWholesalePrice(Float wholesalePrice) {
		this.wholesalePrice = wholesalePrice;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public float getPrintHeight() {
		return printHeight;
	}

	public void setPrintHeight(float printHeight) {
		this.printHeight = printHeight;
	}

	public float getPrintWidth() {
		return printWidth;
	}

	public void setPrintWidth(float printWidth) {
		this.printWidth = printWidth;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	/**
	 * Builds one Size with id 0 that is not added to sizes. Its name joins the print dimensions
	 * with a multiplication sign using float formatting: 60 by 90 gives "60.0×90.0". Percent is 1
	 * and the price is the preferential price.
	 */
	public Size constructSize() {
		Size s = new Size();
		s.setId(new Long(0));
		s.setName("" + this.printWidth + "\u00d7" + this.printHeight);
		s.setWidth(printWidth);
		s.setHeight(printHeight);
		s.setPercent((float) 1);
		s.setPrice(preferentialPrice);
		return s;
	}
	/**
	 * Not mapped to a column. Returns print width times print height, e.g. 60 × 90 = 5400, in
	 * whatever unit the print sizes use.
	 */
	@Transient
	public float getArea(){
		return printWidth * printHeight;
	}
	/**
	 * makeMethod must be non-null here, since its label is read without a check. Provider and
	 * artist ids are sent as strings built by concatenation, and reading those lazy links loads
	 * them. On a JSONException the trace is printed and the partly filled object is returned.
	 */
	public JSONObject toJSON() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("id", getId());
			jsonObject.put("name", this.name);
			jsonObject.put("number", this.number);
			jsonObject.put("printWidth", this.printWidth);
			jsonObject.put("printHeight", this.printHeight);
			jsonObject.put("provider", this.provider != null ? this.provider.getName() : null);
			jsonObject.put("providerId", this.provider != null ? "" + this.provider.getId() : null);
			jsonObject.put("artist", this.artist != null ? this.artist.getName() : null);
			jsonObject.put("artistId", this.artist != null ? "" + this.artist.getId() : null);
			jsonObject.put("makeMethod", this.makeMethod.getLabel());
			jsonObject.put("craft", this.craft != null ? this.craft.getName() : null);
			jsonObject.put("description", this.description);
			jsonObject.put("basePrice", preferentialPrice);
			jsonObject.put("marketPrice", marketPrice);
			jsonObject.put("wholesalePrice", this.wholesalePrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

}
