/*
 * Maps a texture to the textures table with a name, a long description and the mats that use it.
 * The mats set is the inverse side of Mat.texture, so a mat joins a texture through setTexture on
 * the mat.
 */
package org.dalsatra.artgle.entities;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/** The texture of mats. */
@Entity
@Table(name = "textures")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Texture extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	private String description;

	private Set<Mat> mats = new HashSet<Mat>();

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
	 * No cascade here, so saving a texture does not save its mats; EXTRA lazy loading answers
	 * size() without loading them all.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "texture")
	@LazyCollection(LazyCollectionOption.EXTRA)
	public Set<Mat> getMats() {
		return mats;
	}

	public void setMats(Set<Mat> mats) {
		this.mats = mats;
	}
}
