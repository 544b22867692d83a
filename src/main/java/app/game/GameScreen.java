package app.game;

import core.AppListener;
import core.Platform;
import render.SpriteBatch;
import resources.Fonts;
import resources.Images;
import resources.SoundMaster;
import scene.Context;
import scene.Node;

public class GameScreen extends Node implements AppListener {

    public static GameScreen instance;
    public static boolean ready = false;

    public static Camera camera;
    public static float scaleX = 1f;
    public static float scaleY = 1f;

    MainMenu menu;
    Level level;
    
    private SpriteBatch batch;

    
    // -------------------------- OVERRIDE METHODS --------------------------

    @Override
    public void resize(int width, int height) {
        // Only the horizontal scale follows the aspect ratio; the vertical extent stays at one
        // unit.
        GameScreen.scaleX = (float) width / (float) height;
        camera.resetView();
        super.setScale(scaleX, scaleY);
    }
    
    @Override
    public void pause() {
        // Pausing the running level keeps it paused after the app comes back.
        Level level = Level.current;
        if (level != null) {
            level.paused = true;
        }
        visible = false;
        active = false;
    }

    @Override
    public void resume() {
        visible = true;
        active = true;
    }

    @Override
    public void create() {
        
        instance = this;

        // Init runs first, and the camera must exist before menu or level creation reads
        // GameScreen.camera.
        init();
        Platform.app.setLogLevel(3);
        Platform.input.setCatchKey(4, true);
        
        Fonts.init();
        
        batch = new SpriteBatch();
        camera = new Camera();

        // Prefs must be loaded before music starts, since the music flag decides playback.
        Prefs.load();
        SoundMaster.init();

        Images.load();
        
        if (Prefs.music) SoundMaster.music.play(); 
        
        menu = new MainMenu();
        menu.showSlideshow();
        // The slideshow is set up before the menu is added and initialized.
        addChild(menu).init();

        SoundMaster.play(SoundMaster.SoundEffect.NthrxLogosound);
    }
    
    @Override
    public void render() {
        if (active) update(Platform.graphics.getDeltaTime());

        if (visible) {
            Platform.gl.glClearColor(0, 0, 0, 0);
            // 16384: color buffer bit
            Platform.gl.glClear(16384);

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
            // Removing by identity detaches this exact level node.
            children.removeValue(level, true);
        }
        level = null;
        if (backToMenu) {
            addChild(menu = new MainMenu()).init();
        }
        
        if (storyAdvance) {
            // Progress is saved at once so it survives a crash before dispose.
            Prefs.storyProgress += 1;
            Prefs.save();
        }
        
        Platform.app.log("Game1", "Level end (" + (success ? "WIN" : "LOOSE") + ", SCORE=" + score + (storyAdvance ? " Story progress!)" : ")"));
    }
    
    public void startLevel(Context profile) {
        // Only one level may run; a second start is logged and ignored.
        if (level == null) {
            addChild(level = Level.start(profile));
            Platform.app.log("Game1", "Start new level");
            if (menu != null) children.removeValue(menu, true);
        }
        else {
            Platform.app.log("Game1 WARNING", "Tried to start new level while another one is running");
        }
    }
    
    public void startStoryLevel(final Context profile, final boolean isCompleted) {
        startLevel(profile);
        // Requires startLevel to have set level; if one was already running, the flag lands on
        // that level.
        level.won = isCompleted;
    }
}
