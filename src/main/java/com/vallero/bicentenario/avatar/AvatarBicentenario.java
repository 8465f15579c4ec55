/*
 * Splash screen that blinks a touch prompt until the user taps. A worker thread started in
 * onCreate checks the clock in a loop and posts an empty message to msgHandler every intervalMS.
 * The handler was created on the main thread, so it toggles the prompt there. A touch-down or
 * onStop sets finished, which ends the loop.
 */
package com.vallero.bicentenario.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallero.bicentenario.activities.Home;

public class AvatarBicentenario extends Activity implements Runnable{
    
	TextView textView;
    Thread theThread;
    long lastTimeFrame = 0;
    /**
     * Each phase lasts 500 ms, so the prompt shows for half a second and hides for half a second.
     */
    int intervalMS = 500;
    /**
     * It is volatile so that the worker thread sees writes made on the main thread and leaves its
     * loop.
     */
    volatile boolean finished = false;
    	
    Handler msgHandler = new Handler() {
    		public void handleMessage(Message msg) {
    			
    			if(textView!=null){
    				// INVISIBLE keeps the view's layout space, so nothing around the prompt shifts
    				// while it blinks.
    				textView.setVisibility((textView.getVisibility() == View.VISIBLE) ? View.INVISIBLE: View.VISIBLE);
    			}
    		}
    	};
    	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        
    	// Pantalla completa sin titulo.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
        
        textView = (TextView) findViewById(R.id.TouchText);
    	Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Times New Roman.ttf"); 
    	textView.setTypeface(tf);
    	
        theThread = new Thread(this);
        theThread.start();
    }

	public void run() {
		
		lastTimeFrame = System.currentTimeMillis();
		
		while(!finished){

			long currFrameTime = System.currentTimeMillis();
			
			// Example: if the loop starts at 1000, a check at 1500 fires and resets lastTimeFrame
			// to 1500, and the next message goes out at 2000 or later.
			if(currFrameTime - lastTimeFrame >= intervalMS){
				lastTimeFrame = currFrameTime;
				// onStop may null the handler at any time, so it is read once.
				Handler handler = msgHandler;
				if(handler != null)
					handler.sendEmptyMessage(0);	
			}
			
		}
		
	}
	
	public boolean onTouchEvent(MotionEvent event) {
    	
    	final int action = event.getAction();
    	
    	if(action == MotionEvent.ACTION_DOWN) {
    		finished = true;
    		Intent nextActivity =new Intent(this,Home.class);
    		startActivity(nextActivity);
    		finish();
    	}
    	
    	// True is returned for every event, so moves and lifts are consumed too, even though they
    	// do nothing.
    	return true;
    }
    
	public void onStop(){
		
		finished = true;
		// With the handler nulled, run sends nothing more even if it sees finished late.
		msgHandler = null;
		System.gc();
		super.onStop();
	}
    
}
