/*
 * Builds 400 endless levels from a fixed random seed. It checks that the spawn types they pick
 * follow EndlessLevel.spawnWeights, and that each spawn interval lies between that type's
 * spawnRates and spawnMaxes entries.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.MathUtils;

import app.unit.SpawnRule;

class EndlessLevelTest {

    @Test
    void firstLevelPicksByWeightWithTheTypesInterval() {
        // A fresh game is put in the shared instance before any level is built.
        GameScreen.instance = new GameScreen();
        // The fixed seed makes every pick, and so the count bands below, the same on each run.
        MathUtils.random.setSeed(7);
        int[] picks = new int[EndlessLevel.spawnWeights.length];
        for (int n = 0; n < 400; n++) {
            // as in the first survival game of a run
            EndlessLevel.totalWeight = 0;
            for (SpawnRule rule : new EndlessLevel().getSpawners()) {
                picks[rule.unitType]++;
                assertTrue(rule.interval >= EndlessLevel.spawnRates[rule.unitType]);
                assertTrue(rule.interval <= EndlessLevel.spawnMaxes[rule.unitType]);
            }
        }
        // A type with zero weight must never be picked, and every weighted type must appear at
        // least once in the 400 draws.
        for (int type = 0; type < picks.length; type++) {
            if (EndlessLevel.spawnWeights[type] == 0)
                assertEquals(0, picks[type], "type " + type);
            else
                assertTrue(picks[type] > 0, "type " + type);
        }
        // humans weigh 100 of 320
        assertTrue(picks[0] > 80 && picks[0] < 170, "humans " + picks[0]);
    }
}
