/*
 * Static settings and story progress saved in a libGDX Preferences store. load opens the store and
 * reads every value when the soundFx key exists. Otherwise it writes the defaults, keeping any
 * stored story progress, and loads again. save writes all fields and flushes. load must run before
 * save, because store is assigned only in load.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs {
    public static boolean soundFx = true;
    public static boolean music = true;
    /**
     * Defaults to -1 and is saved under "ptcQuality".
     */
    public static int ptcQuality = -1;
    public static int touchMode = 0;
    public static float soundFxVolume = 1f;
    public static float musicVolume = 1f;
    
    public static int storyProgress = 0;
    public static boolean storyWatched = false;

    static Preferences store;
    
    public static void load() {
         Gdx.app.log("SaveMaster", "Load Prefs");
         
         store = Gdx.app.getPreferences(".nthrx.ufosav");

         // The soundFx key counts as a full save; the four keys before touchmode are then read
         // without fallback defaults.
         if (store.contains("soundFx")) {
             soundFx = store.getBoolean("soundFx");
             music = store.getBoolean("music");
             storyProgress = store.getInteger("storyProgress");
             storyWatched = store.getBoolean("storyWatched");
             touchMode = store.getInteger("touchmode", touchMode);
             ptcQuality = store.getInteger("ptcQuality", ptcQuality);
             soundFxVolume = store.getFloat("soundFxVolume", soundFxVolume);
             musicVolume = store.getFloat("musicVolume", musicVolume);
         }
         else {
             // A store with progress but no soundFx keeps that progress before the defaults are
             // written.
             if (store.contains("storyProgress")) {
                 storyProgress = store.getInteger("storyProgress");
                 storyWatched = store.getBoolean("storyWatched");
             }

             // save puts soundFx, so the second load takes the first branch and does not recurse
             // again.
             save();
             load();
         }
         
         logPrefs();
    }
    
    private static void logPrefs() {
        Gdx.app.log("* storyProgress", storyProgress + "");
        Gdx.app.log("* storyWatched", storyWatched + "");
        Gdx.app.log("* music", music + "");
        Gdx.app.log("* soundFx", soundFx + "");
    }

    public static void save() {
        Gdx.app.log("SaveMaster", "Save Prefs");
        
        store.putInteger("storyProgress", storyProgress);
        store.putBoolean("storyWatched", storyWatched);
        store.putBoolean("soundFx", soundFx);
        store.putBoolean("music", music);
        // The lowercase key must match the one read in load.
        store.putInteger("touchmode", touchMode);
        store.putInteger("ptcQuality", ptcQuality);
        
        store.putFloat("soundFxVolume", soundFxVolume);
        store.putFloat("musicVolume", musicVolume);
        
        // Without flush, the put values are not persisted.
        store.flush();
        
        logPrefs();
    }
}
