/*
 * Clicks through the main menu of the shared game window: its slideshows, story map, bestiary and
 * quick bar. After each step it checks which named screens are enabled and what Prefs or widget
 * state the click changed. One test saves and reloads settings.
 */
package app.screens;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import app.game.GameHarness;
import app.game.GameScreen;
import app.game.Level;
import app.game.StoryLevel;
import app.game.Prefs;
import resources.Images;
import ui.IconWidget;

/**
 * Only the intro test carries an order, so it runs first, while the game still shows the screens
 * it started with; the other tests follow it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenuTest extends GameHarness {

    // the menu's two button columns, from MainMenuScreen's layout
    static final float LEFT = -.34f, RIGHT = .34f, FIRST = -.11f, SECOND = -.25f, THIRD = -.39f;

    /** A story map node, in texels of the map as StorySelectScreen places them. */
    static void clickNode(float texelX, float texelY) {
        // View x runs from -width/2 across the full width, and y runs from -0.5 over a height of
        // 1. On a map 128 by 64 texels, texel (7, 44) gives x = -width/2 + 0.0547 width and y =
        // 0.1875.
        float width = GameScreen.camera.viewWidth;
        click(-width / 2 + texelX / Images.storyMapScreen.getRegionWidth() * width,
                -.5f + texelY / Images.storyMapScreen.getRegionHeight());
    }

    @Test
    @Order(1)
    void startShowsTheIntroSlideThenTheMainMenu() {
        run(() -> {
            // At launch the slideshow covers the startup menu; one touch swaps them and also
            // brings up the quick bar.
            assertTrue(screen("Slideshow").enabled);
            assertFalse(screen("Startup").enabled);
        });
        click(0, 0);
        run(() -> {
            assertFalse(screen("Slideshow").enabled);
            assertTrue(screen("Startup").enabled);
            assertTrue(screen("Quickbar").enabled);
        });
    }

    @Test
    void storyFirstPlaysTheSlideshowThenTheMapStartsTheSelectedLevel() {
        Prefs.storyWatched = false;
        Prefs.storyProgress = 0;
        freshMenu();
        click(LEFT, FIRST);
        // An unwatched story plays every story frame, one touch each, before the map appears and
        // the story is marked as watched.
        for (int i = 0; i < Images.storyFrames.size; i++) {
            run(() -> assertTrue(screen("Slideshow").enabled));
            click(0, 0);
        }
        run(() -> assertTrue(screen("Storymap").enabled));
        assertTrue(Prefs.storyWatched);

        // The first node must start a story-advancing level that runs the first level file,
        // matched by its hint.
        clickNode(7, 44);
        assertTrue(levelRunning());
        assertTrue(Level.current.advancesStory);
        assertEquals(new StoryLevel(StorySelectScreen.levelFiles[0]).getHint(), Level.current.enemies.game.getHint());
    }

    @Test
    void storyMapPastTheLastLevelKeepsTheLastOneSelected() {
        Prefs.storyWatched = true;
        Prefs.storyProgress = 12;
        freshMenu();
        click(LEFT, FIRST);
        StorySelectScreen map = (StorySelectScreen) call(() -> screen("Storymap"));
        assertTrue(map.enabled);
        // Progress past the last index still selects the last entry, 11.
        assertEquals(11, map.selectedIndex);

        // a touch off every node
        click(0, 0);
        assertFalse(levelRunning());

        // The level started from this node does not advance the story.
        clickNode(121, 56);
        assertTrue(levelRunning());
        assertFalse(Level.current.advancesStory);
    }

    @Test
    void creditsShowTheirSlideThenTheMenu() {
        freshMenu();
        click(LEFT, THIRD);
        run(() -> {
            assertTrue(screen("Slideshow").enabled);
            assertFalse(screen("Startup").enabled);
        });
        click(0, 0);
        run(() -> assertTrue(screen("Startup").enabled));
    }

    @Test
    void bestiaryPagesBothWaysAndExits() {
        freshMenu();
        click(RIGHT, SECOND);
        BestiaryScreen bestiary = (BestiaryScreen) call(() -> screen("Bestiary"));
        assertTrue(bestiary.enabled);
        float half = GameScreen.camera.viewWidth / 2;

        // A touch near the right edge pages to 1; two touches near the left edge give 0 and then
        // wrap round to the last entry.
        click(half - .2f, 0);
        assertEquals(1, bestiary.index);
        click(-half + .2f, 0);
        click(-half + .2f, 0);
        assertEquals(BestiaryScreen.entries.length - 1, bestiary.index);

        click(-half + .15f, .42f);
        assertFalse(bestiary.enabled);
        run(() -> assertTrue(screen("Startup").enabled));
    }

    @Test
    void quickbarTogglesSoundAndMusic() {
        Prefs.soundFx = true;
        Prefs.music = true;
        freshMenu();
        float half = GameScreen.camera.viewWidth / 2;
        // Sound and music are the first two icons three levels down in the quick bar. Indices 0
        // and 1 show sound on and off, 2 and 3 show music on and off.
        IconWidget sound = call(() -> (IconWidget) screen("Quickbar").children.get(0).children.get(0).children.get(0));
        IconWidget music = call(() -> (IconWidget) screen("Quickbar").children.get(0).children.get(0).children.get(1));

        click(half - .06f, .44f);
        assertFalse(Prefs.soundFx);
        assertEquals(1, sound.index);
        click(half - .17f, .44f);
        assertFalse(Prefs.music);
        assertEquals(3, music.index);

        click(half - .06f, .44f);
        click(half - .17f, .44f);
        assertTrue(Prefs.soundFx);
        assertTrue(Prefs.music);
        assertEquals(0, sound.index);
        assertEquals(2, music.index);
    }

    @Test
    void savedVolumesTouchModeAndQualityComeBackOnTheNextLoad() {
        // On the game thread the values are saved and then every field is overwritten; load must
        // bring back the saved values.
        run(() -> {
            Prefs.soundFxVolume = .5f;
            Prefs.musicVolume = .25f;
            Prefs.touchMode = 1;
            Prefs.ptcQuality = 2;
            Prefs.save();
            Prefs.soundFxVolume = Prefs.musicVolume = 1;
            Prefs.touchMode = 0;
            Prefs.ptcQuality = -1;
            Prefs.load();
        });
        assertEquals(.5f, Prefs.soundFxVolume);
        assertEquals(.25f, Prefs.musicVolume);
        assertEquals(1, Prefs.touchMode);
        assertEquals(2, Prefs.ptcQuality);
    }
}
