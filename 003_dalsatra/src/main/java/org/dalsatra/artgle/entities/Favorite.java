/*
 * Persists one saved combination owned by a user: a picture, a frame, up to five mats, and a width
 * and height for each mat. The mats fill five numbered slots, each made of a Mat reference plus
 * width and height columns that start at 0. The entity converts to and from the image classes.
 * contructItem and constructMatContent copy every slot and read any null size as 0.
 * constructDeccoratePictureContent wraps the picture and frame and adds mat content only when some
 * slot holds a mat, and fromDeccoratePictureContent reads such a wrapper back in.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.MatContent;

/**
 * dynamicInsert and dynamicUpdate make Hibernate build each INSERT from non-null properties only
 * and each UPDATE from changed properties only, so unused mat slots and untouched sizes are left
 * out of the SQL.
 */
@Entity
@Table(name="favorites")
@org.hibernate.annotations.Entity(dynamicInsert=true, dynamicUpdate=true)
public class Favorite extends BaseEntity {
	
	private static final long serialVersionUID = 4558028235120596531L;
	
	private Picture picture;
	
	private Frame frame;
	
	private Mat firstMat;
	
	private Mat secondMat;
	
	private Mat thirdMat;
	
	private Mat fourthMat;
	
	private Mat fifthMat;
	
	/**
	 * Sizes default to 0 rather than null, so a new favorite with empty slots stores zeros; the
	 * setters and loaded rows can still leave a size null, which is why the converters below guard
	 * every size.
	 */
	private Float firstMatWidth = 0f;
	
	private Float firstMatHeight = 0f;
	
	private Float secondMatWidth = 0f;
	
	private Float secondMatHeight = 0f;
	
	private Float thirdMatWidth = 0f;
	
	private Float thirdMatHeight = 0f;
	
	private Float fourthMatWidth = 0f;
	
	private Float fourthMatHeight = 0f;
	
	private Float fifthMatWidth = 0f;
	
	private Float fifthMatHeight = 0f;
	
	private User user;

	/**
	 * Every association in this entity cascades PERSIST and MERGE, so saving or merging a favorite
	 * also saves or merges the picture, frame, mats and user it points at; lazy fetching loads
	 * each one only on first access, which needs an open session.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch=FetchType.LAZY)
	@JoinColumn(name="pictureId")
	public Picture getPicture() {
		return picture;
	}

	public void setPicture(Picture picture) {
		this.picture = picture;
	}

	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch=FetchType.LAZY)
	@JoinColumn(name="frameId")
	public Frame getFrame() {
		return frame;
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
	}

	/**
	 * Mat slot one; with firstMatWidth and firstMatHeight it forms the first layer, and the other
	 * four slots follow the same pattern, each with its own join column.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch=FetchType.LAZY)
	@JoinColumn(name="firstMatId")
	public Mat getFirstMat() {
		return firstMat;
	}

	public void setFirstMat(Mat firstMat) {
		this.firstMat = firstMat;
	}

	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch=FetchType.LAZY)
	@JoinColumn(name="secondMatId")
	public Mat getSecondMat() {
		return secondMat;
	}

	public void setSecondMat(Mat secondMat) {
		this.secondMat = secondMat;
	}

	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch=FetchType.LAZY)
	@JoinColumn(name="thirdMatId")
	public Mat getThirdMat() {
		return thirdMat;
	}

	public void setThirdMat(Mat thirdMat) {
		this.thirdMat = thirdMat;
	}

	/**
	 * UserHibernateDAO.delete clears this reference and deletes the favorite before it deletes the
	 * user.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch=FetchType.LAZY)
	@JoinColumn(name="userId")
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch=FetchType.LAZY)
	@JoinColumn(name="fifthMatId")
	public Mat getFifthMat() {
		return fifthMat;
	}

	public void setFifthMat(Mat fifthMat) {
		this.fifthMat = fifthMat;
	}

	/**
	 * Size columns take their names from the properties, for example fifthMatHeight, and stay
	 * nullable because no constraint is declared.
	 */
	@Column
	public Float getFifthMatHeight() {
		return fifthMatHeight;
	}

