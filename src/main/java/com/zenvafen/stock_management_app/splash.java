/*
 * Shows a full-screen splash layout for about 1.5 seconds on a background thread, then opens the
 * currency picker until a currency has been chosen, and MainActivity after that. The choice rests
 * on the "firstclick" flag that ListAdapter1 sets in the "currencyfile" preferences.
 */
package com.zenvafen.stock_management_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class splash extends AppCompatActivity {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    boolean firstclick;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is set up before setContentView, as window features must be requested before
        // content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        getSupportActionBar().hide();
        pref = getApplicationContext().getSharedPreferences("currencyfile", MODE_PRIVATE);
        editor = pref.edit();
        // Read once here, before the timer starts; the thread uses this saved value.
        firstclick= pref.getBoolean("firstclick",false);
        Log.e("firstclick", String.valueOf(firstclick));
        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if(!firstclick)
                    {
                        Log.e("firstclick111", String.valueOf(firstclick));
                        Intent i = new Intent(splash.this, select_currency.class);
                        startActivity(i);
                    }else {
                        Intent intent = new Intent(splash.this, MainActivity.class);
                        startActivity(intent);
                    }}
            }
        };
        timer.start();
    }
}
