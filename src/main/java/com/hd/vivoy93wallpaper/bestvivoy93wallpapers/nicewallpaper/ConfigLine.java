/*
 * Parses one comma-separated ad settings line into six numeric limits, a lowercased ad type and a
 * unit id, removing every space from each field first. A line that fails the checks leaves all
 * numbers at zero and both strings empty instead of throwing.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

public class ConfigLine
{
    long impressionCap;
    long unlock;
    long clickCap;
    long firstView;
    long frequency;
    long requestCap;
    String adType;
    String unitId;
    public ConfigLine(String settings)
    {
        // Comma separated: six numbers, then ad type and placement
        String[] accessors=settings.split(",");
        // At least eight fields are needed, and any later ones are ignored. Example: " 3, 1, 2, 0,
        // 2, 5, AdMob, abc" gives caps 3, 1 and 2, firstView 0, frequency 2, requestCap 5 and type
        // "admob".
        if (accessors.length>7)
        {
            if (isNumeric(accessors[0].replace(" ",""))&&isNumeric(accessors[1].replace(" ",""))&&isNumeric(accessors[2].replace(" ","")))
            {
                // Fields four to six are not checked as numbers, so a non-numeric value there
                // makes parseLong throw out of the constructor.
                if (!accessors[3].replace(" ","").equals("") && !accessors[4].replace(" ","").equals(""))
                {
                    impressionCap=Long.parseLong(accessors[0].replace(" ",""));
                    unlock=Long.parseLong(accessors[1].replace(" ",""));
                    clickCap=Long.parseLong(accessors[2].replace(" ",""));
                    firstView=Long.parseLong(accessors[3].replace(" ",""));
                    frequency=Long.parseLong(accessors[4].replace(" ",""));
                    // A frequency of zero or less becomes one, so a modulo by it, like the one in
                    // coke.shouldShow, cannot divide by zero.
                    if(frequency<1)
                        frequency=1;
                    requestCap=Long.parseLong(accessors[5].replace(" ",""));
                    // Lowercased, as setAdType does for the ad type.
                    adType=accessors[6].replace(" ","").toLowerCase();
                    unitId=accessors[7].replace(" ","");
                }
                else
                {
                    impressionCap=0;
                    unlock=0;
                    clickCap=0;
                    firstView=0;
                    frequency=0;
                    requestCap=0;
                    adType="";
                    unitId="";
                }
            }
            else
            {
                impressionCap=0;
                unlock=0;
                clickCap=0;
                firstView=0;
                frequency=0;
                requestCap=0;
                adType="";
                unitId="";
            }
        }
        else
        {
            impressionCap=0;
            unlock=0;
            clickCap=0;
            firstView=0;
            frequency=0;
            requestCap=0;
            adType="";
            unitId="";
        }
    }
    /**
     * An empty string or a value outside the long range returns false.
     */
    public boolean isNumeric(String value)
    {
        try{    Long.parseLong(value)  ;   return true;}
        catch (NumberFormatException e){   return false;}
    }
}