	public void setFifthMatHeight(Float fifthMatHeight) {
		this.fifthMatHeight = fifthMatHeight;
	}

	@Column
	public Float getFifthMatWidth() {
		return fifthMatWidth;
	}

	public void setFifthMatWidth(Float fifthMatWidth) {
		this.fifthMatWidth = fifthMatWidth;
	}

	@Column
	public Float getFirstMatHeight() {
		return firstMatHeight;
	}

	public void setFirstMatHeight(Float firstMatHeight) {
		this.firstMatHeight = firstMatHeight;
	}

	@Column
	public Float getFirstMatWidth() {
		return firstMatWidth;
	}

	public void setFirstMatWidth(Float firstMatWidth) {
		this.firstMatWidth = firstMatWidth;
	}

	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch=FetchType.LAZY)
	@JoinColumn(name="fourthMatId")
	public Mat getFourthMat() {
		return fourthMat;
	}

	public void setFourthMat(Mat fourthMat) {
		this.fourthMat = fourthMat;
	}

	@Column
	public Float getFourthMatHeight() {
		return fourthMatHeight;
	}

	public void setFourthMatHeight(Float fourthMatHeight) {
		this.fourthMatHeight = fourthMatHeight;
	}

	@Column
	public Float getFourthMatWidth() {
		return fourthMatWidth;
	}

	public void setFourthMatWidth(Float fourthMatWidth) {
		this.fourthMatWidth = fourthMatWidth;
	}

	@Column
	public Float getSecondMatHeight() {
		return secondMatHeight;
	}

	public void setSecondMatHeight(Float secondMatHeight) {
		this.secondMatHeight = secondMatHeight;
	}

	@Column
	public Float getSecondMatWidth() {
		return secondMatWidth;
	}

	public void setSecondMatWidth(Float secondMatWidth) {
		this.secondMatWidth = secondMatWidth;
	}

	@Column
	public Float getThirdMatHeight() {
		return thirdMatHeight;
	}

	public void setThirdMatHeight(Float thirdMatHeight) {
		this.thirdMatHeight = thirdMatHeight;
	}

	@Column
	public Float getThirdMatWidth() {
		return thirdMatWidth;
	}

	public void setThirdMatWidth(Float thirdMatWidth) {
		this.thirdMatWidth = thirdMatWidth;
	}
	
	/**
	 * Builds a new Item from the same entity references; each null size becomes 0f, so a favorite
	 * whose firstMatWidth is null yields an Item with a first mat width of 0.
	 */
	public Item contructItem() {
		Item item = new Item();
		item.setPicture(picture);
		item.setFrame(frame);
		item.setFirstMat(firstMat);
		item.setSecondMat(secondMat);
		item.setThirdMat(thirdMat);
		item.setFourthMat(fourthMat);
		item.setFifthMat(fifthMat);
		item.setFirstMatWidth(firstMatWidth == null ? 0f: firstMatWidth);
		item.setFirstMatHeight(firstMatHeight == null ? 0f: firstMatHeight);
		item.setSecondMatWidth(secondMatWidth == null ? 0f: secondMatWidth);
		item.setSecondMatHeight(secondMatHeight == null ? 0f: secondMatHeight);
		item.setThirdMatWidth(thirdMatWidth == null ? 0f: thirdMatWidth);
		item.setThirdMatHeight(thirdMatHeight == null ? 0f: thirdMatHeight);
		item.setFourthMatWidth(fourthMatWidth == null ? 0f: fourthMatWidth);
		item.setFourthMatHeight(fourthMatHeight == null ? 0f: fourthMatHeight);
		item.setFifthMatWidth(fifthMatWidth == null ? 0f: fifthMatWidth);
		item.setFifthMatHeight(fifthMatHeight == null ? 0f: fifthMatHeight);
		return item;
	}
	
	/**
	 * Picture and frame are always set, but mat content is built and attached only if at least one
	 * of the five slots holds a mat; for a favorite with only a frame, the wrapper's mat content
	 * is never set here.
	 */
	public DecoratePictureContent constructDeccoratePictureContent() {
		DecoratePictureContent deccoratePictureContent = new DecoratePictureContent();
		deccoratePictureContent.setPicture(picture);
		deccoratePictureContent.setFrame(frame);
		if(firstMat != null || secondMat != null || thirdMat != null || fourthMat != null || fifthMat != null) {
			deccoratePictureContent.setMatContent(constructMatContent());
		}
		return deccoratePictureContent;
	}
	
	/**
	 * Picture and frame are always overwritten, even with null. Mat slots and sizes are copied
	 * only when the wrapper carries mat content that is non-null and whose isNull returns false;
	 * otherwise the favorite keeps its previous mats and sizes.
	 */
	public void fromDeccoratePictureContent(DecoratePictureContent deccoratePictureContent) {
		this.picture = deccoratePictureContent.getPicture();
		this.frame = deccoratePictureContent.getFrame();
		MatContent matContent = deccoratePictureContent.getMatContent();
		if(matContent != null && !matContent.isNull()) {
			this.firstMat = matContent.getFirstMat();
			this.secondMat = matContent.getSecondMat();
			this.thirdMat = matContent.getThirdMat();
			this.fourthMat = matContent.getFourthMat();
			this.fifthMat = matContent.getFifthMat();
			// Sizes are taken exactly as returned, without the null-to-0 mapping that the
			// construct methods apply.
			this.firstMatWidth = matContent.getFirstMatWidth();
			this.firstMatHeight = matContent.getFirstMatHeight();
			this.secondMatWidth = matContent.getSecondMatWidth();
			this.secondMatHeight = matContent.getSecondMatHeight();
			this.thirdMatWidth = matContent.getThirdMatWidth();
			this.thirdMatHeight = matContent.getThirdMatHeight();
			this.fourthMatWidth = matContent.getFourthMatWidth();
			this.fourthMatHeight = matContent.getFourthMatHeight();
			this.fifthMatWidth = matContent.getFifthMatWidth();
			this.fifthMatHeight = matContent.getFifthMatHeight();
		}
	}
	
	/**
	 * Copies all five slots whether or not they are filled, using the same null-to-0 rule as
	 * contructItem; constructDeccoratePictureContent calls it whenever any mat is present.
	 */
	public MatContent constructMatContent() {
		MatContent matContent = new MatContent();
		matContent.setFirstMat(firstMat);
		matContent.setSecondMat(secondMat);
		matContent.setThirdMat(thirdMat);
		matContent.setFourthMat(fourthMat);
		matContent.setFifthMat(fifthMat);
		matContent.setFirstMatWidth(firstMatWidth == null ? 0f: firstMatWidth);
		matContent.setFirstMatHeight(firstMatHeight == null ? 0f: firstMatHeight);
		matContent.setSecondMatWidth(secondMatWidth == null ? 0f: secondMatWidth);
		matContent.setSecondMatHeight(secondMatHeight == null ? 0f: secondMatHeight);
		matContent.setThirdMatWidth(thirdMatWidth == null ? 0f: thirdMatWidth);
		matContent.setThirdMatHeight(thirdMatHeight == null ? 0f: thirdMatHeight);
		matContent.setFourthMatWidth(fourthMatWidth == null ? 0f: fourthMatWidth);
		matContent.setFourthMatHeight(fourthMatHeight == null ? 0f: fourthMatHeight);
		matContent.setFifthMatWidth(fifthMatWidth == null ? 0f: fifthMatWidth);
		matContent.setFifthMatHeight(fifthMatHeight == null ? 0f: fifthMatHeight);
		return matContent;
	}
	
}
