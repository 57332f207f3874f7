/*
 * Maps an artist, with a name and a long description, to the artists table; Hibernate's dynamic
 * insert and update write only the columns that are set or changed.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

/** The artist who made a picture. */
@Entity
@Table(name = "artists")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Artist extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	private String description;

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Length 65535 lets the column hold long free text; name keeps the default length.
	 */
	@Column(name = "description", length = 65535)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
