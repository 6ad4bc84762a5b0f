package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen screen showing centred white text from extra "blazer". When extra "rutgers" is above
 * 0, it closes itself after that many milliseconds.
 */
public class heap extends Activity {

    long trips;
    String fires;
    SharedPreferences darren;
    String maximize;
    Bundle gasoline;
    CountDownTimer countdown;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no extras, trips stays 0, so no timer starts and the screen stays until the user
        // leaves. The text is then empty.
        gasoline = getIntent().getExtras();
        if (gasoline == null) {
            trips=0;
            fires = "";
        } else {
            trips=gasoline.getLong("rutgers");
            fires= gasoline.getString("blazer");
        }


       darren = getSharedPreferences("latex", 0);
        maximize=darren.getString("removing","");
        // Copying "bent" into "medical" makes steering.onResume accept the return, because its
        // printable value is read from "bent".
        darren.edit().putString("medical",darren.getString("bent","")).apply();

        // Both window calls must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);


        RelativeLayout layout = new RelativeLayout(this);
        TextView tv = new TextView(this);



        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(layoutParams);

        tv.setText(fires);
        // Unit 2 is scaled pixels, so the text is 20sp.
        tv.setTextSize(2,20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        layout.addView(tv, params);
        setContentView(layout);



        if (trips>0) {
            // close after the given delay and hand the result key back to the caller
            countdown = new CountDownTimer(trips, trips) {

                public void onTick(long millisUntilFinished) {


                }

                // The result's extra name is the "removing" value with an empty string as its
                // value.
                public void onFinish() {

                    Intent intentN=new Intent();
                    intentN.putExtra(maximize,"");
                    setResult(RESULT_OK,intentN);
                    finish();


                }
            }.start();
        }



    }

    @Override
    protected void onDestroy() {
        if (countdown != null)
            countdown.cancel();

        super.onDestroy();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
