/*
 * Displays the instructions text full screen in an asset font with touch scrolling, and closes
 * itself when the home button is tapped, returning to the screen that started it.
 */
package com.vallero.bicentenario.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallero.bicentenario.avatar.R;

public class Instructions extends Activity implements OnClickListener{
	
	ImageButton homeButton;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {

		// Pantalla completa sin titulo.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructions);
		
		ScrollingMovementMethod m = new ScrollingMovementMethod();
		TextView view = (TextView) findViewById(R.id.TextView01);
		Typeface tf = Typeface.createFromAsset(this.getAssets(),"fonts/Times New Roman.ttf"); 
		view.setTypeface(tf);
		// ScrollingMovementMethod lets the TextView scroll its own text, so long instructions need
		// no surrounding ScrollView.
		view.setMovementMethod(m);
		
		homeButton = (ImageButton) findViewById(R.id.IHomeButton);
		homeButton.setOnClickListener(this);
    }

	public void onClick(View v) {
		// finish pops this activity, so the screen below it, Home when opened from the menu, shows
		// again and no new Home is created.
		finish();
	}

}
