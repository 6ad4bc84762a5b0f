// Robolectric 4.18.1's ShadowWallpaperManager names this class, which android-all 15 lacks: this
// empty class lets setWallpaper run under it.
package android.app.wallpaper;

public class WallpaperDescription {
}
