/*
 * Builds the avatar dressing screen. onCreate reads the avatar type and era stored in the static
 * fields by setAvatar and setTime, creates the shared Avatar, and picks the item image ID tables
 * for that pair. It then adds the background, avatar, shelf frame, shelf and buttons to the
 * layout. A tab click calls displayShelf(int), which empties the shelf and refills it from the
 * Item arrays of that tab's categories, and refreshScreen then re-stacks views with bringToFront.
 * The static sGame and sAvatar let the preview screen borrow the avatar through detachAvatar and
 * restoreAvatar, and both are cleared in onDestroy.
 */
package com.vallero.bicentenario.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ToggleButton;

import com.vallero.bicentenario.avatar.R;
import com.vallero.bicentenario.misc.Avatar;
import com.vallero.bicentenario.misc.Item;
import com.vallero.bicentenario.misc.Items;
import com.vallero.bicentenario.misc.K;
import com.vallero.bicentenario.misc.Shelf;

public class AvatarConstruction extends Activity implements View.OnClickListener{

    /**
     * Set to the running instance in onCreate and cleared in destroyResources. AvatarPreview
     * reaches this screen only through it, so it is null once this activity is destroyed.
     */
    public static AvatarConstruction	sGame;
    
    private RelativeLayout      mLayout;
    ImageView           mBackGround;
    
    /**
     * Stays K.TIME_NOT_SET until setTime is called. getItemsIDs treats any value other than
     * K.TIME_INDEPENDENCE as the other era.
     */
    private static int  sTime = K.TIME_NOT_SET; 
    /**
     * Written by setAvatar (AvatarSelection stores the tapped avatar's type) and read once per
     * onCreate.
     */
    private static int  sAvatarType; 
    
    /**
     * Index of the selected tab, 0 to 3. displayItemsInShelf picks categories by it, and
     * updateShelfWithItem adds only items stamped with the same value.
     */
    private int			iCurrentShelf;
    Shelf               mShelf;

    /**
     * A single view that is moved between this layout and the preview layout rather than copied,
     * so it has only one parent at a time.
     */
    public static Avatar    	sAvatar;
    
    ToggleButton[]      mTabButtons;

    ImageView           mShelfImage;
    
    ImageButton         buttonPreview;
    ImageButton         buttonSave;
    ImageButton         buttonHome;
    
    /**
     * One row of drawable IDs per item category, indexed by the Items.kItem constants. A null row
     * means the category has no items for this avatar type and era.
     */
    private int[][]             mItemsIDs;
    /**
     * Category names indexed like mItemsIDs and used only for logging in loadItems, so the
     * resource array must be at least as long as mItemsIDs.
     */
    private String[]	mItemKeys;
    
