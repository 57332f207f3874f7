/*
 * Maps a frame style, which has only a name, to the styles table; only set or changed columns are
 * sent on insert and update.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

/** The style of a frame. */
@Entity
@Table(name = "styles")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Style extends BaseEntity {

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
