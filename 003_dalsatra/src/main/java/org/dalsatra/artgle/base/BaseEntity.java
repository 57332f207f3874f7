package org.dalsatra.artgle.base;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.proxy.HibernateProxyHelper;

/** Base class of the entities: a generated Long id; two entities are equal when they have the same class and id. */
@MappedSuperclass
public abstract class BaseEntity implements Identity
{
	private static final long serialVersionUID = 1L;

	private Long id;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// A null obj fails here too.
		if (!(obj instanceof BaseEntity))
		{
			return false;
		}
		BaseEntity other = (BaseEntity) obj;
		// Compares the real entity classes, so a lazy proxy equals the loaded entity it stands
		// for, without loading it.
		if (HibernateProxyHelper.getClassWithoutInitializingProxy(this) != HibernateProxyHelper.getClassWithoutInitializingProxy(other))
		{
			return false;
		}
		// Two entities with no id yet are never equal unless they are the same object.
		return getId() != null && getId().equals(other.getId());
	}

	/** Kept stable while a new entity gets its id on save, so it stays findable in hash sets. */
	@Override
	public int hashCode()
	{
		// Equal entities share a class, so their hash codes match. All entities of one class land
		// in one bucket.
		return HibernateProxyHelper.getClassWithoutInitializingProxy(this).hashCode();
	}
}