    /**
     * Item views built from mItemsIDs with the same rows. Null rows stay null.
     */
    Item[][]            mTheItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before setContentView, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.avatarconstruction);
        
        sGame        =   this;
        mLayout      =   (RelativeLayout) findViewById(R.id.TheLayout); 
        
        iCurrentShelf = 0;
        
        mItemKeys = getResources().getStringArray(R.array.itemKeys);
        
        // The avatar is rebuilt from the stored type on each creation, and its type then drives
        // which item tables are chosen.
        sAvatar = new Avatar(this, AvatarConstruction.getAvatar());
        sAvatar.restoreOriginalSize();
        sAvatar.setDefaultPositions();
        
        // Must run before loadItems, which builds the Item views from these IDs.
        mItemsIDs   =   getItemsIDs(getTime(), sAvatar.getType());

        mBackGround =   new ImageView(this);
        mBackGround.setImageResource(R.drawable.fondo);
        mBackGround.layout(0, 0, K.SCREEN_W, K.SCREEN_H);
        // Views are added bottom to top: background, then avatar, then shelf frame and shelf, then
        // tabs and buttons.
        mLayout.addView(mBackGround);
                
        mLayout.addView(sAvatar);
        
        loadShelf();
        loadItems();
        
        setUpButtons();
               
        // Needs setUpButtons to have run. Simulating a click on tab 0 checks it and fills the
        // shelf with head items, so the screen opens on a populated shelf.
        onClick(mTabButtons[0]);
        
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onDestroy(){
    	destroyResources();
    	
    	super.onDestroy();
    }
    
    /**
     * Chooses each category's ID table from the avatar type and era. For example,
     * K.AVATAR_TYPE_TFEMALE with K.TIME_INDEPENDENCE gets null body and belt rows, so tab 3 shows
     * only eyes, earrings, collar and hand items. An unknown type leaves every row null, so no
     * items load.
     */
    int [][] getItemsIDs(int iTime, int avatarType){
        int [][]ids = new int[Items.kItemNumberOfTypes][];
        
        switch (avatarType) {
        case K.AVATAR_TYPE_TMALE:
            ids[Items.kItemClothes]  =   (iTime == K.TIME_INDEPENDENCE ? Items.TM_IndClothes : Items.TM_RevClothes);
            ids[Items.kItemAccCollar]  =   Items.TM_accCollar;
            ids[Items.kItemHead]  =   (iTime == K.TIME_INDEPENDENCE ? Items.TM_IndHair : Items.TM_RevHair);
            ids[Items.kItemAccEyes]  =   Items.accEyes;
            ids[Items.kItemAccEarrings]  =   Items.T_accEarrings;
            ids[Items.kItemAccBody]  =   (iTime == K.TIME_INDEPENDENCE ? Items.TM_IndAccBody : Items.TM_RevAccBody);
            // The belt row is null for this type in both eras.
            ids[Items.kItemAccBelt]  =   null;
            ids[Items.kItemMoustache]  =   Items.accMouth;
            ids[Items.kItemAccHand]  =   Items.accHands;
            break;
        case K.AVATAR_TYPE_FMALE:
            ids[Items.kItemClothes]  =   (iTime == K.TIME_INDEPENDENCE ? Items.FM_IndClothes : Items.FM_RevClothes);
            ids[Items.kItemAccCollar]  =   Items.FM_accCollar;
            ids[Items.kItemHead]  =   (iTime == K.TIME_INDEPENDENCE ? Items.FM_IndHair : Items.FM_RevHair);
            ids[Items.kItemAccEyes]  =   Items.accEyes;
            ids[Items.kItemAccEarrings]  =   Items.F_accEarrings;
            ids[Items.kItemAccBody]  =   (iTime == K.TIME_INDEPENDENCE ? Items.FM_IndAccBody : null);
            ids[Items.kItemAccBelt]  =   null;
            ids[Items.kItemMoustache]  =   Items.accMouth;
            ids[Items.kItemAccHand]  =   Items.accHands;
            break;
        case K.AVATAR_TYPE_TFEMALE:
            ids[Items.kItemClothes]  =   (iTime == K.TIME_INDEPENDENCE ? Items.TF_IndClothes : Items.TF_RevClothes);
            ids[Items.kItemAccCollar]  =   Items.F_accCollar;
            ids[Items.kItemHead]  =   (iTime == K.TIME_INDEPENDENCE ? Items.TF_IndHair : Items.TF_RevHair);
            ids[Items.kItemAccEyes]  =   Items.accEyes;
            ids[Items.kItemAccEarrings]  =   Items.T_accEarrings;
            ids[Items.kItemAccBody]  =   (iTime == K.TIME_INDEPENDENCE ? null : Items.TF_RevAccBody);
            ids[Items.kItemAccBelt]  =   (iTime == K.TIME_INDEPENDENCE ? null : Items.TF_RevAccBelt);
            ids[Items.kItemMoustache]  =   Items.accMouth;
            ids[Items.kItemAccHand]  =   Items.accHands;
            break;
        case K.AVATAR_TYPE_FFEMALE:
            ids[Items.kItemClothes]  =   (iTime == K.TIME_INDEPENDENCE ? Items.FF_IndClothes : Items.FF_RevClothes);
            ids[Items.kItemAccCollar]  =   Items.F_accCollar;
            ids[Items.kItemHead]  =   (iTime == K.TIME_INDEPENDENCE ? Items.FF_IndHair : Items.FF_RevHair);
            ids[Items.kItemAccEyes]  =   Items.accEyes;
            ids[Items.kItemAccEarrings]  =   Items.F_accEarrings;
            ids[Items.kItemAccBody]  =   (iTime == K.TIME_INDEPENDENCE ? null : Items.FF_RevAccBody);
            ids[Items.kItemAccBelt]  =   (iTime == K.TIME_INDEPENDENCE ? null : Items.FF_RevAccBelt);
            ids[Items.kItemMoustache]  =   Items.accMouth;
            ids[Items.kItemAccHand]  =   Items.accHands;
            break;
        default:
            break;
        }
        
        return ids;
    }
        
    void setUpButtons(){
        mTabButtons     =   new ToggleButton[4];
        int[] tabDrawables  =   {R.drawable.itembutton_0, R.drawable.itembutton_1, R.drawable.itembutton_2, R.drawable.itembutton_3};
        for (int i = 0; i <= 3; i++) {
            mTabButtons[i]  =   new ToggleButton(this);
            mTabButtons[i].setTextOff(" ");
            mTabButtons[i].setTextOn(" ");
            
            LayoutParams params =   new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin   =   K.TabButtonsX;
            // Tabs are stacked 84 pixels apart starting at K.TabButtonY. For example, tab 2 sits
            // at K.TabButtonY + 168.
            params.topMargin    =   (84 * i) + K.TabButtonY;
            mTabButtons[i].setLayoutParams(params);
                        
            mTabButtons[i].setBackgroundDrawable(getResources().getDrawable(tabDrawables[i]));
            mTabButtons[i].toggle();
            mTabButtons[i].toggle();
            
            // The tag holds the tab index, and onClick reads it back as the shelf number.
            mTabButtons[i].setTag(i);
            
            mLayout.addView(mTabButtons[i]);
            mTabButtons[i].setOnClickListener(this);
        }
        
        buttonPreview =	getNewImageButton(R.drawable.button_preview, 15, 427);
        buttonPreview.setOnClickListener(this);
        mLayout.addView(buttonPreview);

        buttonSave =	getNewImageButton(R.drawable.button_save, 175, 427);
        buttonSave.setOnClickListener(this);
        mLayout.addView(buttonSave);
 
        // The home button comes from the inflated layout, so unlike the others it is not added to
        // mLayout here.
        buttonHome	=	(ImageButton) findViewById(R.id.AHomeButton);
        buttonHome.setOnClickListener(this);
   }
    
    /**
     * Creates an image button placed at pixel (x, y) through left and top margins in the
     * RelativeLayout. The caller adds it to the layout and registers the listener.
     */
    ImageButton	getNewImageButton(int rId, int x, int y){
    	ImageButton iButton	=	new ImageButton(this);
		LayoutParams params =   new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin   =   x;
        params.topMargin    =   y;
        iButton.setLayoutParams(params);
		iButton.setBackgroundDrawable(getResources().getDrawable(rId));

		return iButton;
    }
    
    /**
     * A ToggleButton is a tab; any other view is one of the image buttons, and all but home open
     * the preview.
     */
    public void onClick(View view) {
    	if(view instanceof ToggleButton){
	        ToggleButton    tButton =   (ToggleButton) view;
	        int shelfType           =   ((Integer)tButton.getTag()).intValue();
	        
	        // Clicking a ToggleButton flips it before this listener runs, so a tap on the already
	        // checked tab would uncheck it. Forcing it on and the rest off keeps exactly one tab
	        // checked.
	        tButton.setChecked(true);
	        
	        for (int i = 0; i < mTabButtons.length ; i++) {
	            ToggleButton b  =  mTabButtons[i];
	            if(b != tButton)
	                b.setChecked(false);
	        }
	        
	        displayShelf(shelfType);
	        refreshScreen();
    	}else{
    		if(view == buttonHome){
    			System.out.println("Home");
    			finish();
    		}else{
    			Intent i = new Intent(this, AvatarPreview.class);
    			Bundle b = new Bundle();
    			// AvatarPreview reads this flag. The save button passes false, which makes the
    			// preview open its options dialog.
    			b.putBoolean("PreviewOnly", view == buttonPreview);
    			i.putExtras(b);
		    	startActivity(i);
    		}
    	}
    	
    }
    
    /**
     * Clears the shelf and refills it for iCurrentShelf: tab 0 shows head items, 1 moustache, 2
     * clothes, and 3 all six accessory categories. Any other value leaves the shelf empty.
     */
    void displayItemsInShelf(){
        removeItemsFromShelf();
        
        // Set before populating because populateShelf stamps each item with this shelf type.
        mShelf.setCurrentShelfType(iCurrentShelf);
                                         
        switch (iCurrentShelf) {
        case 0:
            populateShelf(Items.kItemHead);
            break;
        case 1:
            populateShelf(Items.kItemMoustache);
            break;
        case 2:
            populateShelf(Items.kItemClothes);
            break;
        case 3:
            populateShelf(Items.kItemAccEyes);
            populateShelf(Items.kItemAccEarrings);
            populateShelf(Items.kItemAccCollar);
            populateShelf(Items.kItemAccBody);
            populateShelf(Items.kItemAccBelt);
            populateShelf(Items.kItemAccHand);
            break;
        default:
            break;
        }
        
    }
    
    void removeItemsFromShelf(){
        mShelf.removeAllItems();
    }
    
    /**
     * Null rows are skipped. Each item is stamped with the current shelf type so
     * updateShelfWithItem can later tell whether it belongs to the visible tab.
     */
    void populateShelf(int type){
        if(mTheItems[type] != null){
            int length  =   mTheItems[type].length;
            
            for (int i = 0; i < length ; i++) {
                Item item   =   mTheItems[type][i];
                item.setShelfType(mShelf.getCurrentShelfType());
                mShelf.addItem(item);
            }
            mShelf.bringToFront();
        }
    }
           
