/*
 * A mutable pair of float width and height values, with plain getters and setters and no
 * validation.
 */
package org.dalsatra.artgle.base;

public class Area
{

	private float width;
	private float height;

	public Area(float width, float height)
	{
		super();
		this.width = width;
		this.height = height;
	}

	public float getHeight()
	{
		return height;
	}

	public void setHeight(float height)
	{
		this.height = height;
	}

	public float getWidth()
	{
		return width;
	}

	public void setWidth(float width)
	{
		this.width = width;
	}

}
