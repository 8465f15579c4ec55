/*
 * Builds a dressable character view: it draws one of four body backgrounds, holds at most one Item
 * per item type and places each added Item at a point worked out from the avatar type and the
 * item's bitmap size. Position and size live in mLayoutParams and are pushed straight to layout()
 * on every change, so no framework layout pass is needed. addItem, removeItem and the touch
 * handler keep mItemsArray and the child views in step, and a tap on an item hands it back to the
 * game's shelf. Set the size before aligning, because alignment reads the current width and
 * height.
 */
package com.vallero.bicentenario.misc;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

import com.vallero.bicentenario.activities.AvatarConstruction;
import com.vallero.bicentenario.avatar.R;

public class Avatar extends AbsoluteLayout implements View.OnTouchListener
{

	/**
	 * _iType must be 0 to 3, since it indexes the four-entry background array; setType derives sex
	 * and original size from it. The layout is 0 by 0 until setDimensions or restoreOriginalSize
	 * is called.
	 */
	public Avatar(Context context, int _iType)
	{
		super(context);
		setType(_iType);
		
		// One avatar background per avatar type
		this.setBackgroundResource(new int[]{R.drawable.avatar_0, R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3}[_iType]);
		this.setClipChildren(false);
		
		mLayoutParams = new RelativeLayout.LayoutParams(0,0);
		this.setLayoutParams(mLayoutParams);
		
		// One slot per item type, indexed by the Items.kItem constants.
		mItemsArray = new Item[Items.kItemNumberOfTypes];
	}
	
	
	
	/**
	 * Left empty so the framework never moves the children; each Item places itself through its
	 * own layout() call, and updateLayout does the same for this view.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean bReturn = false;
		// The cast holds because addItem registers this listener on Item views only.
		Item oItem = (Item)v;
		int iAction = event.getAction();
		
		System.out.println("Action: " + iAction);
		
		switch(iAction){
		// Returning true claims the gesture, so the matching MOVE and UP events arrive here.
		case MotionEvent.ACTION_DOWN:
			mItemTouch = oItem;
			bReturn = true;
			break;
		
		case MotionEvent.ACTION_UP:
			// Only a press and release on the same item counts as a tap; the item then leaves the
			// avatar, goes back to the shelf and the screen is redrawn.
			if (mItemTouch == oItem){				
				removeItem(oItem);
				AvatarConstruction.sGame.updateShelfWithItem(oItem);
				AvatarConstruction.sGame.refreshScreen();
			}
			mItemTouch = null;
			bReturn = false;
			break;
			
		case MotionEvent.ACTION_MOVE:
			
			bReturn = true;
			break;
		
		}

		return bReturn;
	}

	
	
	public void setPosX(int _iposX){
		mLayoutParams.leftMargin = _iposX;
		updateLayout();
	}
	
	public void setPosY(int _iposY){
		mLayoutParams.topMargin = _iposY;
		updateLayout();
	}
	
	/**
	 * Sets the bounds at once from margins and stored size: margins (81, 88) with size 158 by 303
	 * give bounds 81,88 to 239,391.
	 */
	private void updateLayout(){
		layout(mLayoutParams.leftMargin, mLayoutParams.topMargin,
				mLayoutParams.leftMargin + mLayoutParams.width,
				mLayoutParams.topMargin + mLayoutParams.height);
	}
	
	public void setPosInScreen(int _iposX, int _iposY){
		setPosX(_iposX);
		setPosY(_iposY);
	}
	
	public void setDimensions(int _w, int _h){
		mLayoutParams.width = _w;
		mLayoutParams.height = _h;
		updateLayout();
	}
	
	/**
	 * Types TMALE (0) and FMALE (1) are male with an original size of 158 by 303; any other type
	 * is female with 139 by 296.
	 */
	public void setType(int _iType){
		iType = _iType;
		if (iType == K.AVATAR_TYPE_FMALE || iType == K.AVATAR_TYPE_TMALE){
			iSex = K.AVATAR_SEX_MALE;
			iOriginalW = K.AVATAR_MORIGINALW;
			iOriginalH = K.AVATAR_MORIGINALH;
		}else{
			iSex = K.AVATAR_SEX_FEMALE;
			iOriginalW = K.AVATAR_FORIGINALW;
			iOriginalH = K.AVATAR_FORIGINALH;			
		}
	}
	
	public int getSex(){
		return iSex;
	}
	
	public int getType(){
		return iType;
	}
	
