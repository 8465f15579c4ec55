/*
 * Shows the full-screen start menu with two image buttons and routes each tap: the instructions
 * button opens Instructions, and any other view reaching onClick opens TimeSelection. Home stays
 * on the back stack, so those screens return here when they finish.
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

public class Home extends Activity implements OnClickListener{

	private ImageButton playButton, instructionsButton;  	
	
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		
		// Pantalla completa sin titulo.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// Both window changes come before setContentView, because a window feature has to be
		// requested before content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		
		// Obtener los botones a partir del layout
		instructionsButton = (ImageButton) findViewById(R.id.Instructions);
		// The activity is the listener for both buttons, so onClick tells them apart by comparing
		// view references.
		instructionsButton.setOnClickListener(this);
		
		playButton = (ImageButton) findViewById(R.id.Play);
		playButton.setOnClickListener(this);
	}
		
	public void onClick(View v) {
		
		
		Intent nextActivity = null;

		// Only the instructions button is matched; the play button falls to the else branch.
		if(v == instructionsButton)
			nextActivity = new Intent(this, Instructions.class);
		else 
			nextActivity = new Intent(this, TimeSelection.class);

		if(nextActivity != null)
			startActivity(nextActivity);
	}
}
