/*
 * Item is a persisted picture-framing configuration stored in table "items". It holds a picture, a
 * frame, a size, up to five mat slots and a glass type, each with its own base, sale and wholesale
 * prices. Mappings sit on the getters, so Hibernate reads and writes through the accessors.
 * Methods marked @Transient derive values from the fields without storing them: mat count, totals
 * and the kind flags. The construct and from methods move the visual parts and mat dimensions to
 * and from DecoratePictureContent and MatContent. LineItem rows point back to an Item through
 * itemId.
 */
package org.dalsatra.artgle.entities;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.dalsatra.artgle.base.BaseEntity;
import org.dalsatra.artgle.enums.GlassType;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.utils.FormatUtil;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * dynamicInsert and dynamicUpdate make Hibernate build SQL per statement. Inserts leave out null
 * properties, and updates write only the columns that changed.
 */
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
@Table(name = "items")
@Entity
public class Item extends BaseEntity {
	private static final long serialVersionUID = 4064194010664300201L;

	private Picture picture;

	private Frame frame;

	private Size size;

	private Mat firstMat;

	private Mat secondMat;

	private Mat thirdMat;

	private Mat fourthMat;

	private Mat fifthMat;
	
	private GlassType glass;

	/**
	 * Every Float price starts at 0 on a new instance, but the setters accept null. That is why
	 * the totals below treat null as zero instead of unboxing it directly.
	 */
	private Float frameBasePrice = 0.0f;

	private Float glassBasePrice = 0.0f;

	private Float matBasePrice = 0.0f;
	

	/**
	 * Sale prices are the amounts that getTotalPrice adds up, while the base prices above feed
	 * getTotalBasePrice.
	 */
	private Float framePrice = 0.0f;

	private Float glassPrice = 0.0f;

	private Float matPrice = 0.0f;

	private Float picturePrice = 0.0f;
	
	private Float backboardBasePrice = 0.0f;
	
	private Float backboardPrice = 0.0f;
	
	
	
	
	
	/**
	 * Stored in a column of up to 1024 characters, and copied unchanged into and out of
	 * DecoratePictureContent.
	 */
	private String path;
	
	
	private boolean noFrame;
	
	

	private Float matFactor = 0.0f;
	
	
	/**
	 * Width and height of each mat slot. They are copied into MatContent with null turned into 0.
	 */
	private Float firstMatWidth = 0.0f, firstMatHeight = 0.0f;

	private Float secondMatWidth = 0.0f, secondMatHeight = 0.0f;

	private Float thirdMatWidth = 0.0f, thirdMatHeight = 0.0f;

	private Float fourthMatWidth = 0.0f, fourthMatHeight = 0.0f;

	private Float fifthMatWidth = 0.0f, fifthMatHeight = 0.0f;
	
	
	private Float pixelPerCM = 0.0f;

	/**
	 * The set starts empty, not null, so line items can be added to a new Item before it is saved.
	 */
	private Set<LineItem> lineItems = new HashSet<LineItem>();

	private Float frameWholesalePrice = 0.0f;

	private Float matWholesalePrice = 0.0f;

	private Float manualPrice = 0.0f;

	/**
	 * These four are primitive floats, unlike the Float fields, so they can never hold null.
	 */
	private float pictureWholesalePrice = 0.0f;

	private float photoPrice = 0.0f;

	private float photoWidth = 0.0f;

	private float photoHeight = 0.0f;
	
	
	
	public void setMatFactor(Float matFactor) {
		this.matFactor = matFactor;
	}
	
	
	public boolean isNoFrame() {
		return noFrame;
	}


	public void setNoFrame(boolean noFrame) {
		this.noFrame = noFrame;
	}


	@Column(name = "path", length = 1024)
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
	@Column(name = "matFactor")
	public Float getMatFactor() {
		return matFactor;
	}
	
