/*
 * Drives the shared game window with clicks and keys to check how a level starts, pauses and ends,
 * and how it then hands back to a fresh main menu. The Prefs fields each test sets first decide
 * which path a click takes.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;

import app.unit.Unit;

class LevelTest extends GameHarness {

    /**
     * The right column's first button must start a level at once.
     */
    static void startSurvival() {
        freshMenu();
        click(.34f, -.11f);
        assertTrue(levelRunning());
    }

    @Test
    void wonStoryLevelReturnsToTheMenuWithProgressSaved() throws Exception {
        Prefs.storyWatched = true;
        Prefs.storyProgress = 0;
        freshMenu();
        // The left column's first button opens the story map. The node click below takes the map
        // as 128 by 64 texels spread over the whole view.
        click(-.34f, -.11f);
        // the first level's node on the story map
        click(-GameScreen.camera.viewWidth / 2 + 7 / 128f * GameScreen.camera.viewWidth, -.5f + 44 / 64f);
        MainMenu before = game.menu;

        // past its message wave, a reach wave completed with the score key
        key(Keys.NUM_2);
        step(1);
        assertTrue(levelRunning());
        key(Keys.NUM_4);
        step(1);

        // A win ends the level and builds a new menu. It saves progress 1 both in Prefs and in the
        // stored preferences, which are read on the game thread.
        assertFalse(levelRunning());
        assertNotSame(before, game.menu);
        assertEquals(1, Prefs.storyProgress);
        run(() -> assertEquals(1, Gdx.app.getPreferences(".nthrx.ufosav").getInteger("storyProgress")));
    }

    @Test
    void survivalRunsAnEndlessLevelAndADeadShipReturnsToTheMenu() throws Exception {
        Prefs.storyProgress = 3;
        startSurvival();
        assertTrue(Level.current.enemies.game instanceof EndlessLevel);

        // After damage(-1), one update and then waitFor on the drawn frames carry the level back
        // to the menu, with story progress left at 3.
        run(() -> Level.current.hud.damage(-1));
        step(1);
        waitFor(() -> !levelRunning());
        assertNotNull(game.menu);
        assertEquals(3, Prefs.storyProgress);
    }

    @Test
    void spacePausesATouchResumesAndEscapeTwiceEndsTheRun() throws Exception {
        startSurvival();
        key(Keys.SPACE);
        assertTrue(Level.current.paused);
        // The position is copied because the later comparison must see the paused, unmoved
        // position after ten updates.
        Vector2 at = Level.current.hud.getPosition().cpy();
        step(10);
        assertEquals(at, Level.current.hud.getPosition());
        click(0, 0);
        assertFalse(Level.current.paused);

        // The first Escape only pauses; the second drops health to zero.
        key(Keys.ESCAPE);
        assertTrue(Level.current.paused);
        key(Keys.ESCAPE);
        assertEquals(0, Level.current.hud.getHealth());
        step(1);
        waitFor(() -> !levelRunning());
    }

    @Test
    void levelKeysScoreSkipAWaveChangeTheBackgroundAndExplode() throws Exception {
        startSurvival();
        PlayerController hud = Level.current.hud;
        key(Keys.NUM_3);
        key(Keys.NUM_4);
        assertEquals(110, hud.getScore());

        key(Keys.NUM_2);
        assertTrue(Level.current.enemies.game.getDescription().startsWith("Level: 2|"));

        Field index = Background.class.getDeclaredField("index");
        index.setAccessible(true);
        key(Keys.NUM_1);
        assertEquals(1, index.get(Level.current.background));

        // Enter must push a human that is placed 0.3 to the right of the ship further right.
        Unit human = call(() -> Level.current.enemies.createUnit(0));
        human.position.set(hud.getShipX() + .3f, hud.getShipY());
        run(() -> Level.current.enemies.addBody(human));
        key(Keys.ENTER);
        assertTrue(human.velocity.x > 0);
    }
}
