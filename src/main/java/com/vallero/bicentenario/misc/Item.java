/*
 * Provides an image view for one wearable piece whose geometry lives in frame, its current
 * rectangle in the parent's coordinates; updateLayoutParams copies frame into myBounds and calls
 * layout(), and every setter ends with that call. shelfBounds keeps the item's place on the shelf,
 * which returnToShelf restores. originalSize keeps the bitmap's pixel size, which
 * restoreOriginalSize puts back before the item is centred on an avatar.
 */
package com.vallero.bicentenario.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

public class Item extends ImageView {

	/**
	 * _iBGResource must name a bitmap drawable, because its pixel size becomes originalSize and
	 * the first frame, placed at 0,0.
	 */
	public Item(Context context, Resources _oResources, int _iBGResource, int _iType) {
		super(context);
		iType = _iType;
		iResID = _iBGResource;
		BitmapDrawable bitmap = (BitmapDrawable)_oResources.getDrawable(_iBGResource);
		
		
		
		
		this.setBackgroundResource(_iBGResource);

		myBounds = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0,0);
		setLayoutParams(myBounds);
		
		originalSize = new Size(bitmap.getBitmap().getWidth(),bitmap.getBitmap().getHeight());

		
		frame = new Rect(0,0,originalSize.width, originalSize.height);
		
        
        this.setScaleType(ScaleType.MATRIX);
		
		
		updateLayoutParams();
		
	}

	public Item copy()
	{
		// shelfBounds must already be set, because it is copied here.
		Item oNewItem = new Item(this.getContext(), this.getContext().getResources(), iResID, iType);
		
		oNewItem.originalSize = new Size(originalSize); 
		oNewItem.frame = new Rect(frame);
		oNewItem.shelfBounds = new Rect(shelfBounds);
		
		oNewItem.setInAvatar(isInAvatar());
		oNewItem.setShelfType(getShelfType());
		
		oNewItem.updateLayoutParams();
		
		
		
		System.gc();
		
		return oNewItem;
	}

	
		
	int iType;
	
	private int iResID;
	boolean bInAvatar;
	int 	iShelfType;
	
	Rect 		shelfBounds;

	
	Rect 		frame;

	AbsoluteLayout.LayoutParams myBounds;
		
	
	Size originalSize;
	private void updateLayoutParams()
	{
		myBounds.x = frame.origin.x; myBounds.y = frame.origin.y; 
		myBounds.height = frame.size.height; myBounds.width = frame.size.width;
					
        this.layout(myBounds.x, myBounds.y, myBounds.x + myBounds.width, myBounds.y + myBounds.height);
	}
	
	/**
	 * Only shrinks, and keeps the aspect ratio: height is scaled before width changes, multiplying
	 * first. Example: 150 by 300 fitted to 100 becomes 100 by 200.
	 */
	public void setSizeToFitWidth(int _newWidth)
	{
		if (frame.size.width > _newWidth)
		{
			frame.size.height = frame.size.height * _newWidth/frame.size.width;
			frame.size.width = _newWidth;
		}			
		updateLayoutParams();
	}
	
	public void setShelfBounds(Rect _oRect)
	{
		shelfBounds = null;
		shelfBounds = new Rect(_oRect); 
		returnToShelf();
	}
	
	public void returnToShelf()
	{
		frame = null;
		frame = new Rect(shelfBounds);
		
		updateLayoutParams();
	}
	
	public void restoreOriginalSize()
	{
		frame.size = null;
		frame.size = new Size(originalSize);
		updateLayoutParams();
	}
	
	public void setInAvatar(boolean _bValue)
	{
		bInAvatar = _bValue;
	}

	/**
	 * Uses the size last pushed into myBounds: centre (79, 227) with a 100 by 124 item gives
	 * origin (29, 165).
	 */
	public void setCenter(Point p)
	{
		frame.origin.x = p.x - (myBounds.width/2);
		frame.origin.y = p.y - (myBounds.height/2);
		
		updateLayoutParams();
	}
	
	
	public boolean isInAvatar()
	{
		return bInAvatar;
	}
	

	public int getShelfType()
	{
		return iShelfType;
	}
	
	public void setShelfType(int _iType)
	{
		iShelfType = _iType;
	}

	
	public void setType(int _iType)
	{
		iType = _iType;
	}
		
	public int getType()
	{
		return iType;
	}
	
	/**
	 * Returns the live frame, not a copy; a change made through it shows only after the next
	 * setter call.
	 */
	public Rect getRect()
	{
		return frame;
	}
	
	
	
	/**
	 * Afterwards frame and myBounds are null, so the position and size methods throw.
	 */
	public void destroy()
	{
		
		
        setImageDrawable(null);
        
        myBounds = null;
        
        
        
        if (shelfBounds!=null)
        {
        	shelfBounds.size = null;
        	shelfBounds.origin = null;
        }
        
        shelfBounds = null;

        if (frame!=null)
        {
        	frame.size = null;
        	frame.origin = null;
        }
        frame = null;		

        setOnTouchListener(null);		

	}

	
	public void setX(int _iPosX)
	{
		frame.origin.x = _iPosX;
		updateLayoutParams();
	}

	public void setY(int _iPosY)
	{
		frame.origin.y = _iPosY;
		updateLayoutParams();
	}
	
	
	public int getPosX()
	{
		return myBounds.x;
	}

	public int getPosY()
	{
		return myBounds.y;
	}
	
	
}
