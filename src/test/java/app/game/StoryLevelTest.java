/*
 * Encodes a hand-built level in Base64, parses it with StoryLevel and steps through its waves with
 * nextWave. Each wave's background, hint, description and spawner fields are checked. A copy cut
 * short must give a finished level with no waves.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.utils.Base64Coder;

import app.unit.SpawnRule;
import app.unit.UnitManager;

class StoryLevelTest {

    /** Background 2; a message wave, a timed reach wave with one spawner, a kill wave with two. */
    static final byte[] LEVEL = {
            2, 3,
            0x00, 5, 'H', 'E', 'L', 'L', 'O', 0, 0,
            0x01, 0, 0x00, 0x01, 0x2C, 10, 1, 1, 15, 3, 0,
            0x02, 2, 0, 5, 0, 2, 0, 2, 0, 7, 0, 4, 6, 3, 2, 1 };

    @BeforeAll
    static void app() {
        // A headless application gives the level code a libGDX environment without a window.
        new HeadlessApplication(new ApplicationAdapter() {});
    }

    static String encode(byte[] data) {
        return new String(Base64Coder.encode(data));
    }

    @Test
    void parsesEachGoalKindWithItsSpawners() {
        StoryLevel level = new StoryLevel(encode(LEVEL));
        // The first wave shows only a hint and spawns nothing.
        assertFalse(level.isFinished());
        assertEquals(2, level.getBgId());
        assertEquals("HELLO", level.getHint());
        assertEquals(0, level.getSpawners().length);

        level.nextWave();
        assertEquals("> Reach 300|Time left: 10.0", level.getDescription());
        SpawnRule tanks = level.getSpawners()[0];
        assertEquals(1, tanks.unitType);
        assertEquals(2f, tanks.interval);
        assertEquals(3, tanks.maxCount);
        assertTrue(tanks.limited);
        assertFalse(tanks.repeats);

        level.nextWave();
        // The kill wave's description is read only after a current Level is set whose UnitManager
        // wraps this level.
        Level.current = new Level();
        Level.current.enemies = new UnitManager(level);
        // the two entries for humans add up
        assertEquals("Kill:|> 7 Human", level.getDescription());
        assertEquals(2, level.getSpawners().length);
        SpawnRule jumpers = level.getSpawners()[1];
        assertEquals(6, jumpers.unitType);
        assertEquals(.5f, jumpers.interval);
        assertTrue(jumpers.repeats);

        // the last wave stays
        level.nextWave();
        assertEquals(2, level.getSpawners().length);
    }

    @Test
    void truncatedLevelIsFinishedWithNoWaves() {
        // Cut to its first 20 bytes, the level loads no wave, so it reports finished, null
        // spawners and an empty description.
        StoryLevel level = new StoryLevel(encode(Arrays.copyOf(LEVEL, 20)));
        assertTrue(level.isFinished());
        assertNull(level.getSpawners());
        assertEquals("", level.getDescription());
    }
}
