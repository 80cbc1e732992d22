/*
 * Runs the app's main menu. On creation it sends analytics, starts a Flurry session, loads a font
 * from the assets and reads the "session" preferences. If the fruit game is not installed, it
 * shows a dialog that points to that game's store page. It writes "1|10" to thewords.dat when that
 * file is missing, restores the sound icon, and wires buttons that open Levels, store pages, a
 * progress reset and a get-coins dialog, which leads on to a more-games dialog. Coin rewards go
 * into the same preferences: 30 once for the rating link, and 50 in onResume when the fruit game
 * shows up after an earlier resume found it absent.
 */
package com.selratec.uneimage.poisson.de;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns off lint's API-level check for the whole class, which covers newer-platform calls such as
 * FLAG_ACTIVITY_NEW_DOCUMENT.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity {
    
	/**
	 * Built in onCreate on every launch, but its other views are looked up and it is shown only
	 * when the fruit game is missing.
	 */
	Dialog TryNewGame;
	
	
	/**
	 * Reassigned to the application's default tracker by each tracking helper before use.
	 */
	Tracker mTracker;
	
	Animation animscaleDialog;
	
	/**
	 * Set to this activity in onCreate before any listener or onResume reads it.
	 */
	Context context;
	
	TextView textRecevezPointGratuit;
	TextView textTryNewGame;
	TextView textRating ;
	TextView textGetCoinentete;
	TextView textMoreGame ;
	TextView textDownload ;
	TextView textGetCoinDownload;
	TextView textGetCoinRating;
	
	TextView textDownloadMoreGame;
	TextView textFreeImageCandyCatcher,textCoinImageCandyCatcher,textFruitAnimaux ,textFreeImagetest,textCoinImagetest,
	textFreeImageMemoryGame,textCoinImageMemoryGame ;
	
	
	/**
	 * Both dialogs are built once in onCreate and then only shown and dismissed, so their views
	 * and listeners persist between openings.
	 */
	Dialog GetCoinDialog;
	Dialog GetMoreGame;
	
	LinearLayout linearbuttonRating;
	LinearLayout linearbuttondownload;
	LinearLayout linearImageCandyCatcher,linearImageGravityFred;
	LinearLayout linearImageMemoryGame;
	ImageView imagepub;
	ImageView  imagecheckedCandyCatcher;
	ImageView  imagecheckedGravityFred;
	ImageView  imagecheckedMemoryGame;
	
	ImageButton ImageCandyCatcher,ImageGravityFred;
	ImageButton ImageMemoryGame;
	
	Button CloseMoreGame,DownloadNow,CloseTryNewgame;
	Button Close;
	
	ImageView img_rateapp;
	ImageView GooglePlayApps;
	Button LetsPlay;	
	ImageView Sound;
	Button resButton;
	Button GetCoinButton;
	
	private InterstitialAd mInterstitial;

	/**
	 * The "session" preferences hold Sound, Coins, RatingOK, CandyCatcherOK, the EnsembleNum1 to 4
	 * sets and Score1 to 4.
	 */
	SharedPreferences spsession;

	/**
	 * Checked once in onCreate to decide whether the promotion dialog appears.
	 */
	boolean installedFruit;
	
	/**
	 * Rechecked on every onResume so the check mark and the install bonus follow the current
	 * install state.
	 */
	boolean installed1;
	boolean installed3;
	boolean installed2;
	
	/**
	 * Shared editor that the sound toggle and the rating listener use without calling edit();
	 * onCreate's sound block assigns it in every branch, and onResume and the reset handler
	 * replace it.
	 */
	SharedPreferences.Editor editor;
	
	/**
	 * Created and loaded by loadadsinterstitiel, then shown by displayInterstitial once loading
	 * has finished.
	 */
	InterstitialAd interstitial;
	AdRequest adRequest2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		handleScreenTrackingAnalytics();
		
		// Turns on advertising-ID collection for hits from the default tracker.
		Tracker t =  ((AnalyticsApplication) getApplication()).getDefaultTracker();
		t.enableAdvertisingIdCollection(true);
		
		// The session started here ends in onStop.
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onStartSession(this);
		   
		 context = this;
		
		// Loaded once and applied to each button and dialog text below.
		Typeface typeFace=Typeface.createFromAsset(context.getAssets(), "FORTE.TTF");
		
		spsession= context.getSharedPreferences("session", Context.MODE_PRIVATE);
		
		img_rateapp=findViewById(R.id.img_rateapp);
		installedFruit=appInstalledOrNot("com.selratec.uneimage.fruit.de");

		
		 ////Dialog try new game//////
		TryNewGame = new Dialog(context);
		// requestWindowFeature must come before setContentView, or Android throws because the
		// content has already been added.
		TryNewGame.requestWindowFeature(Window.FEATURE_NO_TITLE);
		TryNewGame.setContentView(R.layout.try_new_game);	
		textRecevezPointGratuit=TryNewGame.findViewById(R.id.textRecevezPointGratuit);
		textRecevezPointGratuit.setTypeface(typeFace);
		
		// These views are looked up only in this branch, so the fields stay null when the fruit
		// game is installed.
		if(!installedFruit){
		textTryNewGame=TryNewGame.findViewById(R.id.textTryNewGame);
		imagepub=TryNewGame.findViewById(R.id.imagepub);
		textFruitAnimaux=TryNewGame.findViewById(R.id.textFruitAnimaux);
		DownloadNow=TryNewGame.findViewById(R.id.DownloadNow);
		CloseTryNewgame=TryNewGame.findViewById(R.id.CloseTryNewgame);
		

		 
		textTryNewGame.setTypeface(typeFace);
		textFruitAnimaux.setTypeface(typeFace);
		DownloadNow.setTypeface(typeFace);
		CloseTryNewgame.setTypeface(typeFace);
		
		// Set before show() so the dialog opens with the custom animation.
		TryNewGame.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		
		TryNewGame.show();
		
		DownloadNow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.selratec.uneimage.fruit.de&hl=fr"));
				startFruitStorePage(intent);

			}
		});
		
		CloseTryNewgame.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				TryNewGame.dismiss();
			}
		});
		 
		}

		// Seeds the file only on first run: when thewords.dat is absent, "1|10" is written, and
		// later launches keep whatever it holds.
		if(!fileExist())
		writeData("1|10");
		
		LetsPlay = findViewById(R.id.letsPlay);
		LetsPlay.setTypeface(typeFace);
		GooglePlayApps=findViewById(R.id.img_moreapp);
		resButton = findViewById(R.id.resetAppButton);
		resButton.setTypeface(typeFace);
		Sound=findViewById(R.id.sound);
		GetCoinButton=findViewById(R.id.GetCoinButton);
		GetCoinButton.setTypeface(typeFace);
		
		// A stored "sound" or "mute" picks the matching icon and is written back. Any other value
		// falls to the last branch, which shows the sound icon and stores "sound", so the key
		// always holds one of the two after this.
		if(spsession.getString("Sound", Sound.getDrawable().toString()).equals("sound"))
		{
			Sound.setImageResource(R.drawable.sound);
			editor = spsession.edit();
			editor.putString("Sound", "sound");
			editor.commit();
		}
		
		else if (spsession.getString("Sound", Sound.getDrawable().toString()).equals("mute")) {
			Sound.setImageResource(R.drawable.mute);
			editor = spsession.edit();
			editor.putString("Sound", "mute");
			editor.commit();
		}
		
		else
			{Sound.setImageResource(R.drawable.sound);
		editor = spsession.edit();
		editor.putString("Sound", "sound");
		editor.commit();
		}
		
		
		img_rateapp.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
		        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri); 
				// NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
				// MULTIPLE_TASK opens it in a separate task; a device with no handler for market:
				// gets the web page in the catch.
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
		        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		        try {
		            startActivity(goToMarket);
		        } catch (ActivityNotFoundException e) {
		            startActivity(new Intent(Intent.ACTION_VIEW, 
		              Uri.parse("http://play.google.com/store/apps/details?id=" 
					+ context.getPackageName())));
				}
			}
		});


        LetsPlay.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
        		// Logs the click before starting the Levels screen.
        		handleEventTrackingAnalytics("Click Jouer", "Click button ==> Levels");


                
                Intent  intgame= new Intent(
                        MainActivity.this, Levels.class);
                startActivity(intgame);


            }

        });
        
        GooglePlayApps.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				// Opens the URL in the play_more_apps string; no catch, unlike the store links.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(getString(R.string.play_more_apps))));
				
			}
		});
        
        resButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder alert = new AlertDialog.Builder(
                        MainActivity.this);

                alert.setTitle(getString(R.string.reset_title));

                alert.setMessage(getString(R.string.reset_msg));

                // Reset puts Coins back to 80, empties the four EnsembleNum sets and sets the four
                // scores to "0". It leaves Sound, RatingOK and CandyCatcherOK as they are, so the
                // rating bonus is not granted again.
                alert.setPositiveButton(getString(R.string.reset_yes), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        Set<String> set = new HashSet<String>();
                        set.clear();
                    	// Re-fetches the preferences and replaces the shared editor, so later
                    	// toggles commit through this one.
                    	spsession=context.getSharedPreferences("session", Context.MODE_PRIVATE);
                    	editor=spsession.edit();
            			editor.putInt("Coins", 80);
                        editor.putStringSet("EnsembleNum1", set);
                        editor.putStringSet("EnsembleNum2", set);
                        editor.putStringSet("EnsembleNum3", set);
                        editor.putStringSet("EnsembleNum4", set);

                        editor.putString("Score1", "0");
                        editor.putString("Score2", "0");
                        editor.putString("Score3", "0");
                        editor.putString("Score4", "0");
                        // commit() writes synchronously, so the reset is stored before the dialog
                        // closes.
                        editor.commit();

                    }
                });

                // Does nothing; tapping it only closes the dialog.
                alert.setNegativeButton(getString(R.string.reset_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });


                alert.show();
            }

        });
        
