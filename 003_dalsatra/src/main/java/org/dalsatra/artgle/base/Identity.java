package org.dalsatra.artgle.base;

import java.io.Serializable;

/** Interface for identifiable entities. */
public interface Identity extends Serializable
{
	  /** Returns the ID for this entity. */
	  public Long getId();
}
