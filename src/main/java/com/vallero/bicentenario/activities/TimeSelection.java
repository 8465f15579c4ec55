/*
 * Lets the player pick one of two time options before choosing an avatar. A period button maps to
 * a K time constant, passes it to AvatarConstruction through a static call, starts AvatarSelection
 * and finishes this screen, so pressing back from there skips it. The home button only finishes,
 * which returns to the menu.
 */
package com.vallero.bicentenario.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.vallero.bicentenario.avatar.R;
import com.vallero.bicentenario.misc.K;

public class TimeSelection extends Activity implements OnClickListener{
	
	ImageButton  indButton, revButton, homeButton;  	
	
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		
	// Pantalla completa sin titulo.
	requestWindowFeature(Window.FEATURE_NO_TITLE); 
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	super.onCreate(savedInstanceState);
	setContentView(R.layout.timeselection);
	
	// Obtener los botones a partir del layout
	homeButton = (ImageButton) findViewById(R.id.THomeButton);
	homeButton.setOnClickListener(this);
	
	indButton = (ImageButton) findViewById(R.id.button_independence);
	indButton.setOnClickListener(this);
	
	revButton = (ImageButton) findViewById(R.id.button_revolution);
	revButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		
		
		int time = K.TIME_NOT_SET;
		// Home is checked first and returns early, so no time is recorded and no new screen
		// starts.
		if(v == homeButton) {
			finish();
			return;
		}
		else if (v == indButton) time = K.TIME_INDEPENDENCE;
		else time = K.TIME_REVOLUTION;
		
		if(time>K.TIME_NOT_SET){
			Intent nextActivity = new Intent(this, AvatarSelection.class);
			// The time is stored before the next screen is started.
			AvatarConstruction.setTime(time);
			startActivity(nextActivity);
			finish();
		}
	}
}
