/*
 * Mutable integer x, y pair, used for item origins and centres.
 */
package com.vallero.bicentenario.misc;

public class Point {
	public int x, y;
	
	Point()
	{
		x = y = 0;
	}

	Point(final int newX, final int newY)
	{
		x = newX; y = newY;
	}

	Point(Point _oPoint)
	{		
		x = _oPoint.x; y = _oPoint.y;
	}
}
