package com.selratec.uneimage.poisson.de;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class SplashActivity extends Activity {
	
	ImageView img_logo;
	Thread splashTread;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        // Waits about 2 seconds in 100 ms steps before opening MainActivity, unless the screen is
        // destroyed first.
        splashTread = new Thread() { 
        	
            public void run() { 
                try { 
                    int waited = 0; 
                    while(waited < 2000) { 
                        sleep(100); 
                        waited += 100; 
                    } 

                    Intent i = new Intent(getApplicationContext(), MainActivity.class); 
                    startActivity(i); 

                    finish();
                    
                } catch (InterruptedException e) {
                    // Interrupted by onDestroy: the user has left, so MainActivity is not opened.
                }

            } 
        }; 


        splashTread.start(); 

        

    }

    @Override
    protected void onDestroy() {
        splashTread.interrupt();
        super.onDestroy();
    }

}
