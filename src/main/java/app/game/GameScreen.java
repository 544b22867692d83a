/*
 * Root node and libGDX application listener. create builds the shared services (fonts, batch,
 * camera, prefs, sound, images) and opens the main menu with its slideshow. render updates the
 * node tree when enabled and draws it through one sprite batch with the camera's projection. The
 * static instance and camera give other classes direct access. Menu and level are swapped as
 * children: startLevel replaces the menu with a new Level, and onLevelEnd removes the level, can
 * add a fresh menu, and saves story progress.
 */
package app.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import resources.Fonts;
import resources.Images;
import resources.SoundMaster;
import scene.Context;
import scene.Node;

public class GameScreen extends Node implements ApplicationListener {

    public static GameScreen instance;
    public static boolean ready = false;

    /**
     * Created in create; Level, Controls and MainMenu read it, so none of them can be built before
     * then.
     */
    public static Camera camera;
    public static float scaleX = 1f;
    public static float scaleY = 1f;

    MainMenu menu;
    Level level;
    
    private SpriteBatch batch;

    
    // -------------------------- OVERRIDE METHODS --------------------------

    @Override
    public void resize(int width, int height) {
        // Width/height ratio; scaleY stays 1, matching the camera's 1-unit height.
        GameScreen.scaleX = (float) width / (float) height;
        camera.resetView();
        super.resize(scaleX, scaleY);
    }
    
    @Override
    public void pause() {
        // Pausing the level means gameplay stays frozen after resume until the player unpauses.
        Level level = Level.current;
        if (level != null) {
            level.paused = true;
        }
        visible = false;
        enabled = false;
    }

    @Override
    public void resume() {
        visible = true;
        enabled = true;
    }

    @Override
    public void create() {
        
        // Set first, because children reach the screen through this static field.
        instance = this;

        init();
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        Gdx.input.setCatchKey(Keys.BACK, true);
        
        Fonts.init();
        
        batch = new SpriteBatch();
        // Must come before the MainMenu below, whose constructor reads the camera; Prefs.load must
        // come before the music check that reads Prefs.music.
        camera = new Camera();

        Prefs.load();
        SoundMaster.init();

        Images.load();
        
        if (Prefs.music) SoundMaster.music.play(); 
        
        menu = new MainMenu();
        menu.showSlideshow();
        addChild(menu).init();

        SoundMaster.play(SoundMaster.SoundEffect.NthrxLogosound);
    }
    
    @Override
    public void render() {
        // Updating before drawing means each frame shows the current state; both steps stop after
        // pause until resume.
        if (enabled) update(Gdx.graphics.getDeltaTime());

        if (visible) {
            Gdx.gl.glClearColor(0, 0, 0, 0);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            draw(0, 0, batch);
            batch.end();
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        camera.follow(delta);
    }

    @Override
    public void dispose() {
        batch.dispose();
        Fonts.dispose();
        SoundMaster.stop();
        Prefs.save();
    }

    // ----------------------------------------------------------------------
    
    
    public void onLevelEnd(boolean success, int score, boolean storyAdvance, boolean backToMenu) {
        if (level != null) {
            // Removes the level by identity, not by equals.
            nodes.removeValue(level, true);
        }
        level = null;
        if (backToMenu) {
            // Builds a new menu instead of reusing the earlier one.
            addChild(menu = new MainMenu()).init();
        }
        
        // Level.finish passes advancesStory && won, so progress only increases after a winning
        // story level.
        if (storyAdvance) {
            Prefs.storyProgress += 1;
            Prefs.save();
        }
        
        Gdx.app.log("Game1", "Level end (" + (success ? "WIN" : "LOOSE") + ", SCORE=" + score + (storyAdvance ? " Story progress!)" : ")"));
    }
    
    public void startLevel(Context context) {
        // Only one level runs at a time; a second call only logs a warning.
        if (level == null) {
            addChild(level = Level.start(context));
            Gdx.app.log("Game1", "Start new level");
            if (menu != null) nodes.removeValue(menu, true);
        }
        else {
            Gdx.app.log("Game1 WARNING", "Tried to start new level while another one is running");
        }
    }
    
    public void startStoryLevel(final Context context, final boolean advancesStory) {
        startLevel(context);
        // If a level was already running, startLevel keeps that level and the flag is set on it.
        level.advancesStory = advancesStory;
    }
}
