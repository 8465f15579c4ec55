/*
 * Mutable rectangle made of an origin Point and a Size; the copy constructor builds new inner
 * objects, so a change to the copy never reaches the source.
 */
package com.vallero.bicentenario.misc;

public class Rect {
	public Size size;
	public Point origin;
	
	Rect()
	{
		size = new Size();
		origin = new Point();
	}

	Rect(int _iposX, int _iposY, int _iWidth, int _iHeight)
	{
		origin = new Point(_iposX, _iposY);
		size = new Size(_iWidth, _iHeight);
	}
	
	Rect(Rect _oRect)
	{		
		size = new Size(_oRect.size);
		origin = new Point(_oRect.origin);
	}

	public void setNewValues(int _iposX, int _iposY, int _iWidth, int _iHeight)
	{
		size = null;
		origin = null;
		
		size = new Size(_iWidth, _iHeight);
		origin = new Point(_iposX, _iposY);	
	}
}
