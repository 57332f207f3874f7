/*
 * Maps a craft to the crafts table, with a name, a long description and two inverse one-to-many
 * sets of categories and pictures. Both sets are owned by the craft property on the other side, so
 * the link is written from Category.craft and Picture.craft and not by adding to these sets alone.
 */
package org.dalsatra.artgle.entities;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/** A craft (way of making pictures); it groups categories and pictures. */
@Entity
@Table(name = "crafts")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Craft extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	private String description;

	private Set<Category> categorys = new HashSet<Category>();

	private Set<Picture> pictures = new HashSet<Picture>();

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "description", length = 65535)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Persisting or merging a craft cascades to its categories; EXTRA lazy loading lets size() and
	 * contains() query the database without loading the whole set.
	 */
	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY, mappedBy = "craft")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<Category> getCategorys() {
		return categorys;
	}

	public void setCategorys(Set<Category> categorys) {
		this.categorys = categorys;
	}

	/**
	 * Same cascade and loading as the categories, for the pictures.
	 */
	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY, mappedBy = "craft")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<Picture> getPictures() {
		return pictures;
	}

	public void setPictures(Set<Picture> pictures) {
		this.pictures = pictures;
	}
}