	@Column(name = "pixelPerCM")
	public Float getPixelPerCM() {
		return pixelPerCM;
	}
	/**
	 * Like the other associations, this is loaded lazily: the value may be a proxy that is only
	 * fetched from the database when first used.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "firstMatId")
	public Mat getFirstMat() {
		return firstMat;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "frameId")
	public Frame getFrame() {
		return frame;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "pictureId")
	public Picture getPicture() {
		return picture;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "secondMatId")
	public Mat getSecondMat() {
		return secondMat;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "thirdMatId")
	public Mat getThirdMat() {
		return thirdMat;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "sizeId")
	public Size getSize() {
		return size;
	}
	
	public void setSize(Size size) {
		this.size = size;
	}

	@Column(name = "frameBasePrice")
	public Float getFrameBasePrice() {
		return frameBasePrice;
	}

	@Column(name = "glassBasePrice")
	public Float getGlassBasePrice() {
		return glassBasePrice;
	}

	@Column(name = "matBasePrice")
	public Float getMatBasePrice() {
		return matBasePrice;
	}

	@Column(name = "backboardBasePrice")
	public Float getBackboardBasePrice() {
		return backboardBasePrice;
	}


	public void setBackboardBasePrice(Float backboardBasePrice) {
		this.backboardBasePrice = backboardBasePrice;
	}
	
	/**
	 * backboardPrice is one of the five sale components added up in getTotalPrice.
	 */
	@Column(name = "backboardPrice")
	public Float getBackboardPrice() {
		return backboardPrice;
	}


	public void setBackboardPrice(Float backboardPrice) {
		this.backboardPrice = backboardPrice;
	}


	public void setFrameBasePrice(Float frameBasePrice) {
		this.frameBasePrice = frameBasePrice;
	}

	public void setGlassBasePrice(Float glassBasePrice) {
		this.glassBasePrice = glassBasePrice;
	}

	public void setMatBasePrice(Float matBasePrice) {
		this.matBasePrice = matBasePrice;
	}


	public GlassType getGlass() {
		return glass;
	}

	public void setGlass(GlassType glass) {
		this.glass = glass;
	}

	public void setFirstMat(Mat firstMat) {
		this.firstMat = firstMat;
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
	}

	public void setPicture(Picture picture) {
		this.picture = picture;
	}

	public void setSecondMat(Mat secondMat) {
		this.secondMat = secondMat;
	}

	public void setThirdMat(Mat thirdMat) {
		this.thirdMat = thirdMat;
	}

	@Column(name = "framePrice")
	public Float getFramePrice() {
		return framePrice;
	}

	public void setFramePrice(Float framePrice) {
		this.framePrice = framePrice;
	}

	@Column(name = "glassPrice")
	public Float getGlassPrice() {
		return glassPrice;
	}

	public void setGlassPrice(Float glassPrice) {
		this.glassPrice = glassPrice;
	}
	
	/**
	 * manualPrice is stored but not included in getTotalPrice or getTotalBasePrice.
	 */
	@Column(name = "manualPrice")
	public Float getManualPrice() {
		return manualPrice;
	}

	public void setManualPrice(Float manualPrice) {
		this.manualPrice = manualPrice;
	}

	@Column(name = "matPrice")
	public Float getMatPrice() {
		return matPrice;
	}

	public void setMatPrice(Float matPrice) {
		this.matPrice = matPrice;
	}

	@Column(name = "picturePrice")
	public Float getPicturePrice() {
		return picturePrice;
	}

	public void setPicturePrice(Float picturePrice) {
		this.picturePrice = picturePrice;
	}