	public int getLWidth(){
		return mLayoutParams.width;
	}
	
	public int getLHeight(){
		return mLayoutParams.height;
	}
	
	public int getPosX(){
		return mLayoutParams.leftMargin;
	}
	
	public int getPosY(){
		return mLayoutParams.topMargin;
	}
	
	
	/**
	 * The low three bits pick the horizontal rule and the next three pick the vertical one; an
	 * axis with no matching bit, or with several bits set, keeps its position. Example for a 158
	 * by 303 avatar with both centre flags: x = (320 - 158) / 2 = 81, y = (480 - 303) / 2 = 88.
	 */
	public void setAlignmentToScreen(int _iFlags){
		int scrW = K.SCREEN_W;
		int scrH = K.SCREEN_H;
		
		switch (_iFlags & K.ButtonAlignmentFlagsH){
		case K.ButtonHAlignmentLeft:
			setPosX(0);
			break;
		case K.ButtonHAlignmentRight:
			setPosX(scrW-getLWidth());
			break;
		case K.ButtonHAlignmentCenter:
			setPosX((scrW - getLWidth()) / 2);
			break;
		}
		
		switch (_iFlags & K.ButtonAlignmentFlagsV){
		case K.ButtonVAligmentTop:
			setPosY(0);
			break;
		case K.ButtonVAligmentBottom:
			setPosY(scrH-getLHeight());			
			break;
		case K.ButtonVAligmentCenter:
			setPosY((scrH - getLHeight()) / 2);
			break;
		}
		
	}
	
	public void restoreOriginalSize(){
		setDimensions(iOriginalW, iOriginalH);
	}
	
	public void setDefaultPositions(){
		setAlignmentToScreen(K.ButtonVAligmentCenter | K.ButtonHAlignmentLeft);
	}
	
	public void setPreviewPositions(){
		setAlignmentToScreen(K.ButtonHAlignmentCenter | K.ButtonVAligmentCenter);
	}
	
	
	/**
	 * Puts the item in its type's slot and returns the item it displaced, or null. The item is
	 * reset to its bitmap size before getCenterFromItem runs, because the placement rules match on
	 * that exact size, and setCenter then halves that same size.
	 */
	public Item addItem(Item _oItem){
		
		Item oItemReply = getCurrentItem(_oItem.getType());
		if (oItemReply != null){
			removeView(oItemReply);
		}
		
		_oItem.setInAvatar(true);
		_oItem.restoreOriginalSize();
		
		mItemsArray[_oItem.getType()] = _oItem;
		
		_oItem.setOnTouchListener(this);
		
		updateItemsInView(); 
		
		_oItem.setCenter(getCenterFromItem(_oItem));
		
		return oItemReply;
	}

	
	
	/**
	 * Does nothing for null or for an item that no longer holds its type's slot, so a stale item
	 * cannot remove its replacement.
	 */
	public void removeItem(Item _oItem){
		if (_oItem != null){
			if (mItemsArray[_oItem.getType()] == _oItem){
				removeView(_oItem);
				mItemsArray[_oItem.getType()] = null;
				_oItem.setInAvatar(false);
			}
		}
	}

	Item getCurrentItem(int _iType){
		return mItemsArray[_iType];
	}
	
	
	/**
	 * Adding or raising each item in type order leaves the children stacked by type index, with
	 * clothes lowest and the hand item on top.
	 */
	public void updateItemsInView(){
		int iLenght = mItemsArray.length;

		for (int i = 0; i < iLenght; i++){
			if (mItemsArray[i] != null){
				try{
					this.addView(mItemsArray[i]);
				}catch (Exception e){
					// Already a child of this avatar: just bring it on top
					mItemsArray[i].bringToFront();
				}
			}
		}
		
	}
	
	/**
	 * Afterwards the array and the layout params are null, so any other method called on this
	 * avatar throws.
	 */
	public void destroy()
	{
		removeAllViews();
		for (int i=0; i < mItemsArray.length; i++)
		{
			mItemsArray[i] = null;			
		}
		mItemsArray = null;
		
		mLayoutParams = null;
		
		System.gc();
	}

	public Rect getRect()
	{
		return new Rect(getPosX(), getPosY(), getLWidth(), getLHeight());
	}