Sound.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View v) {
				
				// Flips between "sound" and "mute" (a missing key counts as "sound") and swaps the
				// icon to match, using the shared editor set earlier.
				if(spsession.getString("Sound", "sound").equals("sound"))
				{
				Sound.setImageResource(R.drawable.mute);
				editor.putString("Sound", "mute");
				editor.commit();
				}
				
				else 

				{Sound.setImageResource(R.drawable.sound);
				editor.putString("Sound", "sound");
				editor.commit();
				}
				
				
			}
		});
        
        ////////////////////DialogGetCoin//////////////////////
GetCoinDialog = new Dialog(context);
// Same order rule as the first dialog: the window feature is requested before the content view is
// set.
GetCoinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
GetCoinDialog.setContentView(R.layout.get_coin_dialog);

linearbuttondownload=GetCoinDialog.findViewById(R.id.linearbuttondownload);
linearbuttonRating=GetCoinDialog.findViewById(R.id.linearbuttonRating);
Close=GetCoinDialog.findViewById(R.id.Close);

textDownload=GetCoinDialog.findViewById(R.id.textDownload);
textGetCoinDownload=GetCoinDialog.findViewById(R.id.textGetCoinDownload);
textRating=GetCoinDialog.findViewById(R.id.textRating);
textGetCoinRating=GetCoinDialog.findViewById(R.id.textGetCoinRating);
textGetCoinentete=GetCoinDialog.findViewById(R.id.textGetCoinentete);

