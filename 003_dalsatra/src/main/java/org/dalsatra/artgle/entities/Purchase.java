package org.dalsatra.artgle.entities;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

/** A purchase (stock coming in) of the store. */
@Entity
@Table(name = "purchases")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Purchase extends BaseEntity {

	private static final long serialVersionUID = 1L;
}
