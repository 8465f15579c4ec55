/*
 * Lets the user pick one of four avatars. onCreate places one Avatar view per type index 0 to 3 in
 * a two by two grid around point (160, 240). Lifting a finger on one stores its type through
 * AvatarConstruction.setAvatar, starts the construction screen and finishes this one. The home
 * button just finishes this screen.
 */
package com.vallero.bicentenario.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.vallero.bicentenario.avatar.R;
import com.vallero.bicentenario.misc.Avatar;
import com.vallero.bicentenario.misc.K;

public class AvatarSelection extends Activity implements View.OnTouchListener{
        
    RelativeLayout  theLayout;
    
    Avatar[]        avatars;
    Avatar          theAvatar;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.avatarselection);
        
        ImageButton	b	=	(ImageButton) findViewById(R.id.SHomeButton);
        b.setOnClickListener(
        		new View.OnClickListener() {
					
					public void onClick(View view) {
						AvatarSelection.this.finish();
					}
				} 
        );
        
        theLayout   =   (RelativeLayout) findViewById(R.id.AvatarSelectionLayout);
        
        createAndAddAvatars();

    }
     
    void createAndAddAvatars(){
        avatars     =   new Avatar[4];
        int x       =   0;
        int y       =   0;
        int w       =   105;
        int h       =   202;
        // Each avatar is 105 by 202, and the grid leaves a gap of K.AVATAR_SEPARATION on each side
        // of the centre point.
        for (int i = 0; i < avatars.length; i++) {
            switch (i) {
            case 0:
                // For example, the top-left avatar gets x = 160 - 105 - separation = 55 -
                // separation and y = 240 - 202 - separation = 38 - separation.
                x   =   160 - w - K.AVATAR_SEPARATION;
                y   =   240 - h - K.AVATAR_SEPARATION;
                break;
            case 1:
                x   =   160 + K.AVATAR_SEPARATION;
                y   =   240 - h - K.AVATAR_SEPARATION;
                break;
            case 2: // -5, +5
                x   =   160 - w - K.AVATAR_SEPARATION;
                y   =   240 + K.AVATAR_SEPARATION;
                break;
            case 3: // +5, +5
                x   =   160 + K.AVATAR_SEPARATION;
                y   =   240 + K.AVATAR_SEPARATION;
                break;
            default:
                break;
            }
            // The loop index doubles as the avatar type, so the grid order fixes which type each
            // cell shows.
            avatars[i] =   new Avatar(this, i); 
            avatars[i].setDimensions(w, h);
            avatars[i].setPosInScreen(x, y);
            theLayout.addView(avatars[i]);
            avatars[i].setOnTouchListener(this);
        }        
    }

    public boolean onTouch(View v, MotionEvent event) {
        boolean response    =   false;
        
        int action  =   event.getAction();
        System.out.println("Action: "+action);
        switch (action) {
        // Down and move must return true, or the view stops receiving the gesture and ACTION_UP
        // never arrives.
        case (MotionEvent.ACTION_DOWN) :
            response        =   true;
            break;
        case (MotionEvent.ACTION_MOVE) :
            response        =   true;
            break;
        case (MotionEvent.ACTION_UP) :
            // Finds which avatar was touched. response is true only when v is one of the four, and
            // the case then falls through to default, which only breaks.
            for (int i = 0; i < avatars.length; i++) {
                if(v == avatars[i]){
                    theAvatar   =   avatars[i];
                    goToBuildAvatar();
                    response    =   true;
                    break;
                }
            } 
            
        default : 
            break;
        }
        
        return  response;
    }
    
    public void goToBuildAvatar(){
        // The type is read before theAvatar is cleared.
        AvatarConstruction.setAvatar(theAvatar.getType());

        theAvatar   =   null;
        
        Intent  i   =   new Intent(this, AvatarConstruction.class);
        startActivity(i);
        // Finishing keeps this screen from being returned to when the construction screen closes.
        finish();
        System.gc();
    }
    
    @Override
    public void onDestroy(){
        // Views are removed from the layout before listeners and references are dropped.
        theLayout.removeAllViews();
        
        for (int i = 0; i < avatars.length; i++) {
        	avatars[i].setOnTouchListener(null);
            avatars[i] = null;
        }
        
        avatars = null;
        super.onDestroy();
    }
    
}
