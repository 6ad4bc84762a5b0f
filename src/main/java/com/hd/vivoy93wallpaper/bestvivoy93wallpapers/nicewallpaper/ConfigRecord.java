package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

/**
 * Holder pairing a Config with a long. Fields start null and 0.
 */
public class ConfigRecord {

   public Config partition;
   public long muhammad;
    public ConfigRecord(){}


}
