/*
 * Story-mode context built from a base64 level descriptor that parseLevel decodes into a
 * background id and a list of waves, each with a goal, an optional time cap and spawn rules.
 * update drives the current wave's goal: it initialises the goal on its first tick, ticks its
 * timer, and advances with a sound and a green flash once the goal is met, finishing past the last
 * wave. Goals are inner classes of Wave, so they read its timed and timeCap fields directly.
 */
package app.game;

import app.unit.SpawnRule;
import app.unit.UnitManager;
import scene.Context;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import resources.SoundMaster;
import com.badlogic.gdx.utils.Base64Coder;

public class StoryLevel implements Context {

	private int waveIndex = 0;
	private boolean finished = false;

	private byte bgId = 0; //default background ID
	private Wave[] waves;

	public StoryLevel(String base64) {
		// Any exception while parsing, such as a truncated descriptor, leaves an empty level that
		// is already finished.
		try {
			parseLevel(base64);
			finished = waves.length == 0;
		} catch (Exception e) {
			waves = new Wave[0];
			finished = true;
		}
	}

	@Override
	public void update(float dt) {
		if (finished)
			return;

		final Wave.Goal stage = waves[waveIndex].goal;

		// complete() here turns the goal's targets into absolute values against the current score
		// or death counts before the first check.
		if (!stage.completed) {
			//initialization
			stage.complete();
		}

		stage.tick(dt);
		if (stage.isMet()) {
			SoundMaster.play(SoundMaster.SoundEffect.Swoosh);

			Level.current.setFlashColor(Color.GREEN);
			Level.current.setFlashAlpha(1);

			//advance
			waveIndex++;
			stage.complete();
		}
		if (waveIndex >= waves.length) {
			finished = true;
		}
	}

	private static int read24(byte[] data, int i) {
		// Reads three bytes as an unsigned big-endian value; the masks undo sign extension, so
		// 0x01 0x02 0x03 gives 66051.
		return (((data[i] << 16) & 0xFF0000) | ((data[i + 1] << 8) & 0xFF00)
				| (data[i + 2] & 0xFF));
	}

