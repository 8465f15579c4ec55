/*
 * Shows a still image of the avatar built on the construction screen and offers to use it as
 * wallpaper, save it to a file or send it by mail. onStart borrows the avatar through
 * AvatarConstruction.sGame, draws it over the background into mBitmap, then gives it back, so
 * afterwards the screen shows only that bitmap and a back button. Unless the intent's PreviewOnly
 * flag is true, an options dialog opens. Its buttons and the file name dialog's buttons all arrive
 * in onClick(View), told apart by view id. Saving writes a PNG under external storage's DCIM
 * folder and reports the result in a message dialog.
 */
package com.vallero.bicentenario.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.vallero.bicentenario.avatar.R;
import com.vallero.bicentenario.misc.Avatar;
import com.vallero.bicentenario.misc.K;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AvatarPreview extends Activity implements View.OnClickListener, DialogInterface.OnClickListener {

    RelativeLayout  mLayout;
    Avatar          mAvatar;
    ImageView       mBG;
    ImageButton		mBackButton;
    
    Bitmap          mBitmap;
    Dialog          mDialog;    
        
    
    /**
     * Result codes returned by saveBitmapToFile and switched on after saving.
     */
    static final int SUCCESS =  0;
    static final int ERROR_IO   =   -1;
    static final int ERROR_SDCARD   =   -2;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avatarpreview);

        mLayout =   (RelativeLayout) findViewById(R.id.PreviewLayout);
    }
    
    @Override
    public void onStart(){
        super.onStart();
        // Set up once; coming back from the mail app or another screen keeps this snapshot.
        if(mBitmap != null)
        	return;
        
    	Bundle b   	=	getIntent().getExtras();
    	// AvatarConstruction always sets this extra, and it is true only for its preview button.
    	boolean bPreviewOnly	=	b.getBoolean("PreviewOnly");
    	
        // Needs the construction screen still alive, because sGame is cleared when that activity
        // is destroyed.
        mAvatar =   AvatarConstruction.sGame.detachAvatar();
                                         
        setUpPreview();
        
        if(!bPreviewOnly)
        	showPreviewDialog();
        
        createBackButton();
    }
    
    public void showPreviewDialog(){
        mDialog =   new Dialog(this);
        mDialog.setContentView(R.layout.preview_dialog);
        mDialog.setTitle("Tu Personaje Bicentenario");
        mDialog.setCancelable(true);

        Button buttons[]=   new Button[4];
        for (int i = 0; i < 4; i++) {
            // The four option buttons are found by adding to R.id.Button01, which relies on the
            // Button01 to Button04 IDs being consecutive.
            buttons[i]  =   (Button) mDialog.findViewById(R.id.Button01 + i);
            buttons[i].setOnClickListener(this);
        }
        
        mDialog.show();
    }
    
    public void showMessageInDialog(String title, String text){
    	AlertDialog.Builder	dialog	=	new AlertDialog.Builder(this);
    	
    	dialog.setIcon(null);
    	dialog.setTitle(title);
    	dialog.setMessage(text);
    	dialog.setCancelable(true);
    	dialog.setPositiveButton("Aceptar", this);
    	dialog.show();
    }
    
    public void setUpPreview(){
        mLayout.setClipChildren(false);
        
        mBG =   new ImageView(this);
        mBG.setImageResource(R.drawable.fondo);
        mBG.layout(0, 0, K.SCREEN_W, K.SCREEN_H);
                
        mAvatar.setPreviewPositions();
        
        mLayout.addView(mBG);
        mLayout.addView(mAvatar);
        
        // The snapshot is taken while the avatar sits in this layout. The static bitmap then
        // stands in for it.
        mBitmap =   getScreenshot(mLayout);
        
        mBG =   new ImageView(this);
        mBG.setImageBitmap(mBitmap);
        mBG.layout(0, 0, K.SCREEN_W, K.SCREEN_H);
        
        mLayout.removeAllViews();
        // The avatar only visits this layout for the snapshot and must go back to the construction
        // layout before its views are used there again.
        AvatarConstruction.sGame.restoreAvatar();
        
        mLayout.addView(mBG);
    }
    
    void createBackButton(){
	    LayoutParams params =   new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    params.bottomMargin	=	10;
	    
	    mBackButton =	new ImageButton(this);
	    mBackButton.setBackgroundResource(R.drawable.button_return);
	    mBackButton.setLayoutParams(params);
        mBackButton.setOnClickListener(this);
        
        mLayout.addView(mBackButton);
    }
    
    public void onClick(View view) {
    	// The back button is the only ImageButton using this listener. Dialog buttons are plain
    	// Buttons, so they go on to the id switch.
    	if(view instanceof ImageButton){
    		finish();
    		return;
    	}
    
        switch (view.getId()) {
        case R.id.Button01:
    		setImageAsWallPaper(mBitmap);
            mDialog.dismiss();
            break;
        // Replaces the options dialog with the file name dialog, whose Button05 and Button06 also
        // come back to this method.
        case R.id.Button02:
            mDialog.dismiss();
            
            mDialog =   new Dialog(this);
            mDialog.setContentView(R.layout.filename_dialog);
            
            Button buttons[]=   new Button[2];
            for (int i = 0; i < 2; i++) {
                buttons[i]  =   (Button) mDialog.findViewById(R.id.Button05 + i);
                buttons[i].setOnClickListener(this);
            }
            
            mDialog.show();
            break;
        case R.id.Button03:
            mDialog.dismiss();
            
	        showSendMailScreen();
            break;
        case R.id.Button04:
            mDialog.dismiss();
            break;
        case R.id.Button05: 
        	{
        		EditText et	=	((EditText)mDialog.findViewById(R.id.EditText01));	
        		String filename	= et.getText().toString();
	        	// An empty name leaves the dialog open so a name can still be typed.
	        	if(filename == null || filename.equals("")){
	        		break;
	        	}
	    		int iResult	=	saveBitmapToFile(mBitmap, filename);
        		mDialog.dismiss();
        		
	    		switch(iResult)
	    		{
	    		case SUCCESS:
	    			showMessageInDialog("Aviso", "El archivo " + filename + ".png ha sido guardado con éxito.");
	    			break;
	    		case ERROR_SDCARD:
	    			showMessageInDialog("Error", "La tarjeta SD no fue encontrada. Favor de insertarla.");
	    			break;
	    		case ERROR_IO:
	    			showMessageInDialog("Error", "Ocurrió un error al guardar el archivo. Por favor inténtalo más tarde.");
	    			break;
	    		}
        	}
        	break;
        case R.id.Button06:
        	mDialog.dismiss();
        	break;        
        default:
        	break;
        }
        
    }
    
	public void setImageAsWallPaper(Bitmap bitmap)
	{
		try {
			getApplicationContext().setWallpaper(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			showMessageInDialog("Error", "No se pudo poner la imagen como fondo de pantalla.");
		}		
	}
    
	/**
	 * Writes filename plus ".png" into DCIM under external storage. For example, "avatar" becomes
	 * <storage>/DCIM/avatar.png. It returns SUCCESS, ERROR_SDCARD or ERROR_IO.
	 */
	public int saveBitmapToFile(Bitmap b, String filename)
	{
	    String path	= 	Environment.getExternalStorageDirectory().toString();
	    File file = new File(path + "/DCIM", filename + ".png");
	    System.out.println("URL: " + path);
	    int	iReturn	=	SUCCESS; 
	    
	    // The stream is closed on leaving the try, also when writing fails.
	    try (OutputStream fOut = new FileOutputStream(file)) {

	           // PNG is lossless, so the quality argument 0 is ignored.
	           b.compress(Bitmap.CompressFormat.PNG, 0, fOut); 
	           fOut.flush();

	    } catch (FileNotFoundException e) {
	    	// Opening the file fails with this exception when storage is missing, and also for a
	    	// missing DCIM folder or a name that can't be a file, which count as an I/O error.
	    	iReturn	= Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? ERROR_IO : ERROR_SDCARD;
	        e.printStackTrace();
	    } catch (IOException e) {
	    	iReturn	= ERROR_IO;
	        e.printStackTrace();
	    }
	    
	    
	    return iReturn;
	}
		
	
	Bitmap	getScreenshot(View view)
	{
		// The bitmap is always K.SCREEN_W by K.SCREEN_H whatever the view's size. RGB_565 keeps no
		// alpha, so transparent areas come out opaque.
		Bitmap	bitmap = Bitmap.createBitmap(K.SCREEN_W, K.SCREEN_H, Bitmap.Config.RGB_565);
		Canvas	canvas = new Canvas(bitmap);
		view.draw(canvas);

		
		return bitmap;
	}
	
	public void showSendMailScreen() {
		// The file written here is the one the attachment URI below points at.
		// No mail goes out without the file.
		if(saveBitmapToFile(mBitmap, "attachment") != SUCCESS){
			showMessageInDialog("Error", "Ocurrió un error al guardar el archivo. Por favor inténtalo más tarde.");
			return;
		}
		
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.Email_Subject));
	    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.Email_Text));
	    
	    Uri	uri	=	Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/DCIM/attachment.png");
	    
	    intent.putExtra(Intent.EXTRA_STREAM, uri);
	    intent.setType("image/png");
	    startActivity(intent);
	}
    @Override
    public void onDestroy(){
        // mBitmap is null when onStart never built the preview, and then mBG was never set, so it
        // must not be touched.
        if(mBitmap != null)
        {
        	mBG.setImageBitmap(null);
        	mBG	=	null;
        	mAvatar	=	null;
        	// Recycled only after mBG has let go of it, so no view draws a recycled bitmap.
        	mBitmap.recycle();
        	mBackButton	=	null;
        }
              
        mLayout.removeAllViews();
        mBackButton	=	null;
        
        System.gc();	
        
    	super.onDestroy();
    }

	/**
	 * Used by the "Aceptar" button of the message dialogs. The dialog closes on its own, so
	 * nothing is needed here.
	 */
	public void onClick(DialogInterface dialog, int which) {
	}
    
    
}
