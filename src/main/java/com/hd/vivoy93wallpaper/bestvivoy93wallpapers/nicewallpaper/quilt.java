package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

/**
 * Holder pairing a meters record with a long. Fields start null and 0.
 */
public class quilt {

   public meters partition;
   public long muhammad;
    public quilt(){}


}