	public void parseLevel(String base64) {
		//Read the decoded level descriptor
		byte[] data = Base64Coder.decode(base64);

		int i = 0;
		// The layout is a background byte and a wave-count byte, then for each wave a goal id, its
		// goal bytes, a time-cap byte, a spawner-count byte and four bytes per spawner.
		bgId = data[i++];
		Gdx.app.log("Level.fromBase64 bgId", bgId + "");
		// Counts are read as signed bytes, so a value above 127 gives a negative array size and
		// throws, which the constructor catches.
		waves = new Wave[data[i++]];
		Gdx.app.log("Level.fromBase64 waves", waves.length + "");

		for (int w = 0; w < waves.length; w++) {
			waves[w] = new Wave();
			final int goalId = data[i++] & 0xFF;
			switch (goalId) {
			case 0x00:
				// A message goal is one unsigned length byte followed by that many text bytes,
				// decoded with the platform default charset.
				waves[w].goal = waves[w].new MessageGoal(
						new String(data, i + 1, data[i] & 0xFF));
				Gdx.app.log("Level.fromBase64 message",
						waves[w].goal.getHint());
				// skip the length byte and the message text
				i += (data[i] & 0xFF) + 1;
				break;
			case 0x01:
				// A reach goal is a mode byte followed by a 24-bit target score.
				int type = data[i++] & 0xFF;
				int targetScore = read24(data, i);
				i += 3;
				Gdx.app.log("Level.fromBase64 targetScore",
						targetScore + "");
				waves[w].goal = waves[w].new ReachGoal(type, targetScore);
				break;
			case 0x02:
				int killcount = data[i++] & 0xFF;
				int killnums[] = new int[8];
				for (int j = 0; j < killnums.length; j++) {
					killnums[j] = 0;
				}
				Gdx.app.log("Level.fromBase64", "Killcount: " + killcount);
				// A kill goal's count byte is followed by that many (unit type, amount) byte
				// pairs, and repeated types add up in the same slot.
				for (int k = 0; k < killcount; k++) {
					int type2 = data[i++] & 0xFF;
					killnums[type2] += data[i++] & 0xFF;
				}
				waves[w].goal = waves[w].new KillGoal(killnums);
				for (int j = 0; j < killnums.length; j++) {
					if (killnums[j] != 0) {
						Gdx.app.log("Level.fromBase64", "Kill: "
								+ UnitManager.NAMES[j] + " * " + killnums[j]);
					}
				}
				break;
			default:
				Gdx.app.log("Level.fromBase64", "Unknown goal type: "
						+ goalId);
			}
			// The time cap is in whole seconds and read signed; zero makes the wave untimed.
			waves[w].timeCap = data[i++];
			Gdx.app.log("Level.fromBase64 timecap", waves[w].timeCap + "");
			waves[w].timed = (waves[w].timeCap != 0);
			waves[w].spawners = new SpawnRule[data[i++]];
			Gdx.app.log("Level.fromBase64 spawners", waves[w].spawners.length + "");
			for (int j = 0; j < waves[w].spawners.length; j++) {
				waves[w].spawners[j] = new SpawnRule();
				waves[w].spawners[j].unitType = data[i++] & 0xFF;
				// The interval is (byte + 1) / 8 seconds, so a byte of 7 gives 1.0 s.
				waves[w].spawners[j].interval = ((data[i++] + 1) / 8.0f);
				waves[w].spawners[j].maxCount = (data[i++] & 0xFF);
				waves[w].spawners[j].remaining = (data[i++] & 0xFF);
				// A zero max count means the spawner is not limited, and a zero remaining means it
				// does not repeat.
				waves[w].spawners[j].limited = waves[w].spawners[j].maxCount != 0;
				waves[w].spawners[j].repeats = waves[w].spawners[j].remaining != 0;
				Gdx.app.log("Level.fromBase64", UnitManager.NAMES[waves[w].spawners[j].unitType] + " rate="
						+ waves[w].spawners[j].interval + " max="
						+ waves[w].spawners[j].maxCount + " total="
						+ waves[w].spawners[j].remaining);
			}
		}
		Gdx.app.log("Level.fromBase64","FINISHED");
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public byte getBgId() {
		return bgId;
	}

	@Override
	public SpawnRule[] getSpawners() {
		if (finished)
			return null;
		return waves[waveIndex].spawners;
	}

	@Override
	public String getDescription() {
		if (finished)
			return "";
		return waves[waveIndex].goal.getDescription();
	}

	@Override
	public String getHint() {
		if (finished)
			return "";
		return waves[waveIndex].goal.getHint();
	}

	@Override
	public void nextWave() {
		// This stops at the last wave and never sets finished.
		if (waveIndex < waves.length - 1) {
			waveIndex++;
		}
	}

	public class Wave {
		public abstract class Goal {
			boolean completed = false;

			public abstract String getDescription();

			public abstract boolean isMet();

			public String getHint() {
				// The hint stays empty unless the wave is timed with under 3 s left; at 2.4 s it
				// shows ">> 2 <<".
				if ((!timed) || (timeCap >= 3f))
					return "";
				int seconds = (int) timeCap;
				return ">".repeat(seconds) + " " + seconds + " "
						+ "<".repeat(seconds);
			}

			public void tick(float dt) {
				if (timed) {
					timeCap -= dt;
					// Running out of time pauses the HUD.
					if (timeCap <= 0) {
						Level.current.hud.paused = true;
					}
				}
			}

			public void complete() {
				completed = true;
			}
		}
		
		public class ReachGoal extends Goal {
			int target;
			int mode;

			public ReachGoal(int mode, int target) {
				this.target = target;
				this.mode = mode;
			}

			@Override
			public String getDescription() {
				return "> Reach " + target
						+ (timed ? "|Time left: " + Math.round(timeCap * 10) / 10f : "");
			}

			@Override
			public void complete() {
				// Mode 0 keeps the target absolute, mode 1 adds the score at this call and mode 2
				// multiplies by it, so a target of 50 at a score of 120 becomes 170 or 6000.
				switch (mode) {
				case 0:
					break;
				case 1:
					target += Level.current.hud.getScore();
					break;
				case 2:
					target *= Level.current.hud.getScore();
					break;
				}
				super.complete();
			}
			
			@Override
			public boolean isMet() {
				return Level.current.hud.getScore() >= target;
			}
		}

		public class KillGoal extends Goal {
			int[] killCounts;

			public KillGoal(int[] counts) {
				killCounts = counts;
			}

			public String getDescription() {
				String result = "Kill:"
						+ (timed ? " (" + Math.round(timeCap * 10) / 10f + ")" : "");
				for (int i = 0; i < killCounts.length; i++) {
					if (Level.current.enemies.deathCounts[i] < killCounts[i])
						result += "|> " + (killCounts[i] - Level.current.enemies.deathCounts[i]) + " "
								+ UnitManager.NAMES[i];
				}
				return result;
			}
			
			@Override
			public void complete() {
				for (int i = 0; i < killCounts.length; i++) {
					// Adding the deaths so far means only kills made after this call count toward
					// the goal.
					killCounts[i] += Level.current.enemies.deathCounts[i];
				}
				super.complete();
			}
			
			@Override
			public boolean isMet() {
				for (int i = 0; i < Level.current.enemies.spawnCounts.length; i++) {
					if (Level.current.enemies.deathCounts[i] < killCounts[i])
						return false;
				}
				return true;
			}
		}

		public class MessageGoal extends Goal {
			String message;
			float timer = 0f;

			public MessageGoal(String msg) {
				message = msg;
				// display time grows with the message length
				timer = msg.length() / 8f + 2;
			}

			@Override
			public String getDescription() {
				return "";
			}

			@Override
			public String getHint() {
				return message;
			}

			@Override
			public boolean isMet() {
				return timer <= 0;
			}

			@Override
			public void tick(float dt) {
				if (timer > 0)
					timer -= dt;
				// The wave's own time cap keeps running under a message goal.
				super.tick(dt);
			}
		}

		public Goal goal;
		public SpawnRule[] spawners;
		public float timeCap = 0;
		public boolean timed = true;
	}
}
