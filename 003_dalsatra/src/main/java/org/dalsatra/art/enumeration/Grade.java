/*
 * Five ordered ranks, each holding an index from 0 to 4 so a rank can be looked up by number.
 */
package org.dalsatra.art.enumeration;

public enum Grade
{
	COMMON(0), SILVER(1), GOLD(2), PLATINUM(3), DIAMOND(4);

	private int index;

	Grade(final int i)
	{
		index = i;
	}

	public final int getIndex()
	{
		return index;
	}

	public static Grade getSendMethod(final int i)
	{
		switch (i)
		{
			case 0:
				return COMMON;
			case 1:
				return SILVER;
			case 2:
				return GOLD;
			case 3:
				return PLATINUM;
			case 4:
				return DIAMOND;
			// Any index outside 0 to 4 falls back to COMMON.
			default:
				return COMMON;
		}
	}
}
