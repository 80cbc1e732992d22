/*
 * Shows a level-select screen for four levels, built from the "session" SharedPreferences:
 * per-level string sets "EnsembleNum1" to "EnsembleNum4", whose size counts found words out of 20,
 * string scores "Score1" to "Score4", and an int coin total. onCreate binds the views, applies the
 * asset font, starts analytics, Flurry and the banner ad, then paints progress and lock state;
 * onResume repeats the painting so changes saved by a level activity appear on return. A level's
 * box unlocks (enabled, red background) once the previous level's set holds at least 10 entries
 * and turns green when its own set holds exactly 20. Tapping an enabled box logs an analytics
 * event and starts the matching level activity.
 */
package com.selratec.uneimage.poisson.de;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashSet;
import java.util.Set;

/**
 * Suppresses lint's API-level check, which would otherwise flag calls such as View.setBackground
 * that need a newer platform version than the minimum.
 */
@SuppressLint("NewApi")
public class Levels extends Activity {
	
    //admob
  	private InterstitialAd interstitial;
  	/**
  	 * Banner view from the layout; it gets one request, built and loaded in onCreate.
  	 */
  	AdView adViewLevels;
  	AdRequest adRequest2;
  	AdRequest adRequestadViewLevels;
  	
	TextView coins_txt;
	TextView textLevel1;
	TextView textLevel2;
	TextView textLevel3;
	TextView textLevel4;
	
	TextView textpourcentage1;
	TextView textpourcentage2;
	TextView textpourcentage3;
	TextView textpourcentage4;
	
	TextView textword1;
	TextView textword2;
	TextView textword3;
	TextView textword4;
	
	TextView textscore1;
	TextView textscore2;
	TextView textscore3;
	TextView textscore4;
	
	RelativeLayout relativeLayout1;
	RelativeLayout relativeLevel1;
	RelativeLayout relativeLevel2;
	RelativeLayout relativeLevel3;
	RelativeLayout relativeLevel4;
	
	TextView textLevels;
	Animation animTranslate;
	Context context;
	Button buttonReturn;
	/**
	 * Scratch value reused for each level's percentage; after painting it holds level 4's value.
	 */
	Float pourcentage;
	
	//Set
	Set set;
	
	//sharedpreference
	SharedPreferences spsession;
	
	/**
	 * Scratch holder for whichever box background is being applied.
	 */
	Drawable drawable;
	//ressources
	Resources res;
	