textGetCoinentete.setTypeface(typeFace);
Close.setTypeface(typeFace);
textDownload.setTypeface(typeFace);
textGetCoinDownload.setTypeface(typeFace);
textRating.setTypeface(typeFace);
textGetCoinRating.setTypeface(typeFace);
////////////////////DialoggetMoreGame//////////////////////
GetMoreGame = new Dialog(context);
GetMoreGame.requestWindowFeature(Window.FEATURE_NO_TITLE);
GetMoreGame.setContentView(R.layout.get_more_game);

textMoreGame=GetMoreGame.findViewById(R.id.textMoreGame);
textDownloadMoreGame=GetMoreGame.findViewById(R.id.textDownloadMoreGame);
textFreeImageCandyCatcher=GetMoreGame.findViewById(R.id.textFreeImageCandyCatcher);
textCoinImageCandyCatcher=GetMoreGame.findViewById(R.id.textCoinImageCandyCatcher);
linearImageCandyCatcher=GetMoreGame.findViewById(R.id.linearImageCandyCatcher);
ImageCandyCatcher=GetMoreGame.findViewById(R.id.ImageCandyCatcher);
CloseMoreGame=GetMoreGame.findViewById(R.id.CloseMoreGame);
imagecheckedMemoryGame=GetMoreGame.findViewById(R.id.imagecheckedMemoryGame);
imagecheckedCandyCatcher=GetMoreGame.findViewById(R.id.imagecheckedCandyCatcher);
imagecheckedGravityFred=GetMoreGame.findViewById(R.id.imagecheckedGravityFred);