	/**
	 * Copies type, size, margins and each item through Item.copy, then attaches the copies as
	 * children; the copied items get no touch listener here.
	 */
	public Avatar copy()
	{
		Avatar oNewAvatar = new Avatar(this.getContext(), this.getType());
		oNewAvatar.mLayoutParams = new RelativeLayout.LayoutParams(mLayoutParams.width, mLayoutParams.height);
		oNewAvatar.mLayoutParams.leftMargin = mLayoutParams.leftMargin;
		oNewAvatar.mLayoutParams.topMargin = mLayoutParams.topMargin;
		oNewAvatar.setLayoutParams(oNewAvatar.mLayoutParams);
		
		oNewAvatar.mItemsArray = new Item[mItemsArray.length];

		for (int i=0; i < mItemsArray.length; i++)
		{
			if (mItemsArray[i] != null)
			{
				oNewAvatar.mItemsArray[i] = mItemsArray[i].copy(); 
			}
		}
		
		oNewAvatar.updateItemsInView();
		return oNewAvatar;		
	}
	
	
	
	/**
	 * Holds position (as margins) and size; the getters read these values, not the view's laid-out
	 * bounds.
	 */
	RelativeLayout.LayoutParams mLayoutParams;
	
	private Item[] mItemsArray;
	private Item mItemTouch;

	int iSex;
	int iType;
	int iOriginalW;
	int iOriginalH;

	