/******** SCREEN UPDATE ********/   
    static  final  int  ALL_VIEW        =   K.scrFlagUpdateAll;
    
    /**
     * flags is a bit mask. Each set bit raises one group with bringToFront in the order
     * background, avatar, shelf, buttons, so later groups end up above earlier ones. Which groups
     * refreshScreen raises depends on which bits K.scrFlagUpdateAll carries.
     */
    void screenUpdate(int flags){
        if((flags & K.scrFlagUpdateAll) != 0)
            mBackGround.bringToFront();
        
        if((flags & K.ScrFlgUpdateAvatar) != 0)
            displayAvatar(); 
        
        if((flags & K.ScrFlgUpdateShelf) != 0)
            displayShelf();
        
        if((flags & K.ScrFlgUpdateButtons) != 0){
        	buttonPreview.bringToFront();
			buttonSave.bringToFront();
			buttonHome.bringToFront();
        }
    }
    
    /**
     * The frame image sits at pixel (169, 20). It is added before the Shelf view so that it stays
     * underneath it.
     */
    void loadShelf(){
        mShelfImage          =   new ImageView(this);
        mShelfImage.setBackgroundResource(R.drawable.cuadro_cosas);
        LayoutParams params =   new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin   =   169;
        params.topMargin    =   20;
        mShelfImage.setLayoutParams(params);
        mLayout.addView(mShelfImage);
        
        mShelf   =   new Shelf(this);
        mLayout.addView(mShelf);
    }
    
    /**
     * Builds one Item per drawable ID and passes the category index i. Rows that are null in
     * mItemsIDs stay null in mTheItems, and populateShelf and destroyResources check for that.
     */
    void loadItems(){
        int itemsLength =   mItemsIDs.length;
        
        mTheItems       =   new Item[Items.kItemNumberOfTypes][];

       
        for (int i = 0; i < itemsLength; i++) {
        	// mItemKeys is read with the same index, so it must have an entry for every category
        	// row.
        	System.out.println("ItemType: " + mItemKeys[i]);

            int currTypeIds[]   =   mItemsIDs[i];

            if(currTypeIds != null){
                mTheItems[i]    =   new Item[currTypeIds.length];
            } else {
            	continue;
            }
                
            for (int j = 0; j < currTypeIds.length; j++) {
                mTheItems[i][j]    =   new Item(this, getResources(), currTypeIds[j], i);
            }
        }
    }
    
    void addItem(Item newItem) {
    }
    
    void displayAvatar(){
    	sAvatar.bringToFront();
        sAvatar.updateItemsInView();
    }
    
    /**
     * Raises the frame, then the shelf, then the tabs, so the tabs end up drawn over the shelf.
     */
    void displayShelf(){
        mShelfImage.bringToFront();
        mShelf.bringToFront();
        
        for (int i = 0; i < mTabButtons.length ; i++) {
            mTabButtons[i].bringToFront();
        }
    }
    
    /**
     * Records the tab and refills the shelf. The onClick caller follows this with refreshScreen to
     * restack the views.
     */
    void displayShelf(int newShelf){
        iCurrentShelf   =   newShelf;
    	
        displayItemsInShelf();
        
        System.gc();
    }
    
    /**
     * The item is placed only if its stamped shelf type matches the visible tab, so items from
     * other tabs are not shown.
     */
    public void updateShelfWithItem(Item item){
        if(item.getShelfType() == iCurrentShelf)
            mShelf.addItem(item);
    }
    
    public void refreshScreen(){
        screenUpdate(ALL_VIEW);
    }
    
    /**
     * Called from onDestroy. It releases drawables, listeners and every non-null item. Once sGame
     * is null, AvatarPreview can no longer detach the avatar.
     */
    private void destroyResources()
    {
    	sGame	=	null;
    	
    	sAvatar.destroy();
    	sAvatar	=	null;
    	
    	mShelf.destroy();
    	mShelf	=	null;
    	
    	mShelfImage.setBackgroundDrawable(null);
    	mShelfImage = null;

    	mBackGround.setBackgroundDrawable(null);
    	mBackGround	= 	null;
    	
    	
    	for(int i = 0; i < mTabButtons.length; i++)
    	{
    		mTabButtons[i].setBackgroundDrawable(null);
    		mTabButtons[i].setOnClickListener(null);
    	}
    	
    	buttonPreview.setBackgroundDrawable(null);
    	buttonPreview	=	null;

    	buttonSave.setBackgroundDrawable(null);
    	buttonSave	=	null;

    	buttonHome.setBackgroundDrawable(null);
    	buttonHome	=	null;
    	    	
    	for(int i = 0; i < mItemsIDs.length; i++)
    		mItemsIDs[i] = null;
    	
    	mItemsIDs = null;
    	
    	for(int i = 0; i < mItemKeys.length; i++)
    		mItemKeys[i] = null;
    	
    	mItemKeys	=	null;
    	
    	
    	// Null rows are categories with no items for this avatar and era.
    	for(int i = 0; i < mTheItems.length; i++){
    		if(mTheItems[i] == null)
    			continue;
    		
    		for(int j = 0; j < mTheItems[i].length; j++){
    	    	mTheItems[i][j].destroy();
    	    	mTheItems[i][j]	=	null;
    		}

    	}

		System.gc();
    }
    
    public static void setTime(int time){
        sTime	=	time;
    }
    
    public static int getTime(){
        return sTime;
    }
    
    public static void setAvatar(int newAvatar){
    	sAvatarType   =   newAvatar;  	
    }
    
    public static int getAvatar(){
        return sAvatarType;
    }
    
    /**
     * Takes the shared avatar out of this layout so another layout can add it, since a view may
     * have only one parent. The caller must hand it back with restoreAvatar.
     */
    public  Avatar detachAvatar(){
        mLayout.removeView(sAvatar);
        return sAvatar;
    }
    
    public  void restoreAvatar(){
        // Resets the positions changed for the preview before re-adding the avatar here.
        sAvatar.setDefaultPositions();
        mLayout.addView(sAvatar);
    }
}