textMoreGame.setTypeface(typeFace);
textDownloadMoreGame.setTypeface(typeFace);
textFreeImageCandyCatcher.setTypeface(typeFace);
textCoinImageCandyCatcher.setTypeface(typeFace);
CloseMoreGame.setTypeface(typeFace);
// The entry, its check mark and its bonus all follow the fruit game, though the views and listeners
// are named for the candy catcher.
installed1=appInstalledOrNot("com.selratec.uneimage.fruit.de");

// Only makes the mark visible here; onCreate never hides it.
if (installed1) {
	imagecheckedCandyCatcher.setVisibility(View.VISIBLE);


}




GetCoinButton.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {

			// The animation is set again on each tap, just before show().
			GetCoinDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			GetCoinDialog.show();

	

	}
});

linearbuttondownload.setOnClickListener(new OnClickListener() {

	public void onClick(View arg0) {
		// Opens the more-games dialog and then closes the get-coins dialog, so only one of them
		// stays on screen.
		GetMoreGame.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		
		GetMoreGame.show();
		GetCoinDialog.dismiss();
	}
});

linearbuttonRating.setOnClickListener(new OnClickListener() {

	public void onClick(View arg0) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ context.getPackageName())));
		}
		
		// Pays once: RatingOK defaults to 0, so the first tap stores Coins plus 30 (80 to 110 when
		// Coins was never saved) and sets RatingOK to 1, and later taps only open the store. The
		// coins are added right after the store opens, whatever the user then does there.
		if(spsession.getInt("RatingOK", 0)==0)
		{
		editor.putInt("Coins", spsession.getInt("Coins", 80) + 30);
		editor.putInt("RatingOK", 1);
		editor.commit();
		}
	}
});


// The row and the image button below run the same check: launch the fruit game if it is installed,
// otherwise open its store page.
linearImageCandyCatcher.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		boolean  isInstalled=appInstalledOrNot("com.selratec.uneimage.fruit.de");
		if(!isInstalled){
			Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.selratec.uneimage.fruit.de&hl=fr"));
			startFruitStorePage(intent);
		}
		else {
			
			PackageManager packageManager = getPackageManager();
			Intent LaunchIntent = packageManager.getLaunchIntentForPackage("com.selratec.uneimage.fruit.de");
			startActivity(LaunchIntent);
			
			
		} 
		
	}
});

ImageCandyCatcher.setOnClickListener(new OnClickListener() {

	
	public void onClick(View v) {
		
		boolean  isInstalled=appInstalledOrNot("com.selratec.uneimage.fruit.de");
		if(!isInstalled){
			Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.selratec.uneimage.fruit.de&hl=fr"));
			startFruitStorePage(intent);
		}
		else {
			
			PackageManager packageManager = getPackageManager();
			Intent LaunchIntent = packageManager.getLaunchIntentForPackage("com.selratec.uneimage.fruit.de");
			startActivity(LaunchIntent);
			
			
		} 
	}
});





Close.setOnClickListener(new OnClickListener() {

	public void onClick(View arg0) {
		GetCoinDialog.dismiss();

	}
});

