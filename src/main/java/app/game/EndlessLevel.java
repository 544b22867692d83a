/*
 * Endless-mode context that keeps raising a level counter and rolls a fresh random set of spawn
 * rules at each level. The constructor sums the weight table and rolls the first set. update
 * raises the level and rolls again once the HUD score passes nextLevelScore. The weight, rate and
 * max arrays are parallel and indexed by unit type.
 */
package app.game;

import app.unit.SpawnRule;
import scene.Context;
import com.badlogic.gdx.math.MathUtils;

public class EndlessLevel implements Context {

	private int level = 1;
	private SpawnRule spawners[];
	private int nextLevelScore = 0;

	public static final int spawnWeights[] = {100, 40, 40, 60, 60, 0, 20, 0, 0, 0, 0};
	public static final float spawnRates[] = {0.2F, 1.0F, 0.8F, 0.2F, 0.8F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F};
	public static final float spawnMaxes[] = {1.0F, 3.0F, 20.0F, 2.0F, 3.0F, 0.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F};
	public static int totalWeight = 0;

	/**
	 * totalWeight is summed before the first generateSpawners call, so the first roll is weighted
	 * too.
	 */
	public EndlessLevel() {
		totalWeight = 0;
		for (int i = 0; i < spawnWeights.length; i++) {
			totalWeight += spawnWeights[i];
		}
		generateSpawners();
	}

	private void generateSpawners() {
		// The spawner count is random(level / 2) + 1 with an inclusive bound, so level 1 gets one
		// rule and level 4 gets one to three; anything over five is cut to five.
		spawners = new SpawnRule[MathUtils.random(level / 2) + 1];
		if (spawners.length > 5)
			spawners = new SpawnRule[5];

		for (int i = 0; i < spawners.length; i++) {
			spawners[i] = new SpawnRule();
			//selection
			int choice = (int)(MathUtils.random() * totalWeight);
			int index = 0;
			int acc = 0;
			while (index < spawnWeights.length) {
				acc += spawnWeights[index];
				if (choice < acc) {
					spawners[i].unitType = index;
					break;
				}
				index++;
			}
			spawners[i].limited = true;
			spawners[i].maxCount = level * 5 + MathUtils.random(20);
			spawners[i].repeats = false;
			// Range is indexed by the chosen unit type.
			spawners[i].interval = MathUtils.random(spawnRates[spawners[i].unitType], spawnMaxes[spawners[i].unitType]);
		}
		// The next threshold is the current score plus level times random(0..40), so at level 2
		// with a score of 100 it falls between 100 and 180.
		nextLevelScore = (GameScreen.instance.level == null ? 0
				: Level.current.hud.getScore())
				+ level * MathUtils.random(40);
	}

	@Override
	public void update(float dt) {
		if (Level.current.hud.getScore() > nextLevelScore) {
			level++;
			generateSpawners();
		}
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public byte getBgId() {
		return 0;
	}

	@Override
	public SpawnRule[] getSpawners() {
		return spawners;
	}

	@Override
	public String getDescription() {
		return "Level: " + level + "|" + (nextLevelScore - Level.current.hud.getScore());
	}

	@Override
	public String getHint() {
		return "";
	}

	@Override
	public void nextWave() {
		level++;
	}

}