	// Center of the item on this avatar, adjusted per avatar type and item size
	public Point getCenterFromItem(Item _oItem){
		// Returns a point in avatar coordinates. X starts at half the current avatar width and Y
		// at a fixed pixel row for each item type, then both are shifted by sex, type, time and
		// the item's exact bitmap size, so an image of another size lands in another branch.
		// Example: clothes on an FMALE avatar 158 wide in the revolution time give X = (int)(79 +
		// 2.5) = 81 and Y = 227 - 2 = 225. An unknown item type gives (0, 0).
		int X = 0;
		int Y = 0;
		Rect avatarRect = this.getRect();
		
		int iItemType = _oItem.getType();
		Rect itemRect = _oItem.getRect();
		
		switch(iItemType){
		
		case Items.kItemClothes:
			X = (int)(avatarRect.size.width/2 + 2.5);
			Y = 227;
			if (iSex == K.AVATAR_SEX_FEMALE){
				Y += 3;
				if (itemRect.size.height == 124){
					if (itemRect.size.width != 95){
						X -= 3; Y += 2;
					}
				}else if (itemRect.size.height == 125){
					Y += 3; X -= 3;
				}else if (itemRect.size.height == 126){
					if (itemRect.size.width == 103){
						Y--; X -= 3;
					}else if (itemRect.size.width == 84){
						X -= 4; Y++;
					}else if (itemRect.size.width != 114){
						if (itemRect.size.width == 82){
							Y--; X--;
						}else{
							Y += 2;
						}
					}
				}else if (itemRect.size.height == 129){
					X -= 2;
				}else if (itemRect.size.height == 130){
					Y += 2;
				}else if (itemRect.size.height == 133){
					X--; Y--;
				}else if (itemRect.size.height == 134){
					X -= 2; Y--;
				}
			}else if (iType == K.AVATAR_TYPE_TMALE){
				if (itemRect.size.height != 141){
					Y -= 3;
				}else if (itemRect.size.width == 114){
					X++; Y -= 2;
				}else{
					Y--; X--;
				}
			}else if (AvatarConstruction.getTime() == K.TIME_REVOLUTION){
				Y -= 2;
			}
			break;
			
		case Items.kItemAccCollar:
			X = avatarRect.size.width/2;
			Y = 180;
			switch(iType){
			case K.AVATAR_TYPE_TMALE:
				X += 3; Y -= 5;
				break;
			case K.AVATAR_TYPE_FMALE:
				if (itemRect.size.height == 33){
					X += 2; Y += 3;
				}else{
					Y += 5;
				}
				break;
			case K.AVATAR_TYPE_TFEMALE:
				if (itemRect.size.height == 31){
					Y++; X += 2;
				}
				break;
			case K.AVATAR_TYPE_FFEMALE:
				if (itemRect.size.height == 31){
					X += 3; Y -= 3;
				}else{
					X += 2; Y -= 3;
				}
				break;
			}
			break;
			
		case Items.kItemHead:
			X = avatarRect.size.width/2;
			Y = 100;
			if (iSex == K.AVATAR_SEX_FEMALE){
				if (itemRect.size.height < 193){
					if (itemRect.size.height == 100){
						Y -= 50; X += 3;
					}else if (itemRect.size.height == 177){
						Y -= 18;
					}else if (itemRect.size.height == 172){
						Y -= 14; X += 2;
					}else if (itemRect.size.height == 113){
						Y -= 55;
					}else{
						Y -= 35; X -= 6;
					}
				}else if (itemRect.size.height < 215){
					Y -= 10;
				}else if (itemRect.size.height == 215){
					Y -= 5; X -= 2;
				}
			}else{
				X = avatarRect.size.width/2;
				Y = 30;
				if (itemRect.size.height < 152){
					if (itemRect.size.height == 110){
						Y += 14;
					}else if (itemRect.size.height == 112){
						Y += 20; X -= 5;
					}else if (itemRect.size.height == 108){
						Y += 20; X -= 4;
					}else if (itemRect.size.height == 109){
						Y += 20; X -= 3;
					}else if (itemRect.size.height == 64){
						Y += 32; X -= 4;
					}else{
						Y += 20;
					}
				}else if (itemRect.size.height > 152){
					if (itemRect.size.height == 157){
						if (itemRect.size.width == 165){
							X += 10; Y += 44;
						}else{
							Y += 46; X -= 2;
						}
					}else if (itemRect.size.height == 237){
						Y += 33;
					}else{
						Y += 43;
					}
				}else if (itemRect.size.width == 164){
					Y += 47; X += 8;
				}
			}
			break;
			
		case Items.kItemAccEyes:
			X = avatarRect.size.width/2 - 2;
			Y = 90;
			if (iSex == K.AVATAR_SEX_FEMALE){
				Y += 8;
			}
			break;
			
		case Items.kItemAccEarrings:
			X = avatarRect.size.width/2;
			Y = 119;
			if (iSex == K.AVATAR_SEX_MALE){
				X -= 3; Y += 2;
			}
			break;
			
		case Items.kItemAccBody:
			X = avatarRect.size.width/2;
			Y = 215;
			if (iSex == K.AVATAR_SEX_MALE){
				if (itemRect.size.height >= 102){
					if (iType == K.AVATAR_TYPE_TMALE){
						Y -= 7; X += 5;
					}else{
						X += 5;
					}
				}else if (itemRect.size.height > 51){
					Y -= 20; X += 5;
				}else{
					Y -= 40; X -= 6;
				}
			}else{
				Y -= 20;
			}
			break;
			
		case Items.kItemAccBelt:
			X = avatarRect.size.width/2;
			Y = 235;
			switch(iType){
			case K.AVATAR_TYPE_TMALE:
				X += 7;
				break;
			case K.AVATAR_TYPE_FMALE:
				X += 5;
				break;
			case K.AVATAR_TYPE_TFEMALE:
				Y -= 12; X += 3;
				break;
			case K.AVATAR_TYPE_FFEMALE:
				Y -= 12; X += 3;
				break;
			}
			break;
			
		case Items.kItemMoustache:
			if (iSex == K.AVATAR_SEX_FEMALE){
				X=avatarRect.size.width/2; Y=150;
				if (itemRect.size.height < 42){
					Y-=20;
				}else{
					if (iType == K.AVATAR_TYPE_TFEMALE){
						X+=4;
					}else{
						Y--;
					}
					switch (itemRect.size.height){
					case 42:
						Y-=17;
						break;
					case 50:
						Y-=8;
						break;
					case 68:
						Y++;
						break;
					case 69:
						Y+= 2;
						break;
					}
				}
			}else{
				X=avatarRect.size.width/2; Y=150;
				if (itemRect.size.height < 68){
					if (itemRect.size.height < 42){
						Y-=20;
					}else{
						// Moustaches 42 to 67 pixels high sit higher the shorter they are: a
						// height of 50 gives Y = 150 - (63 - 50) = 137.
						Y-=(63-itemRect.size.height);
					}
				}
			}
			
			break;
			
		case Items.kItemAccHand:
			X=60;
			Y=250;
			if (iSex == K.AVATAR_SEX_MALE){
				if (itemRect.size.height > 40){
					if (itemRect.size.height == 62){
						X-=14; Y+=2;
					}else{
						Y-=50; X-=25;
					}
				}
			}else{
				if (itemRect.size.height <= 40){
					X-=10; Y-=10;
			    }else if (itemRect.size.height == 62){
					if (iType == K.AVATAR_TYPE_TFEMALE){
							X-=20; Y-=5;
						}else{
							X-=19; Y-=10;
						}
			    }else{
					X-=35;
					Y-=60;
				}
			}
			
			break;
		}
		return new Point(X,Y);
	}
	
	

}
