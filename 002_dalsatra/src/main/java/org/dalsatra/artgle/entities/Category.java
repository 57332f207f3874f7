/*
 * Hibernate entity for a category tree: each category may point to a parent through
 * parentCategoryId, exposes its child categories and its pictures as inverse one-to-many sets, and
 * links eagerly to a craft. Mapping annotations sit on the getters, so Hibernate reads and writes
 * through the accessors. The child and picture sets only mirror the parentCategory and
 * Picture.category references, which hold the foreign keys. addSubCategory and removeSubCategory
 * keep both sides of the tree in step.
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
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "categorys")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Category extends BaseEntity {
	private static final long serialVersionUID = -8560686644809148281L;
	private String name;

	private String description;
	private Category parentCategory;
	/**
	 * Backs the pictures property; because mapping follows getPictures and setPictures, the
	 * field's own name plays no part in the mapping.
	 */
	private Set<Picture> pictureImages = new HashSet<Picture>();

	@Column(name = "name", nullable = true, unique = false, insertable = true, updatable = true, table = "", length = 32)
	public String getName() {
		return name;
	}

	@Column(name = "description", nullable = true, unique = false, insertable = true, updatable = true, table = "", length = 65535)
	public String getDescription() {
		return description;
	}

	@ManyToOne(cascade = { CascadeType.MERGE, CascadeType.PERSIST }, fetch = FetchType.LAZY)
	@JoinColumn(name = "parentCategoryId", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public Category getParentCategory() {
		return parentCategory;
	}

	/**
	 * EXTRA laziness lets calls such as size() or contains() run as queries instead of loading
	 * every picture.
	 */
	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY, mappedBy = "category")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<Picture> getPictures() {
		return this.pictureImages;
	}

	private Set<Category> subCategorys = new HashSet<Category>();

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setParentCategory(Category parentCategory) {
		this.parentCategory = parentCategory;
	}

	public void setPictures(Set<Picture> pictures) {
		this.pictureImages = pictures;
	}

	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY, mappedBy = "parentCategory")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<Category> getSubCategorys() {
		return subCategorys;
	}

	public void setSubCategorys(Set<Category> subCategorys) {
		this.subCategorys = subCategorys;
	}

	/**
	 * Sets the parent as well, because this set is the inverse side: adding to the set alone would
	 * store no link.
	 */
	public void addSubCategory(Category category) {
		this.subCategorys.add(category);
		category.setParentCategory(this);
	}

	/**
	 * The child is only detached, not deleted: its parentCategoryId becomes null when flushed,
	 * since the cascades cover only persist and merge.
	 */
	public void removeSubCategory(Category category) {
		this.subCategorys.remove(category);
		category.setParentCategory(null);
	}

	private Craft craft;

	@ManyToOne(cascade = { CascadeType.MERGE, CascadeType.PERSIST }, fetch = FetchType.EAGER)
	@JoinColumn(name = "craftId", nullable = true, unique = false, insertable = true, updatable = true, table = "")
	public Craft getCraft() {
		return craft;
	}

	public void setCraft(Craft craft) {
		this.craft = craft;
	}
	/**
	 * Not mapped to a column. Joins only one level of parent: with parent "Oil" and name
	 * "Landscape" it returns "Oil-Landscape", and any grandparent is left out. Without a parent it
	 * returns just the name. Reading the lazy parent's name may need an open session.
	 */
	@Transient
	public String getAllName(){
		if(parentCategory!=null){
			return String.format("%s-%s", parentCategory.getName(),this.name);
		}else{
			return this.name;
		}
	}
}
