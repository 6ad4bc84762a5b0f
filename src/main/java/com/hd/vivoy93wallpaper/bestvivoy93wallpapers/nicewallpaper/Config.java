/*
 * Plain holder that Gson fills from the JSON stored under the "textures" preference; each public
 * field maps to the JSON key of the same name, and absent keys stay null or 0.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

public class Config {
    public String cigars;
    public String clapton;
    public long electrode;
    public String hottest;
    public long ibiza;
    public long joke;
    public long mess;
    public String numeric11;
    public String numeric12;
    public String numeric21;
    public String numeric22;
    public String numeric31;
    public String numeric32;
    public String numeric41;
    public String numeric42;
    public String prudential;
    public long rock;

    public Config(){}

}
