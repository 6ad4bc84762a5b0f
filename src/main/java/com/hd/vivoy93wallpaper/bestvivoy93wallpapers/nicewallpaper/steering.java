/*
 * Runs a screen whose three buttons lead out of the app, into an ad or straight to finish, with
 * every text and threshold read from the "latex" preferences and from a Gson Config stored there
 * under "textures". onCreate computes gates from coke's daily impression and click counts, the
 * "capitalism", "claiming" and "jayaprakash" preferences and the Config, then may show an ad for
 * placement minerals, show a rating bar and preload an ad for placement youths. The "medical"
 * preference works as a marker: code writes optic, tension or another value before control leaves,
 * and from the second onResume on, an unexpected value closes the screen. Call coke.init before
 * any other coke call.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class steering extends Activity {
    /**
     * Opened as "latex", the same file heap writes to; it is fetched again after some writes so
     * later reads use a fresh handle.
     */
    SharedPreferences darren;

    String optic;
    String minerals;

    String attribute;
    String tension;
    SharedPreferences.Editor prepaid;

    String abhiraj;
    String ubuntu;
    String chalk;
    String nato;
    String thanked;

    String klein;
    String leon;
    String towels;

    String usaid;

    String brent;

    String murali;
    String expire;

    String dine;
    String proto;
    String boogie;
    String creamy;
    String scar;

    String youths;
    String printable;
    long advises;
    long orgasms;

    long bang;
    long improved;
    long plants;

    Config k;
    /**
     * Local copies of the "capitalism" and "claiming" counters, raised together with the stored
     * values so checks made later on this screen see the new counts.
     */
    long indirectly;
    long guard;

    String teenagers;
    int baggage;
    /**
     * Counts onResume calls; the first call, which follows onCreate, skips the marker check.
     */
    long dolphins=0;

    private InterstitialAd paula;

    Button bibles;
    Button substance;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        k=new Config();
         darren=getSharedPreferences("latex",0);
        optic =darren.getString("races","");
        minerals =darren.getString("soldiers","");
        youths=darren.getString("consortium","");
        printable=darren.getString("bent","");
        attribute=darren.getString("newsfeed","");
        tension=darren.getString("launches","");
        abhiraj =darren.getString("postnuke","");
        ubuntu= darren.getString("emphasized","");
        chalk= darren.getString("thought","");
        nato= darren.getString("kart","");
        thanked="";
        teenagers=darren.getString("som","");
        klein=darren.getString("showtimes","");
        leon= darren.getString("skyline","");
        towels= darren.getString("seed","");
        usaid= darren.getString("tanks","");
        brent= darren.getString("nibodh","");

        murali= darren.getString("jeanne","");
        expire= darren.getString("glassware","");

        dine= darren.getString("mentions","");
        proto= darren.getString("abused","");
        boogie=darren.getString("tobacco","");
        creamy= darren.getString("nishanath","");
        scar= darren.getString("colleague","");
        // Integer.parseInt throws NumberFormatException unless "pulp", or creamy when "pulp" is
        // absent, holds a decimal int; the result is used as intent flags in welsh.
        baggage=Integer.parseInt(darren.getString("pulp",creamy));

        // Writing optic here makes the marker hold an accepted value when onResume runs.
        darren.edit().putString("medical", optic).apply();

        String jsonText2 = darren.getString("textures","");
        dolphins=0;
        Gson gson22= new Gson();
        // Requires "textures" to hold a JSON object, since the next field access needs a non-null
        // Config.
        Config  m2 = gson22.fromJson(jsonText2,Config.class);


        advises=darren.getLong("hubbard",0);
        orgasms=darren.getLong("refuse",0);

        bang=darren.getLong("shall",0);
        improved= darren.getLong("stopped",0);
        plants= darren.getLong("prompt",0);

        indirectly= darren.getLong("capitalism",0);
        guard= darren.getLong("claiming",0);



        setContentView(R.layout.ebook);

        bibles=findViewById(R.id.reich);
        bibles.setText(darren.getString("nations",""));
        substance=findViewById(R.id.economists);
        substance.setText(darren.getString("consult",""));

        bibles.setOnClickListener(new welsh(this));


        substance.setOnClickListener(new gold(this));

        Button substance1=findViewById(R.id.dwellings);
        final RatingBar ratingBar = findViewById(R.id.carolina);
        ratingBar.setVisibility(View.GONE);

        substance1.setOnClickListener(new camcorders(this));

        // ConfigLine always receives a string, never null.
        if (m2.numeric31==null) m2.numeric31="";
        coke.init(this);
        ConfigLine line=new ConfigLine(m2.numeric31);
        boolean rangoli=false;



        // rangoli is true only when both coke counts are under their limits, "capitalism" is 0,
        // "jayaprakash" is true and coke.shouldShow passes.
        if ((coke.impressionsToday(this, minerals)>=line.impressionCap||coke.clicksToday(this,minerals)>=line.clickCap) ||(darren.getLong("capitalism",0)>=1)||(darren.getBoolean("jayaprakash",false)==false)||(coke.shouldShow(this,minerals,line.firstView, line.frequency,line.requestCap)==false))
            {  rangoli=false;
        }
            else rangoli=true;

        // The rating path needs no minerals ad this time, no abhiraj impression today,
        // "capitalism" still 0 and fewer than 5 counted "claiming" rounds.
        if ( (coke.impressionsToday(this, abhiraj)==0)&&rangoli==false&&indirectly<1&&guard<5)
        {((TextView)findViewById(R.id.ceramics)).setText(darren.getString("nagarjun",""));
            ratingBar.setVisibility(View.VISIBLE);//make visible for this condition.
            String jsonText = darren.getString("textures","");
            Gson gson2= new Gson();
             Config  m1 = gson2.fromJson(jsonText,Config.class);



            if (m1.numeric32==null) m1.numeric32="";
            ConfigLine preloadLine=new ConfigLine(m1.numeric32);
            // show only one centred button and count how often this was done
            if ((darren.getBoolean("jayaprakash",false)==false||coke.impressionsToday(this, abhiraj)==0)&&(advises+orgasms) >m1.ibiza&&m1.hottest.equals(scar)||(bang+improved)>15&&((advises+orgasms)>(1)))  {((Button)findViewById(R.id.economists)).setVisibility(View.GONE);
                Button substance2=findViewById(R.id.reich);
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) substance2.getLayoutParams();
                // A rule value of 0 removes ALIGN_PARENT_RIGHT, so the remaining button can centre
                // itself.
                rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                rp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                substance2.setLayoutParams(rp);
           // Raising "claiming" and guard together means that after five such rounds guard reaches
           // 5 and the rating path is skipped.
           prepaid=darren.edit();prepaid.putLong("claiming",darren.getLong("claiming",0)+1);prepaid.apply();darren=getSharedPreferences("latex",0);
            guard=guard+1;}
        }else {((TextView)findViewById(R.id.ceramics)).setText(darren.getString("australia",""));
        }

        TextView substance2=findViewById(R.id.hygiene);substance2.setText(darren.getString("gloryhole",""));
        substance2=findViewById(R.id.nurses);substance2.setText(darren.getString("medline",""));


        if (rangoli)
        {
            coke.setAdType(line.adType);
        // Called only when every gate in the test above passed for minerals.
        coke.loadAndShow(line.unitId,this,line.unlock,minerals);
}
            if (m2.numeric32==null) m2.numeric32="";
        ConfigLine preloadLine=new ConfigLine(m2.numeric32);
             // Reset so the youths test starts from false regardless of the minerals result.
             rangoli=false;
        // Same test as above, but for youths and without coke.shouldShow.
        if ( (coke.impressionsToday(this, youths)>=preloadLine.impressionCap||coke.clicksToday(this, youths)>=preloadLine.clickCap) ||(darren.getLong("capitalism",0)>=1)||(darren.getBoolean("jayaprakash",false)==false))
        { }
        else rangoli=true;
        if (rangoli) {
            coke.setAdType(preloadLine.adType);
            // Preloads the ad that gold shows when its button is pressed.
            coke.preload(preloadLine.unitId, this, youths);
        }


    }

    @Override
    protected void onDestroy() {
        darren=getSharedPreferences("latex",0);
        // Leaves optic in the marker so any later check starts from an accepted value.
        darren.edit().putString("medical", optic).apply();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        dolphins=dolphins+1;

        boolean felt=(dolphins>(1));

        if (dolphins>1) {
            if (dolphins>1){
        darren=getSharedPreferences("latex",0);
            // Accepted "medical" values are printable, optic, or attribute when coke.shownPlacement
            // equals minerals. Any other value, such as tension written before an external launch,
            // closes the screen.
            if ((darren.getString("medical","").equals(printable))){felt=true;}
                else
            if ((darren.getString("medical","").equals(attribute)))
                    {if (coke.shownPlacement.equals(minerals))felt=true;else
                {felt=false;}}else

            if ((darren.getString("medical","").equals(optic))){felt=true;}
            else felt=false;

    }else felt=false;
        // The screen stays, so the youths ad is prepared again for the gold button.
        if (felt) {
            String jsonText1 = darren.getString("textures","");
            Config  m2 = new Gson().fromJson(jsonText1,Config.class);
            if (m2.numeric32==null) {m2.numeric32="";}
            ConfigLine line=new ConfigLine(m2.numeric32);
            boolean rangoli=false;

            if ( (coke.impressionsToday(this, youths)>=line.impressionCap||coke.clicksToday(this, youths)>=line.clickCap)||(darren.getLong("capitalism",0)>=1)||(darren.getBoolean("jayaprakash",false)==false))
            { rangoli=false; }
            else rangoli=true;

            if (rangoli) {
                // A ready preload for another placement is released and replaced; when nothing is
                // ready, a new preload starts.
                if (coke.isPreloadReady(this)) {
                    if (!coke.preloadPlacement.equals(youths) ){
                        coke.release(this);
                        coke.setAdType(line.adType);
                        coke.preload(line.unitId, this, youths);
                    }
                } else {coke.setAdType(line.adType);coke.preload(line.unitId, this, youths);}
            }

        }
        // Both branches reset the marker to optic, so the next resume passes unless something
        // overwrites it first.
        if (!felt){
            darren.edit().putString("medical",optic).apply();
            finish();
        }
        else {darren.edit().putString("medical",optic).apply();}
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result is passed on unchanged to coke.handleResult.
        coke.handleResult(requestCode,resultCode,intent);
    }



    // opens the link in the configured app if installed, otherwise through the fallback address
    public void ceremony(Context context, String url
    )
    {
        // Builds the link as expire + url and asks which activities can view it.
        Intent ix = new Intent(Intent.ACTION_VIEW, Uri.parse(expire+ url));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(ix, 0);
        boolean b=false;
        for (ResolveInfo info : infos) {
            // Only a resolver whose package equals nato is targeted; the flags start it in its own
            // task and clear activities above it there.
            if (info.activityInfo.applicationInfo.packageName.equals(nato))
            {
                ActivityInfo activityInfo = info.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                ix.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ix.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ix.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ix.setComponent(componentName);
                context.startActivity(ix);
                b=true;  break;

            }
        }
        // Without a match, dine + url goes to any viewer; if none exists this throws
        // ActivityNotFoundException, which welsh catches.
        if (b==false) {context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dine+ url)));}
    }

    /**
     * Handles the economists button: shows the preloaded youths ad when allowed, otherwise closes
     * the screen.
     */
    class gold implements View.OnClickListener {


        final steering barn;

        gold(steering steering) {

            barn = steering;

        }

        public void onClick(View v) {


            // The Config is parsed again on each click, so the gate uses the stored values as they
            // are at click time.
            String jsonText1 = darren.getString("textures","");

            Gson gson22= new Gson();
            Config  m2 = gson22.fromJson(jsonText1,Config.class);
            if (m2.numeric32==null) {m2.numeric32="";}
            ConfigLine line=new ConfigLine(m2.numeric32);
            boolean rangoli=false;

            if ( (coke.impressionsToday(barn, youths)>=line.impressionCap||coke.clicksToday(barn, youths)>=line.clickCap)||(darren.getLong("capitalism",0)>=1)||(darren.getBoolean("jayaprakash",false)==false)||(coke.shouldShow(barn,youths,line.firstView, line.frequency,line.requestCap)==false))
            { rangoli=false;  }
            else rangoli=true;

            // Without both rangoli and coke.isPreloadReady, this button just closes the screen.
            if (rangoli&&coke.isPreloadReady(barn))
            {coke.showPreload(barn, line.unlock, youths);}else
            {
                barn.finish();
            }




        }
    }

    /**
     * Handles the reich button, choosing between the rating link and another destination.
     */
    class welsh implements View.OnClickListener {


        final steering exec;

        welsh(steering steering) {
            exec=steering;


        }

        /**
         * The field initializer runs when welsh is built in onCreate, after darren is set, so this
         * Config is a snapshot taken at that point.
         */
        Config shankha = new Gson().fromJson(darren.getString("textures",""),Config.class);
        public void onClick(View v) {
                // This branch runs when the rating path is closed: an abhiraj impression today,
                // "capitalism" at least 1, or five or more "claiming" rounds.
                if ( (coke.impressionsToday(exec, abhiraj)!=0)||exec.indirectly>=1||exec.guard>=5)
                {

                // Grouping is (even sum && cigars equals ubuntu) || cigars equals chalk; with
                // advises+orgasms = 3 and cigars equal to ubuntu, the test fails and
                // WallpaperActivity opens instead.
                if (((exec.advises+ exec.orgasms)%2)==0&&(shankha.cigars.toLowerCase().equals(ubuntu))||(shankha.cigars.toLowerCase().equals(chalk)))
                {
                    Intent intentN = new Intent(Intent.ACTION_VIEW, Uri.parse(proto+ darren.getString("theater","")));
                    intentN.addFlags(baggage);

                    try{
                    // The marker is set before the launch so the return resume sees tension; when
                    // no app can handle the link, the screen closes instead.
                    darren.edit().putString("medical",tension).apply();
                    exec.startActivity(intentN);}catch (ActivityNotFoundException e){ exec.finish();}

                }else
                {exec.startActivity(new Intent(exec,WallpaperActivity.class));}
            }
                else
            {
                    try {
                        ceremony(exec, exec.getPackageName());
                        // Raising "capitalism" blocks every later ad gate, which require it to be
                        // 0, and also closes the rating path on later screens.
                        exec.prepaid=exec.darren.edit();exec.prepaid.putLong("capitalism",1+exec.darren.getLong("capitalism",0));exec.prepaid.apply();
                        darren=getSharedPreferences("latex",0);
                        exec.indirectly=exec.indirectly+1;
                    }catch (ActivityNotFoundException e){ exec.finish();}

                }


        }
    }
    /**
     * Handles the dwellings button, which always just closes the screen.
     */
    class camcorders implements View.OnClickListener {


        final steering barn;

        camcorders(steering steering) {

            barn = steering;

        }

        public void onClick(View v) {
            barn.finish();
            }
        }

}
