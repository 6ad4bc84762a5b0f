/*
 * Shows a full-screen, title-less screen with one centred white text taken from the launching
 * intent. When the intent carries a positive delay, a CountDownTimer sets RESULT_OK with an extra
 * named by the stored "removing" preference and then closes the screen. On creation it also copies
 * the "bent" preference into "medical", the marker that steering.onResume compares with its own
 * "bent" value, so returning to steering from here keeps that screen open.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class heap extends Activity {

    /**
     * Milliseconds before the screen closes itself; 0 or less means it never closes on its own.
     */
    long delay;
    String text;
    SharedPreferences prefs;
    String resultKey;
    Bundle extras;
    CountDownTimer countdown;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no extras, delay stays 0, so no timer starts and the screen stays until the user
        // leaves. The text is then empty.
        extras = getIntent().getExtras();
        if (extras == null) {
            delay=0;
            text = "";
        } else {
            // getLong returns 0 when "rutgers" is absent, which also leaves the timer off.
            delay=extras.getLong("rutgers");
            text= extras.getString("blazer");
        }


       prefs = getSharedPreferences("latex", MODE_PRIVATE);
        resultKey=prefs.getString("removing","");
        prefs.edit().putString("medical",prefs.getString("bent","")).apply();

        // Both window calls must run before setContentView below, because requesting a window
        // feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);


        RelativeLayout layout = new RelativeLayout(this);
        TextView tv = new TextView(this);



        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(layoutParams);

        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(tv, params);
        setContentView(layout);



        if (delay>0) {
            // close after the given delay and hand the result key back to the caller
            countdown = new CountDownTimer(delay, delay) {

                public void onTick(long millisUntilFinished) {


                }

                public void onFinish() {

                    Intent intentN=new Intent();
                    // Only the extra's name carries information; its value is always the empty
                    // string.
                    intentN.putExtra(resultKey,"");
                    setResult(RESULT_OK,intentN);
                    finish();


                }
            }.start();
        }



    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from calling setResult and finish after destruction;
        // countdown stays null when delay was not positive.
        if (countdown != null)
            countdown.cancel();

        super.onDestroy();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
