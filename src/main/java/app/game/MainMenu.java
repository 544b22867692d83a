/*
 * Title menu drawn over a scrolling background. The constructor picks a background from story
 * progress and fills a ScreenManager with named screens, enabling Startup and Quickbar. update
 * drifts the camera x and wraps it within the same ±1.3888888 range that Background.render uses.
 * draw renders the background, then the child screens. It takes input processing, converts touch
 * positions to world coordinates before passing them to ProxyWidget, and exits the app when Back
 * is released. showSlideshow temporarily replaces Startup with a single-image Animation that
 * switches back when it completes.
 */
package app.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import resources.Images;
import scene.Node;
import app.screens.BestiaryScreen;
import app.screens.BlankScreen;
import app.screens.MainMenuScreen;
import app.screens.SettingsScreen;
import app.screens.StorySelectScreen;
import ui.Animation;
import ui.CompletionListener;
import ui.ProxyWidget;
import ui.ScreenManager;

public class MainMenu extends ProxyWidget implements InputProcessor {
    Background background;
    /**
     * World units per second.
     */
    float scrollSpeed = 0.06f;
    private ScreenManager stack;
    
    public MainMenu() {
        super(GameScreen.camera);
        
        background = new Background();
        // random(n) gives 0..n inclusive. With storyProgress 7 that is 0..2, which maps to
        // backgrounds 3, 0 or 1. From 12 on, values of 4 or more can come up and leave background
        // 0.
        background.previousBackground(MathUtils.random(Prefs.storyProgress / 3));
        
        // Screens are later switched on and off by these string names.
        stack = (ScreenManager) addChild(new ScreenManager());
        
        stack.addScreen(new MainMenuScreen(), "Startup");
        stack.addScreen(new BestiaryScreen(), "Bestiary");
        stack.addScreen(new BlankScreen(), "Settings");
        stack.addScreen(new StorySelectScreen(), "Storymap");
        stack.addScreen(new Animation(), "Slideshow");
        stack.addScreen(new SettingsScreen(), "Quickbar");
        
        stack.enable("Startup");
        stack.enable("Quickbar");
        
        // Set here and again in init, so the menu receives input even before init is called.
        Gdx.input.setInputProcessor(this);
    }

    public void showSlideshow() {
        Animation anim = (Animation) stack.getScreen("Slideshow");
        anim.setSingleFrame(Images.storyScreen);
        // On completion the slideshow hides itself and brings Startup back.
        anim.completion = new CompletionListener<Animation>() {
            @Override
            public void onComplete(Animation animation) {
                
                stack.disable("Slideshow");
                stack.enable("Startup");
            }
        };
        
        stack.disable("Startup");
        stack.enable("Slideshow");
    }
    
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // back key leaves the app
        if (keycode == Keys.BACK) {
            // Acts on key release.
            Gdx.app.exit();
            return true;
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(final int x, final int y, final int pointer, final int button) {
        // Converts pixels to view-centred world coordinates, then offsets them by this widget's
        // position before ProxyWidget handles them.
        Vector2 pos = GameScreen.camera.unproject(new Vector2(x, y));
        return super.touchDown(pos.x + getX(), pos.y + getY(), pointer, button);
    }

    @Override
    public boolean touchUp(final int x, final int y, final int pointer, final int button) {
        return false;
    }
    @Override
    public boolean touchCancelled(final int x, final int y, final int pointer, final int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int amount) {

        return false;
    }

    @Override
    public boolean mouseMoved(final int x, final int y) {
        return false;
    }

    @Override
    public boolean scrolled(final float offsetX, final float offsetY) {
        return false;
    }

    @Override
    public Node init() {
        Gdx.input.setInputProcessor(this);
        return super.init();
    }
    
    @Override
    public void update(float delta) {
        // scroll the camera and wrap it around the background width
        Vector3 position = GameScreen.camera.position;
        position.x += scrollSpeed * delta;
                
        // Crossing an edge jumps by the full 2.7777777 width; 1.39 becomes about -1.3878.
        if (position.x >= 1.3888888f) {
            position.x -= 2.7777777f;
        }
        else if (position.x <= -1.3888888f) {
            position.x += 2.7777777f;
        }
        
        super.update(delta);
    }
    
    @Override
    public void draw(float offx, float offy, SpriteBatch batch) {
        background.render(batch, GameScreen.camera.position.x);
        super.draw(offx, offy, batch);
    }
}
