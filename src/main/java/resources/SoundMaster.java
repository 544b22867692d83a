/*
 * Loads looping music and every sound effect listed in the sfx index, then plays a random variant
 * of an effect when sound effects are enabled.
 */
package resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import app.game.Prefs;

public class SoundMaster {
	public enum SoundEffect {
		Fump, Boing, NthrxLogosound, DefeatVoice, VictoryVoice, Swoosh, Quetsch, Scream, Cow, Pig, Explosion
	}

	private static Array<Sound> sounds;
	private static int[] soundOffsets;
	public static Music music;

	public static void init() {
		Gdx.app.log("SoundMaster", "init");
		Gdx.app.log("SoundMaster", "load music:");
		music = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/Go_Cart_loop.ogg"));
		music.setLooping(true);
		Gdx.app.log("SoundMaster", "load sounds:");
		FileHandle index = Gdx.files.internal("data/sfxindex");
		String[] lines = index.readString().split("\n");
		sounds = new Array<>(lines.length);
		// Each index line is one effect in SoundEffect order, and soundOffsets holds its start in
		// sounds and its variant count; lines "a|b" then "c" give 0, 2, 2, 1.
		soundOffsets = new int[lines.length * 2];
		int offset = 0;
		for (int i = 0; i < lines.length; i++) {
			String[] names = lines[i].split("\\|");
			soundOffsets[i * 2] = offset;
			soundOffsets[i * 2 + 1] = names.length;
			offset += names.length;
			Gdx.app.debug("SoundMaster", "" + lines[i]);
			for (int j = 0; j < names.length; j++) {
				sounds.add(Gdx.audio.newSound(Gdx.files.internal("data/sounds/" + names[j])));
			}
		}
		Gdx.app.log("SoundMaster", "done loading!");
	}

	public static void play(SoundEffect soundEffect) {
		if (!Prefs.soundFx)
			return;
		int offset = soundOffsets[soundEffect.ordinal() * 2];
		int count = soundOffsets[soundEffect.ordinal() * 2 + 1];
		// random(count - 1) is inclusive, so any variant from offset to offset + count - 1 can
		// play.
		sounds.get(offset + MathUtils.random(count - 1)).play(Prefs.soundFxVolume);
	}

	public static void stop() {
		music.stop();
	}

}
