/*
 * Maps a material, which has only a name, to the materials table; dynamic insert and update send
 * only set or changed columns.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

/** The material a frame is made of. */
@Entity
@Table(name = "materials")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Material extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