	/**
	 * The fourth and fifth slots count in getMatCount and the content conversions, but
	 * getIsPicture and getIsFrame do not check them.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "fifthMatId")
	public Mat getFifthMat() {
		return fifthMat;
	}

	public void setFifthMat(Mat fifthMat) {
		this.fifthMat = fifthMat;
	}

	@Column(name = "fifthMatHeight")
	public Float getFifthMatHeight() {
		return fifthMatHeight;
	}

	public void setFifthMatHeight(Float fifthMatHeight) {
		this.fifthMatHeight = fifthMatHeight;
	}

	@Column(name = "fifthMatWidth")
	public Float getFifthMatWidth() {
		return fifthMatWidth;
	}

	public void setFifthMatWidth(Float fifthMatWidth) {
		this.fifthMatWidth = fifthMatWidth;
	}

	@Column(name = "firstMatHeight")
	public Float getFirstMatHeight() {
		return firstMatHeight;
	}

	public void setFirstMatHeight(Float firstMatHeight) {
		this.firstMatHeight = firstMatHeight;
	}

	@Column(name = "firstMatWidth")
	public Float getFirstMatWidth() {
		return firstMatWidth;
	}

	public void setFirstMatWidth(Float firstMatWidth) {
		this.firstMatWidth = firstMatWidth;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "fourthMatId")
	public Mat getFourthMat() {
		return fourthMat;
	}

	public void setFourthMat(Mat fourthMat) {
		this.fourthMat = fourthMat;
	}

	@Column(name = "fourthMatHeight")
	public Float getFourthMatHeight() {
		return fourthMatHeight;
	}

	public void setFourthMatHeight(Float fourthMatHeight) {
		this.fourthMatHeight = fourthMatHeight;
	}

	@Column(name = "fourthMatWidth")
	public Float getFourthMatWidth() {
		return fourthMatWidth;
	}

	public void setFourthMatWidth(Float fourthMatWidth) {
		this.fourthMatWidth = fourthMatWidth;
	}

	@Column(name = "secondMatHeight")
	public Float getSecondMatHeight() {
		return secondMatHeight;
	}

	public void setSecondMatHeight(Float secondMatHeight) {
		this.secondMatHeight = secondMatHeight;
	}

	@Column(name = "secondMatWidth")
	public Float getSecondMatWidth() {
		return secondMatWidth;
	}

	public void setSecondMatWidth(Float secondMatWidth) {
		this.secondMatWidth = secondMatWidth;
	}

	@Column(name = "thirdMatHeight")
	public Float getThirdMatHeight() {
		return thirdMatHeight;
	}

	public void setThirdMatHeight(Float thirdMatHeight) {
		this.thirdMatHeight = thirdMatHeight;
	}

	@Column(name = "thirdMatWidth")
	public Float getThirdMatWidth() {
		return thirdMatWidth;
	}

	public void setThirdMatWidth(Float thirdMatWidth) {
		this.thirdMatWidth = thirdMatWidth;
	}
	
	/**
	 * Returns null when no picture is set; otherwise it takes the name from the (possibly lazily
	 * loaded) picture.
	 */
	@Transient
	public String getName() {
		return picture == null ? null : picture.getName();
	}
	
	/**
	 * Counts each non-null slot on its own, so slots need not be filled in order. For example,
	 * first and third mats set gives 2.
	 */
	@Transient
	public int getMatCount(){
		int i = 0;
		if (firstMat != null) {
			i++;
		}
		if (secondMat != null) {
			i++;
		}
		if (thirdMat != null) {
			i++;
		}	
		if (fourthMat != null) {
			i++;
		}
		if (fifthMat != null) {
			i++;
		}			
		return i;
	}
	
	/**
	 * Returns 0 whenever there is no picture, whatever picturePrice holds. Otherwise it passes
	 * picturePrice through FormatUtil.
	 */
	@Transient
	public float getPrice() {
		if (picture != null) {
			return FormatUtil.formatNumberToFloat(picturePrice);
		}
		return 0.0f;
	}
	
	/**
	 * Adds the picture, frame, mat, glass and backboard sale prices, counting null as 0, then
	 * formats the sum. For example, 100 + 30.5 + null + 10 + 5 gives 145.5 before formatting.
	 * Without a picture the result is 0, even if the frame is priced.
	 */
	@Transient
	public float getTotalPrice() {
		if (picture != null) {
			return FormatUtil.formatNumberToFloat( 
					( picturePrice == null ? 0.0f : picturePrice ) +
					( framePrice == null ? 0.0f : framePrice ) +
					( matPrice == null ? 0.0f : matPrice ) +
					( glassPrice == null ? 0.0f : glassPrice ) + 
					( backboardPrice == null ? 0.0f : backboardPrice )
							);
		}
		return 0.0f;
	}
	
	/**
	 * The picture part is read live from picture.getPreferentialPrice() rather than from a stored
	 * column. The other four parts come from the stored base prices, with null counted as 0.
	 */
	@Transient
	public float getTotalBasePrice() {
		if (picture != null) {
			return FormatUtil.formatNumberToFloat( 
					picture.getPreferentialPrice() +
					( frameBasePrice == null ? 0.0f : frameBasePrice ) +
					( matBasePrice == null ? 0.0f : matBasePrice ) +
					( glassBasePrice == null ? 0.0f : glassBasePrice ) + 
					( backboardBasePrice == null ? 0.0f : backboardBasePrice )
							);
		}
		return 0.0f;
	}
	
	/**
	 * True for a bare picture: a picture with no frame and nothing in the first three mat slots.
	 */
	@Transient
	public boolean getIsPicture() {
		if (picture != null && frame == null && firstMat == null
				&& secondMat == null && thirdMat == null) {
			return true;
		}
		return false;
	}

