package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

/**
 * Parses one comma separated settings line. Any input that fails a check leaves every number at 0
 * and both strings empty.
 */
public class deeptanshu
{
    long elsewhere;
    long unlock;
    long doll;
    long shoorsen;
    long dennis;
    long isabel;
    String searching;
    String localized;
    public deeptanshu(String settings)
    {
        // Comma separated: six numbers, then ad type and placement
        String[] accessors=settings.split(",");
        // At least eight fields are required, and fields past the eighth are ignored. Spaces
        // anywhere inside a field are removed, so "1 0" reads as 10.
        if (accessors.length>7)
        {
            if (isNumeric(accessors[0].replace(" ",""))&&isNumeric(accessors[1].replace(" ",""))&&isNumeric(accessors[2].replace(" ","")))
            {
                // Fields 3 to 5 are only checked for being non-empty. A non-numeric value there
                // makes parseLong throw NumberFormatException out of the constructor.
                if (!accessors[3].replace(" ","").equals("") && !accessors[4].replace(" ","").equals(""))
                {
                    elsewhere=Long.parseLong(accessors[0].replace(" ",""));
                    unlock=Long.parseLong(accessors[1].replace(" ",""));
                    doll=Long.parseLong(accessors[2].replace(" ",""));
                    shoorsen=Long.parseLong(accessors[3].replace(" ",""));
                    dennis=Long.parseLong(accessors[4].replace(" ",""));
                    // Kept at 1 or more on this path only; the fallback branches leave it at 0.
                    if(dennis<1)
                        dennis=1;
                    isabel=Long.parseLong(accessors[5].replace(" ",""));
                    // Lowercased, as setAdType does for the ad type.
                    searching=accessors[6].replace(" ","").toLowerCase();
                    localized=accessors[7].replace(" ","");
                }
                else
                {
                    elsewhere=0;
                    unlock=0;
                    doll=0;
                    shoorsen=0;
                    dennis=0;
                    isabel=0;
                    searching="";
                    localized="";
                }
            }
            else
            {
                elsewhere=0;
                unlock=0;
                doll=0;
                shoorsen=0;
                dennis=0;
                isabel=0;
                searching="";
                localized="";
            }
        }
        else
        {
            elsewhere=0;
            unlock=0;
            doll=0;
            shoorsen=0;
            dennis=0;
            isabel=0;
            searching="";
            localized="";
        }
    }
    /**
     * True when the text parses as a long, with a leading sign allowed. Empty text or a value
     * outside the long range gives false.
     */
    public boolean isNumeric(String value)
    {
        try{    Long.parseLong(value)  ;   return true;}
        catch (NumberFormatException e){   return false;}
    }
}
