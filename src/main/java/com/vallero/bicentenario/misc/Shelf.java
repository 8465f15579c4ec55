/*
 * Lays out a vertically scrolling column of Item views inside an AbsoluteLayout, stacking each new
 * item below the others by growing contentSize.height. Each shown item gets this shelf as its
 * touch listener: a press and release on the same item takes it off the shelf and hands it to the
 * avatar, and any item the avatar returns is put back through addItem. The shelf's screen position
 * lives in the margins of layoutBounds, which setAlignmentToScreen and setPosX/setPosY rewrite.
 * After destroy the fields are null, so no other method may be called.
 */
package com.vallero.bicentenario.misc;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.vallero.bicentenario.activities.AvatarConstruction;

import java.util.Vector;

public class Shelf extends ScrollView implements View.OnTouchListener{
	Vector<Item> items;
	Rect bounds;
	Size contentSize; // size en donde se grafican los items. Lo lleno yo solito a medida que agrego items

	AbsoluteLayout container;

	RelativeLayout.LayoutParams layoutBounds;

	public Shelf(Context context){
		super(context);
        setClipChildren(true);

		container = new AbsoluteLayout(context);
        container.setClipChildren(true);
		container.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 0,0));

		// The shelf's position is kept only in these margins; bounds copies the starting values
		// once, so later moves do not update bounds.
		layoutBounds = new RelativeLayout.LayoutParams(K.ItemScrollerWidth, K.ItemScrollerHeight);
		layoutBounds.leftMargin = 195;
		layoutBounds.topMargin = 40;

		setLayoutParams(layoutBounds);

		bounds = new Rect(layoutBounds.leftMargin, layoutBounds.topMargin, layoutBounds.width, layoutBounds.height);
		// Items are fitted to a width 10 less than the shelf's. The height starts at 0 and grows
		// as addItem stacks items.
		contentSize = new Size(bounds.size.width - 10, 0);

		addView(container);
		setSmoothScrollingEnabled(true);

		items = new Vector<Item>();
	}

	public void removeAllItems(){
		container.removeAllViews();
		// With the height back at 0, the next item added is placed at the top again.
		contentSize.height = 0;
		items.removeAllElements();
	}

	public void addItem(Item item){
		int posY = items.size() == 0? 0:contentSize.height;	// The item position will be beneath the last item already added

		Rect rect;

		// onTouch removes an item from the container but not from items, so an item coming back
		// lands here: it is not stacked again and contentSize does not grow.
		if (items.indexOf(item) != -1) {
			// This item was already in the shelf
			item.returnToShelf();

		} else if (!item.isInAvatar()) {

			items.add(item);

			item.setSizeToFitWidth(contentSize.width);
			rect = item.getRect();

			rect.origin.y = posY;	// Initial pos

			rect.origin.x = 0;	// This point is relative to the shelf's margin

			item.setShelfBounds(rect);

			posY += rect.size.height + 5;
			// The height grows by the item's height alone. For example, with two items 50 high,
			// the second is placed at y 50.
			contentSize.height += rect.size.height;
		}

		// An item flagged as in the avatar is neither listened to nor shown on the shelf.
		if (!item.isInAvatar()) {
		item.setOnTouchListener(this);
		container.addView(item);
		}
	}

	public boolean onTouch(View view, MotionEvent event) {
		Item shelfItem = (Item) view;

		int action = event.getAction();
		boolean retVal = true;

		System.out.println("Action: " + action);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// DOWN only records the item. The swap waits for an UP on that same item, so a press
			// that ends on another item does nothing.
			itemOnDown = shelfItem;
			break;
		case MotionEvent.ACTION_UP:

			if (itemOnDown == shelfItem)
            {
				// The touched shelf item goes into the avatar; the item it replaces comes back to the shelf
				container.removeView(shelfItem);
				// A non-null result is an item the avatar hands back. Its avatar flag is cleared
				// first, because addItem skips any item still flagged.
				shelfItem = AvatarConstruction.sAvatar.addItem(shelfItem);
				if (shelfItem != null) {
					shelfItem.setInAvatar( false );
					addItem( shelfItem );
					AvatarConstruction.sGame.refreshScreen();
				}
			}
			
			itemOnDown = null;
			break;
        case MotionEvent.ACTION_MOVE:
            // Returning false leaves move and other events unconsumed, for the view's own
            // handling.
            retVal=false;
            break;
		default:
			retVal = false;
			break;
		}

		return retVal;
	}

	public void destroy(){
		// Any later call to addItem, removeAllItems or onTouch would throw a NullPointerException
		// on these nulled fields.
		items.clear();
		items = null;

		container = null;

		bounds.origin = null;
		bounds.size = null;

		layoutBounds = null;

		System.gc();
	}

	public void setAlignmentToScreen(int theAlignment){
		int scrW = K.SCREEN_W;
		int scrH = K.SCREEN_H;

		// Bits 0-2: horizontal alignment (1 left, 2 right, 4 centered)
		switch (theAlignment & K.ButtonAlignmentFlagsH) {
			   case K.ButtonHAlignmentLeft:
				   setPosX(0);
				   break;
			   case K.ButtonHAlignmentCenter:
				   setPosX((scrW - layoutBounds.width)/2);
				   break;
			   case K.ButtonHAlignmentRight:
				   setPosX(scrW - layoutBounds.width);
				   break;
	    }

		// Bits 3-5: vertical alignment (8 top, 16 bottom, 32 centered)
		switch (theAlignment & K.ButtonAlignmentFlagsV) {
			   case K.ButtonVAligmentTop:
				   setPosY(0);
				   break;
			   case K.ButtonVAligmentCenter:
				   setPosY((scrH - layoutBounds.height)/2);
				   break;
			   case K.ButtonVAligmentBottom:
				   setPosY(scrH - layoutBounds.height);
				   break;
	    }
	}
	
	/**
	 * Only the layout margin changes; bounds keeps its starting value.
	 */
	public void setPosX(int x){
	    	layoutBounds.leftMargin = x;
	}

	public void setPosY(int y) {
		layoutBounds.topMargin = y;
	}
	
	Item itemOnDown;
	Item currentItem;

	int iCurrentShelfType;

	public void setCurrentShelfType( int newType )
	{
		iCurrentShelfType = newType;
	}

	public int getCurrentShelfType()
	{
		return( iCurrentShelfType );
	}
}