	/**
	 * True for a frame with no picture and nothing in the first three mat slots.
	 */
	@Transient
	public boolean getIsFrame() {
		if (picture == null && frame != null && firstMat == null
				&& secondMat == null && thirdMat == null) {
			return true;
		}
		return false;
	}

	/**
	 * True whenever both a picture and a frame are set, whatever the mats or glass. When this is
	 * true, getIsPicture and getIsFrame are both false.
	 */
	@Transient
	public boolean getIsProduct() {
		if (picture != null && frame != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Depends only on whether a frame is set; the separately stored noFrame flag is not consulted.
	 */
	@Transient
	public boolean isFramed() {
		if (frame != null) {
			return true;
		} else {
			return false;
		}
	}



	@Column(name = "frameWholesalePrice")
	public Float getFrameWholesalePrice() {
		return frameWholesalePrice;
	}



	public void setFrameWholesalePrice(Float frameWholesalePrice) {
		this.frameWholesalePrice = frameWholesalePrice;
	}

	@Column(name = "matWholesalePrice")
	public Float getMatWholesalePrice() {
		return matWholesalePrice;
	}



	public void setMatWholesalePrice(Float matWholesalePrice) {
		this.matWholesalePrice = matWholesalePrice;
	}

	@Column(name = "photoHeight")
	public float getPhotoHeight() {
		return photoHeight;
	}

	public void setPhotoHeight(float photoHeight) {
		this.photoHeight = photoHeight;
	}

	@Column(name = "photoPrice")
	public float getPhotoPrice() {
		return photoPrice;
	}

	public void setPhotoPrice(float photoPrice) {
		this.photoPrice = photoPrice;
	}

	@Column(name = "photoWidth")
	public float getPhotoWidth() {
		return photoWidth;
	}

	public void setPhotoWidth(float photoWidth) {
		this.photoWidth = photoWidth;
	}

	/**
	 * The column name is spelled "pictureWholeSalePrice", with different capitalisation from the
	 * property name; queries on the table must use the column spelling.
	 */
	@Column(name = "pictureWholeSalePrice")
	public float getPictureWholesalePrice() {
		return pictureWholesalePrice;
	}

	public void setPictureWholesalePrice(float pictureWholesalePrice) {
		this.pictureWholesalePrice = pictureWholesalePrice;
	}
	
	/**
	 * Item is the inverse side: LineItem.item owns the foreign key. CascadeType.ALL passes
	 * persist, merge and remove on to the line items. EXTRA laziness lets calls such as size() run
	 * their own query instead of loading the whole set.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "item")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<LineItem> getLineItems() {
		return lineItems;
	}
	
	public void setPixelPerCM(Float pixelPerCM) {
		this.pixelPerCM = pixelPerCM;
	}

	public void setLineItems(Set<LineItem> lineItems) {
		this.lineItems = lineItems;
	}
	
	/**
	 * Copies frame, picture, glass and path every time. A MatContent is attached only if at least
	 * one of the five mats is set, with a null factor or dimension turned into 0. With no mats,
	 * nothing is set as the mat content.
	 */
	public DecoratePictureContent constructDecoratePictureContent() {
		DecoratePictureContent d = new DecoratePictureContent();
		d.setFrame(frame);
		d.setPicture(picture);
		d.setGlass(glass);
		d.setPath(path);
		
		MatContent m = null;
		
		if (firstMat != null || secondMat != null || thirdMat != null || fourthMat != null || fifthMat != null) {
			m = new MatContent();
			
			m.setFirstMat(firstMat);
			m.setSecondMat(secondMat);
			m.setThirdMat(thirdMat);
			m.setFourthMat(fourthMat);
			m.setFifthMat(fifthMat);
			
			m.setMatFactor(matFactor == null ? 0.0f : matFactor);
			
			m.setFirstMatHeight(firstMatHeight == null ? 0.0f : firstMatHeight);
			m.setFirstMatWidth(firstMatWidth == null ? 0.0f : firstMatWidth);
			m.setSecondMatHeight(secondMatHeight == null ? 0.0f : secondMatHeight);
			m.setSecondMatWidth(secondMatWidth == null ? 0.0f : secondMatWidth);
			m.setThirdMatHeight(thirdMatHeight == null ? 0.0f : thirdMatHeight);
			m.setThirdMatWidth(thirdMatWidth == null ? 0.0f : thirdMatWidth);
			m.setFourthMatHeight(fourthMatHeight == null ? 0.0f : fourthMatHeight);
			m.setFourthMatWidth(fourthMatWidth == null ? 0.0f : fourthMatWidth);
			m.setFifthMatHeight(fifthMatHeight == null ? 0.0f : fifthMatHeight);
			m.setFifthMatWidth(fifthMatWidth == null ? 0.0f : fifthMatWidth);
			
			d.setMatContent(m);
		}

		return d;
	}
	
	/**
	 * Returns null when all five slots are empty, which matches the case where
	 * constructDecoratePictureContent attaches no mat content. Otherwise it copies the same values
	 * in the same null-to-zero way.
	 */
	public MatContent constructMatContent() {
		if (firstMat == null && secondMat == null && thirdMat == null && fourthMat == null && fifthMat == null) {
			return null;
		}
		
		MatContent m = new MatContent();
		
		m.setFirstMat(firstMat);
		m.setSecondMat(secondMat);
		m.setThirdMat(thirdMat);
		m.setFourthMat(fourthMat);
		m.setFifthMat(fifthMat);

		m.setMatFactor(matFactor == null ? 0.0f : matFactor);

		m.setFirstMatWidth(firstMatWidth == null ? 0.0f : firstMatWidth);
		m.setFirstMatHeight(firstMatHeight == null ? 0.0f : firstMatHeight);
		m.setSecondMatWidth(secondMatWidth == null ? 0.0f : secondMatWidth);
		m.setSecondMatHeight(secondMatHeight == null ? 0.0f : secondMatHeight);
		m.setThirdMatWidth(thirdMatWidth == null ? 0.0f : thirdMatWidth);
		m.setThirdMatHeight(thirdMatHeight == null ? 0.0f : thirdMatHeight);
		m.setFourthMatWidth(fourthMatWidth == null ? 0.0f : fourthMatWidth);
		m.setFourthMatHeight(fourthMatHeight == null ? 0.0f : fourthMatHeight);
		m.setFifthMatWidth(fifthMatWidth == null ? 0.0f : fifthMatWidth);
		m.setFifthMatHeight(fifthMatHeight == null ? 0.0f : fifthMatHeight);

		return m;
	}
	
	/**
	 * Reverses constructDecoratePictureContent. It overwrites frame, picture, glass, path and
	 * every mat field, but leaves prices, size, noFrame and pixelPerCM untouched. A round trip
	 * keeps the mats, but null dimensions come back as 0.
	 */
	public void fromDeccoratePictureContent(DecoratePictureContent d) {
		frame = d.getFrame();
		picture = d.getPicture();
		glass = d.getGlass();
		path = d.getPath();

		MatContent m = d.getMatContent();
		
		// With mat content present, all five slots and every dimension are replaced. A slot that
		// is null in the content clears the matching mat here.
		if (m != null) {
			firstMat = m.getFirstMat();
			secondMat = m.getSecondMat();
			thirdMat = m.getThirdMat();
			fourthMat = m.getFourthMat();
			fifthMat = m.getFifthMat();
			
			matFactor = m.getMatFactor();
			
			firstMatHeight = m.getFirstMatHeight();
			firstMatWidth = m.getFirstMatWidth();
			secondMatHeight = m.getSecondMatHeight();
			secondMatWidth = m.getSecondMatWidth();
			thirdMatHeight = m.getThirdMatHeight();
			thirdMatWidth = m.getThirdMatWidth();
			fourthMatHeight = m.getFourthMatHeight();
			fourthMatWidth = m.getFourthMatWidth();
			fifthMatHeight = m.getFifthMatHeight();
			fifthMatWidth = m.getFifthMatWidth();
		} else {
			// Without mat content, every slot is cleared and every dimension set to 0, so mats
			// from an earlier configuration cannot linger.
			firstMat = null;
			secondMat = null;
			thirdMat = null;
			fourthMat = null;
			fifthMat = null;
			
			matFactor = 0.0f;
			
			firstMatHeight = 0.0f;
			firstMatWidth = 0.0f;
			secondMatHeight = 0.0f;
			secondMatWidth = 0.0f;
			thirdMatHeight = 0.0f;
			thirdMatWidth = 0.0f;
			fourthMatHeight = 0.0f;
			fourthMatWidth = 0.0f;
			fifthMatHeight = 0.0f;
			fifthMatWidth = 0.0f;
		}
	}
}
