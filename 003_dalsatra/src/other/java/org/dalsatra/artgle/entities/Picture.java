/*
 * Maps a row of the pictures table to a picture with names, pixel size, three prices, print
 * dimensions, links to artist, category, provider and craft, and a set of sizes it owns. Hibernate
 * works through the annotated getters, while image and getArea are transient and never stored.
 * constructSize and getArea derive values from printWidth and printHeight, so both depend on those
 * two fields having been set first.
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

import org.dalsatra.artgle.base.BaseEntity;
import org.dalsatra.artgle.enums.MakeMethod;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * dynamicInsert and dynamicUpdate make Hibernate insert only non-null properties and update only
 * changed ones, building the SQL for each operation.
 */
@Entity
@Table(name = "pictures")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Picture extends BaseEntity {

    private static final long serialVersionUID = 4282716487705396839L;
    private String name; //pingming
    private String number; //bianhao
    private int height;
    private int width;
    /**
     * The three prices start at zero rather than null, so a new picture saved without them stores
     * 0.
     */
    private Float marketPrice = 0f;
    private Float preferentialPrice = 0f;
    private Float wholesalePrice = 0f;
    private float printHeight; //gao
    private float printWidth; //chang
    private String path;
    /**
     * Defaults to true because its column is declared not nullable.
     */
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

    /**
     * PERSIST and MERGE cascade, so saving or merging a picture that points to a new artist also
     * saves or merges that artist, but removing the picture never removes the artist.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch = FetchType.LAZY)
    @JoinColumn(name = "artistId", unique = false, nullable = true, insertable = true,
    updatable = true)
    public Artist getArtist() {
        return artist;
    }

    /**
     * Besides PERSIST and MERGE, REFRESH also cascades here, so refreshing the picture reloads its
     * category from the database too.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.REFRESH, CascadeType.MERGE},
    fetch = FetchType.LAZY)
    @JoinColumn(name = "categoryId", unique = false, nullable = true, insertable = true,
    updatable = true)
    public Category getCategory() {
        return category;
    }

    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch = FetchType.LAZY)
    @JoinColumn(name = "craftId", unique = false, nullable = true, insertable = true,
    updatable = true)
    public Craft getCraft() {
        return craft;
    }

    public void setCraft(Craft craft) {
        this.craft = craft;
    }

    @Column(name = "description", unique = false, nullable = true, insertable = true,
    updatable = true, length = 65535)
    public String getDescription() {
        return description;
    }

    @Column(name = "height", unique = false, nullable = true, insertable = true,
    updatable = true)
    public int getHeight() {
        return height;
    }

    @Column(name = "marketPrice", unique = false, nullable = true, insertable = true,
    updatable = true)
    public Float getMarketPrice() {
        return marketPrice;
    }

    @Column(name = "name", unique = false, nullable = true, insertable = true,
    updatable = true, length = 32)
    public String getName() {
        return name;
    }

    @Column(name = "number", unique = false, nullable = true, insertable = true,
    updatable = true, length = 32)
    public String getNumber() {
        return number;
    }

    @Column(name = "preferentialPrice", unique = false, nullable = true, insertable = true,
    updatable = true, precision = 12, scale = 0)
    public Float getPreferentialPrice() {
        return preferentialPrice;
    }

    /**
     * Not nullable, so setting enable to null makes the insert or update fail at the database.
     */
    @Column(name = "enable", unique = false, nullable = false, insertable = true,
    updatable = true)
    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    @Column(name = "wholesalePrice", unique = false, nullable = true, insertable = true,
    updatable = true, precision = 12, scale = 0)
    public Float getWholesalePrice() {
        return wholesalePrice;
    }

    @Column(name = "width", unique = false, nullable = true, insertable = true,
    updatable = true)
    public int getWidth() {
        return width;
    }

    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch = FetchType.LAZY)
    @JoinColumn(name = "providerId", unique = false, nullable = true, insertable = true,
    updatable = true)
    public Provider getProvider() {
        return provider;
    }

    /**
     * The Size side owns the foreign key through its picture property; cascade ALL saves, merges
     * and deletes sizes with the picture. EXTRA laziness lets size() and contains() run as queries
     * without loading every row.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "picture")
    @LazyCollection(LazyCollectionOption.EXTRA)
    public Set<Size> getSizes() {
        return sizes;
    }

    /**
     * Replaces the collection reference outright rather than copying elements into the existing
     * set.
     */
    public void setSizes(Set<Size> Sizes) {
        this.sizes = Sizes;
    }

    /**
     * Stored as the constant's name, so renaming a MakeMethod constant strands existing rows.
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
     * Builds a new in-memory Size from the print dimensions at full percent with the preferential
     * price. For printWidth 60 and printHeight 90 the name is "60.0×90.0", since float
     * concatenation always adds a decimal part, with width 60, height 90, percent 1 and id 0.
     */
    public Size constructSize() {
        Size size = new Size();
        size.setId(new Long(0));
        size.setName(printWidth + "×" + printHeight);
        size.setWidth(printWidth);
        size.setHeight(printHeight);
        size.setPercent(1f);
        size.setPrice(this.preferentialPrice);
        return size;
    }

    @Transient
    public float getArea(){
        return printWidth*printHeight;
    }
}