	//Google analitycs
	Tracker mTracker;
	  
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.levels);
    	
    	//Google Analytics
      	handleScreenTrackingAnalytics();
      	
    	//Flurry
 		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
 		// Paired with onEndSession in onStop.
 		FlurryAgent.onStartSession(this);
 		
 		//admob
 		adViewLevels = findViewById(R.id.adViewLevels);
 	    adRequestadViewLevels = new AdRequest.Builder().build();
 	    adViewLevels.loadAd(adRequestadViewLevels);
		
		// Must be set before the animation, font and preference lookups below, and before
		// onResume, which also reads it.
		context = this;
		
		relativeLevel1 = findViewById(R.id.relativeLevel1);
		relativeLevel2 = findViewById(R.id.relativeLevel2);
		relativeLevel3 = findViewById(R.id.relativeLevel3);
		relativeLevel4 = findViewById(R.id.relativeLevel4);
		
		relativeLayout1 = findViewById(R.id.relativeLayout1);
		
		animTranslate = AnimationUtils.loadAnimation(context,R.anim.anim_translate_entete);
		// Slides the header block in each time the activity is created.
		relativeLayout1.startAnimation(animTranslate);
		
		coins_txt= findViewById(R.id.coins_txt);
		textLevels= findViewById(R.id.textLevels);
		textLevel1= findViewById(R.id.textLevel1);
		textLevel2= findViewById(R.id.textLevel2);
		textLevel3= findViewById(R.id.textLevel3);
		textLevel4= findViewById(R.id.textLevel4);
		
		textword1= findViewById(R.id.textword1);
		textscore1= findViewById(R.id.textscore1);
		textword2= findViewById(R.id.textword2);
		textscore2= findViewById(R.id.textscore2);
		textword3= findViewById(R.id.textword3);
		textscore3= findViewById(R.id.textscore3);
		textword4= findViewById(R.id.textword4);
		textscore4= findViewById(R.id.textscore4);
		
		buttonReturn = findViewById(R.id.buttonReturn);
		
		textpourcentage1 = findViewById(R.id.textpourcentage1);
		textpourcentage2 = findViewById(R.id.textpourcentage2);
		textpourcentage3 = findViewById(R.id.textpourcentage3);
		textpourcentage4 = findViewById(R.id.textpourcentage4);
		
	   	  // The font file must exist in the app's assets for this call to succeed; the same
	   	  // Typeface object is shared by every label below.
	   	  Typeface typeFace=Typeface.createFromAsset(context.getAssets(), "FORTE.TTF");
	   	  textLevels.setTypeface(typeFace);
		  textLevel1.setTypeface(typeFace);
		  textLevel2.setTypeface(typeFace);
		  textLevel3.setTypeface(typeFace);
		  textLevel4.setTypeface(typeFace);
		  
		  textword1.setTypeface(typeFace);
		  textscore1.setTypeface(typeFace);
		  textword2.setTypeface(typeFace);
		  textscore2.setTypeface(typeFace);
		  textword3.setTypeface(typeFace);
		  textscore3.setTypeface(typeFace);
		  textword4.setTypeface(typeFace);
		  textscore4.setTypeface(typeFace);
		  
		  textpourcentage1.setTypeface(typeFace);
		  textpourcentage2.setTypeface(typeFace);
		  textpourcentage3.setTypeface(typeFace);
		  textpourcentage4.setTypeface(typeFace);
		  
		  
	   //Initialisation du Set
	   set = new HashSet();		  
				   
	   //sauvegarde de donnée
	   spsession=context.getSharedPreferences("session", Context.MODE_PRIVATE);
	   // Falls back to 80 coins when nothing has been saved yet.
	   coins_txt.setText(String.valueOf(spsession.getInt("Coins", 80)));
	   
	   //recuperation de la ressource
	   res = getResources();
	   
	   //desactiver relativeLevel2, 3 et 4
	   relativeLevel2.setEnabled(false);
	   // Level 1 is left enabled; levels 2 to 4 start locked and are unlocked only by the
	   // threshold checks below.
	   relativeLevel3.setEnabled(false);
	   relativeLevel4.setEnabled(false);
	   
	   // The word count is the number of strings in the level's saved set, shown over the fixed
	   // total of 20.
	   textword1.setText("Wort:\n"+String.valueOf(spsession.getStringSet("EnsembleNum1", set).size())+"/20");
	   textword2.setText("Wort:\n"+String.valueOf(spsession.getStringSet("EnsembleNum2", set).size())+"/20");
	   textword3.setText("Wort:\n"+String.valueOf(spsession.getStringSet("EnsembleNum3", set).size())+"/20");
	   textword4.setText("Wort:\n"+String.valueOf(spsession.getStringSet("EnsembleNum4", set).size())+"/20");
	   
	   // Scores are stored as strings and shown as saved, with "0" when missing.
	   textscore1.setText("Ergebnis:\n"+String.valueOf(spsession.getString("Score1", "0")));
	   textscore2.setText("Ergebnis:\n"+String.valueOf(spsession.getString("Score2", "0")));
	   textscore3.setText("Ergebnis:\n"+String.valueOf(spsession.getString("Score3", "0")));
	   textscore4.setText("Ergebnis:\n"+String.valueOf(spsession.getString("Score4", "0")));
	  
	   // The float cast applies to the set size, so the division keeps its fraction: 7 entries
	   // give 7/20 = 0.35, times 100 = 35.0, rounded to 35%. With integer division 7/20 would be 0
	   // and show 0%.
	   pourcentage = (float)spsession.getStringSet("EnsembleNum1", set).size()/20*100;
	   textpourcentage1.setText(String.valueOf(Math.round(pourcentage))+"%");
	   
	   pourcentage = (float)spsession.getStringSet("EnsembleNum2", set).size()/20*100;
	   textpourcentage2.setText(String.valueOf(Math.round(pourcentage))+"%");
	   
	   pourcentage = (float)spsession.getStringSet("EnsembleNum3", set).size()/20*100;
	   textpourcentage3.setText(String.valueOf(Math.round(pourcentage))+"%");
	   
	   pourcentage = (float)spsession.getStringSet("EnsembleNum4", set).size()/20*100;
	   textpourcentage4.setText(String.valueOf(Math.round(pourcentage))+"%");
	   
	   //validation niveau1
	   if(spsession.getStringSet("EnsembleNum1", set).size()==20){
		   drawable = res.getDrawable(R.drawable.boxlevelgreen);
		   relativeLevel1.setBackground(drawable);
	   }
	   
	   //activation niveau 2
	   if(spsession.getStringSet("EnsembleNum1", set).size()>=10){
		   drawable = res.getDrawable(R.drawable.boxlevelred);
		   relativeLevel2.setBackground(drawable);
		   relativeLevel2.setClickable(true);
		   relativeLevel2.setEnabled(true);
	   }
	   
	   //validation niveau2
	   if(spsession.getStringSet("EnsembleNum2", set).size()==20){
		   drawable = res.getDrawable(R.drawable.boxlevelgreen);
		   relativeLevel2.setBackground(drawable);
	   }
	   
	   //activation niveau 3
	   if(spsession.getStringSet("EnsembleNum2", set).size()>=10){
		   drawable = res.getDrawable(R.drawable.boxlevelred);
		   relativeLevel3.setBackground(drawable);
		   relativeLevel3.setClickable(true);
		   relativeLevel3.setEnabled(true);
	   }
	   
	   //validation niveau3
	   if(spsession.getStringSet("EnsembleNum3", set).size()==20){
		   drawable = res.getDrawable(R.drawable.boxlevelgreen);
		   relativeLevel3.setBackground(drawable);
	   }
	   
	   //activation niveau 4
	   if(spsession.getStringSet("EnsembleNum3", set).size()>=10){
		   drawable = res.getDrawable(R.drawable.boxlevelred);
		   relativeLevel4.setBackground(drawable);
		   relativeLevel4.setClickable(true);
		   relativeLevel4.setEnabled(true);
	   }
	   
	   //validation niveau4
	   if(spsession.getStringSet("EnsembleNum4", set).size()==20){
		   drawable = res.getDrawable(R.drawable.boxlevelgreen);
		   relativeLevel4.setBackground(drawable);
	   }
	   
	   // Level 1 has no enabled check, so it can always be started.
	   relativeLevel1.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View v) {
					
                   //Google analitycs
                	handleEventTrackingAnalytics("Click Level1","Click button ==> Level1");
					
					Intent intgame = new Intent(Levels.this, Level1.class);
	        	    startActivity(intgame);
	        	}
	        });
	   
	   relativeLevel2.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View v) {
	        		
	        		//Test
	        		if(relativeLevel2.isEnabled()){
	        			
	        			 //Google analitycs
	                	handleEventTrackingAnalytics("Click Level2","Click button ==> Level2");
	        			
					    Intent intgame = new Intent(Levels.this, Level2.class);
	        	        startActivity(intgame);	
	        		}
	        	}
	        });
	   
	   relativeLevel3.setOnClickListener(new View.OnClickListener() {
		   public void onClick(View v) {
			   
			   //Test
	       		if(relativeLevel3.isEnabled()){
	       			
	       		     //Google analitycs
	               	handleEventTrackingAnalytics("Click Level3","Click button ==> Level3");
	       			
	       			 Intent intgame = new Intent(Levels.this, Level3.class);
	                 startActivity(intgame);
	       		}
	       	}
	   });
	   
		   relativeLevel4.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   
				   //Test
		       		if(relativeLevel4.isEnabled()){
		       			
		       		        //Google analitycs
		                 	handleEventTrackingAnalytics("Click Level4","Click button ==> Level4");
		       			
		       			 Intent intgame = new Intent(Levels.this, Level4.class);
		                 startActivity(intgame);
		       		}
		       	}
		   });
	   
	   // Delegates to the standard back handling, which finishes this activity.
	   buttonReturn.setOnClickListener(new View.OnClickListener()
       {


		@Override
		public void onClick(View view) {
			onBackPressed();
		}
      });
   
	}
    
    /**
     * Casting requires the manifest's application class to be AnalyticsApplication. Because this
     * runs in both onCreate and onResume, a fresh launch sends two screen views.
     */
    private void handleScreenTrackingAnalytics() {
        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
  
        // Send a screen view.
        mTracker.setScreenName("Levels");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
      }
     
      /**
       * The screen name set on the tracker stays on later hits, so each event is reported under
       * "Levels".
       */
      private void handleEventTrackingAnalytics(String category, String action) {
        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
  
        // Send an event.
        mTracker.setScreenName("Levels");
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
      }
    
    /**
     * Ends the Flurry session that onCreate started.
     */
    @Override
 	protected void onStop() {
 		super.onStop();
 		FlurryAgent.onEndSession(this);
 	}
    
    /**
     * Repeats onCreate's painting with fresh preference values. It only ever unlocks or recolours:
     * nothing here re-locks a box or restores its original background, so a box keeps its last
     * state for the life of this activity instance.
     */
    @Override
	public void onResume() {
		super.onResume();

		//Google Analytics
      	handleScreenTrackingAnalytics();
		
		//sharedpreference
         spsession=context.getSharedPreferences("session", Context.MODE_PRIVATE);
		 coins_txt.setText(String.valueOf(spsession.getInt("Coins", 80)));
		 
		 //recuperation de la ressource
		   res = getResources();
		 
		   textword1.setText("Wort:\n"+String.valueOf(spsession.getStringSet("EnsembleNum1", set).size())+"/20");
		   textword2.setText("Wort:\n"+String.valueOf(spsession.getStringSet("EnsembleNum2", set).size())+"/20");
		   textword3.setText("Wort:\n"+String.valueOf(spsession.getStringSet("EnsembleNum3", set).size())+"/20");
		   textword4.setText("Wort:\n"+String.valueOf(spsession.getStringSet("EnsembleNum4", set).size())+"/20");
		   
		   textscore1.setText("Ergebnis:\n"+String.valueOf(spsession.getString("Score1", "0")));
		   textscore2.setText("Ergebnis:\n"+String.valueOf(spsession.getString("Score2", "0")));
		   textscore3.setText("Ergebnis:\n"+String.valueOf(spsession.getString("Score3", "0")));
		   textscore4.setText("Ergebnis:\n"+String.valueOf(spsession.getString("Score4", "0")));
		  
		   
		   // Same formula as in onCreate: for example, 20 entries give 20/20*100 = 100%.
		   pourcentage = (float)spsession.getStringSet("EnsembleNum1", set).size()/20*100;
		   textpourcentage1.setText(String.valueOf(Math.round(pourcentage))+"%");
		   
		   pourcentage = (float)spsession.getStringSet("EnsembleNum2", set).size()/20*100;
		   textpourcentage2.setText(String.valueOf(Math.round(pourcentage))+"%");
		   
		   pourcentage = (float)spsession.getStringSet("EnsembleNum3", set).size()/20*100;
		   textpourcentage3.setText(String.valueOf(Math.round(pourcentage))+"%");
		   
		   pourcentage = (float)spsession.getStringSet("EnsembleNum4", set).size()/20*100;
		   textpourcentage4.setText(String.valueOf(Math.round(pourcentage))+"%");
		   
		   //validation niveau1
		   if(spsession.getStringSet("EnsembleNum1", set).size()==20){
			   drawable = res.getDrawable(R.drawable.boxlevelgreen);
			   relativeLevel1.setBackground(drawable);
		   }
		   
		   //activation niveau 2
		   if(spsession.getStringSet("EnsembleNum1", set).size()>=10){
			   drawable = res.getDrawable(R.drawable.boxlevelred);
			   relativeLevel2.setBackground(drawable);
			   relativeLevel2.setClickable(true);
			   relativeLevel2.setEnabled(true);
		   }
		   
		   //validation niveau2
		   if(spsession.getStringSet("EnsembleNum2", set).size()==20){
			   drawable = res.getDrawable(R.drawable.boxlevelgreen);
			   relativeLevel2.setBackground(drawable);
		   }
		   
		   //activation niveau 3
		   if(spsession.getStringSet("EnsembleNum2", set).size()>=10){
			   drawable = res.getDrawable(R.drawable.boxlevelred);
			   relativeLevel3.setBackground(drawable);
			   relativeLevel3.setClickable(true);
			   relativeLevel3.setEnabled(true);
		   }
		   //validation niveau3
		   if(spsession.getStringSet("EnsembleNum3", set).size()==20){
			   drawable = res.getDrawable(R.drawable.boxlevelgreen);
			   relativeLevel3.setBackground(drawable);
		   }
		   
		   //activation niveau 4
		   if(spsession.getStringSet("EnsembleNum3", set).size()>=10){
			   drawable = res.getDrawable(R.drawable.boxlevelred);
			   relativeLevel4.setBackground(drawable);
			   relativeLevel4.setClickable(true);
			   relativeLevel4.setEnabled(true);
		   }
		   
		   //validation niveau4
		   if(spsession.getStringSet("EnsembleNum4", set).size()==20){
			   drawable = res.getDrawable(R.drawable.boxlevelgreen);
			   relativeLevel4.setBackground(drawable);
		   }
	}
    
  //Bouton back
  	@Override
   	  public boolean onKeyDown(int keyCode, KeyEvent event) {

   	    // The back key finishes the activity directly; every other key gets the default handling.
   	    switch (keyCode) {
   	    case KeyEvent.KEYCODE_BACK:
   	      finish();  
   	      break;  
   	    default:
   	      // Other keys, such as volume, get the default handling.
   	      return super.onKeyDown(keyCode, event);
   	    }
   	    // Returning true marks the back key as consumed, so the default back handling does not
   	    // also run.
   	    return true;
   	  }
}