CloseMoreGame.setOnClickListener(new OnClickListener() {

	public void onClick(View arg0) {
		GetMoreGame.dismiss();

	}
});
	}

	/**
	 * The screen name is set before sending, so the screen-view hit is recorded under
	 * "MainActivity".
	 */
	private void handleScreenTrackingAnalytics() {
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker =application.getDefaultTracker();
		mTracker.setScreenName("MainActivity");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	/**
	 * Sets the screen name first, so the event carries the same screen as the screen views, then
	 * sends it with the given category and action.
	 */
	private void handleEventTrackingAnalytics(String category , String action) {
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker =application.getDefaultTracker();
		mTracker.setScreenName("MainActivity");
		mTracker.send(new HitBuilders.EventBuilder().setCategory(category)
				.setAction(action)
				.build());
	}
	/**
	 * Runs again whenever the user comes back, for example from the store, so the install check
	 * and bonus see the current state.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		handleScreenTrackingAnalytics();
		installed1=appInstalledOrNot("com.selratec.uneimage.fruit.de");
		spsession=context.getSharedPreferences("session", Context.MODE_PRIVATE); 
		// A fresh editor here replaces the shared one that the click handlers use.
		editor = spsession.edit();
		
		if(installed1)
		{imagecheckedCandyCatcher.setVisibility(View.VISIBLE);
		
			// The default 3 means no bonus unless an earlier resume found the game missing and
			// stored 0. For example, missing gives 0, then installing and returning gives Coins 80
			// + 50 = 130 and flag 1, and later resumes change nothing.
			if (spsession.getInt("CandyCatcherOK", 3) == 0) {

			editor.putInt("Coins", spsession.getInt("Coins", 80) + 50);
			editor.putInt("CandyCatcherOK", 1);
			editor.commit();
			}
		
		
		}
		else{
			// Stored on every resume while the game is missing, which arms the bonus for the next
			// resume that finds it installed.
			editor.putInt("CandyCatcherOK", 0);
			editor.commit();
			
		}
	}
	
	
	   
	   public boolean isNetworkAvailable(){
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			// getActiveNetworkInfo() returns null when there is no active network, so that case
			// counts as offline.
			return (networkInfo != null && networkInfo.isConnected());
		}
	   
   public void loadadsinterstitiel() { //call the method whenever you want to load ads 
  	 interstitial = new InterstitialAd(this);
         // Each call makes a new ad object with this unit ID and replaces the previous one.
         interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); 

       // ---create an ad request---
       AdRequest adRequest2 = new AdRequest.Builder().build();
       
      

       // ---start loading the ad in the background---
       interstitial.loadAd(adRequest2);
     }
   
   public  void displayInterstitial() {
       // Does nothing when loading has not finished, so an ad appears only after the background
       // load succeeds.
       if (interstitial.isLoaded()) {
           interstitial.show();
       }
   }
	   
	   
	
	
protected void onStop() {
		super.onStop();
		// Ends the Flurry session that onCreate started.
		FlurryAgent.onEndSession(this);
	}


private boolean appInstalledOrNot(String packageName) {
    PackageManager pm = getPackageManager();
    boolean app_installed = false;
    try {
        // Any package the manager knows counts as installed; a NameNotFoundException means it is
        // not.
        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        app_installed = true;
    }
    catch (PackageManager.NameNotFoundException e) {
        app_installed = false;
    }
    return app_installed;
}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

	
	public boolean fileExist() {
		// Same file name that writeData uses, in the app's private files directory.
		File file = new File(getFilesDir() + File.separator + "thewords.dat");
		if (file.exists()) {
			return true;
		} else {
			return false;
		}

	}
	
	
	// Opens the fruit game's store page, or its web page when no store app handles market:
	private void startFruitStorePage(Intent intent) {
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.selratec.uneimage.fruit.de&hl=fr")));
		}
	}

	/**
	 * A failed write closes the stream and deletes the file, so the seed is retried on the next
	 * launch.
	 */
	private void writeData(String dataStr) {
		// try-with-resources closes the writer even when the write fails, and MODE_PRIVATE
		// replaces any earlier contents.
		try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					openFileOutput("thewords.dat", Context.MODE_PRIVATE))) {
			outputStreamWriter.write(dataStr);
		} catch (IOException e) {
			deleteFile("thewords.dat");
		}
	}

	// Back closes the activity; other keys get the default handling
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Returning true marks Back as handled, so the default handling does not run on top of
		// finish().
		return true;
	}

}
