/*
 * Builds particles with fixed looks and motion: each spawn method cuts a sprite from the atlas,
 * scales it from pixels to world units and emits it with a randomized velocity, then may change
 * its lifetime or tint. Most go into the shared static pool; the bullet, missile, shot and spark
 * effects go into the current level's enemy effect system. spawn dispatches by type, and
 * spawnRepeated calls it in a loop.
 */
package particles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import app.game.Level;
import resources.Fonts;
import resources.Images;

public class ParticleFactory {

	public enum ParticleType {
		BodyPart, BodyPartPink, BodyPartGray, Smoke, Fire, MissleTrail, Explosion
	}

	/**
	 * Flipped before each explosion spawn; since it starts true, the first explosion gives smoke
	 * and the next gives fire.
	 */
	public static boolean alternate = true;

	public static Particle spawnBodyPart(float x, float y) {
		Sprite rect = new Sprite(Images.bodyStuffFrames.first());
		// Pixel size divided by 360, times 2: a 36-pixel region becomes 0.2 world units.
		rect.setSize(rect.getWidth() / 360f * 2, rect.getHeight() / 360f * 2);
		Vector2 vel = new Vector2();
		// Each component is uniform in [-0.6, 0.6).
		vel.x = (float) Math.random() * .6f * 2 - .6f;
		vel.y = (float) Math.random() * .6f * 2 - .6f;
		return ParticleSystem.emit(pool, x, y, vel.x, vel.y, .5f, .8f, rect);
	}

	public static Particle spawnBodyPartGray(float x, float y) {
		Array<AtlasRegion> smoke = Fonts.atlas.findRegions("particles_smoke");
		Sprite rect = new Sprite(smoke.first());
		rect.setSize(rect.getWidth() / 360f * 2, rect.getHeight() / 360f * 2);
		Vector2 vel = new Vector2();
		vel.x = (float) Math.random() * .6f * 2 - .6f;
		vel.y = (float) Math.random() * .6f * 2 - .6f;
		return ParticleSystem.emit(pool, x, y, vel.x, vel.y, .5f, .8f, rect);
	}

	public static Particle spawnBodyPartPink(float x, float y) {
		Array<AtlasRegion> smoke = Fonts.atlas.findRegions("particles_body_stuff_pig");
		Sprite rect = new Sprite(smoke.first());
		rect.setSize(rect.getWidth() / 360f * 2, rect.getHeight() / 360f * 2);
		Vector2 vel = new Vector2();
		vel.x = (float) Math.random() * .6f * 2 - .6f;
		vel.y = (float) Math.random() * .6f * 2 - .6f;
		return ParticleSystem.emit(pool, x, y, vel.x, vel.y, .5f, .8f, rect);
	}

	public static Particle spawnExplosion(float x, float y) {
		return (alternate = !alternate) ? spawnFire(x, y) : spawnSmoke(x, y);
	}

	public static Particle spawnFire(float x, float y) {
		Particle p = spawnSmoke(x, y);
		// Fire replaces smoke's lifetime with [0.2, 1.2) and tints the sprite from red to yellow
		// through a random green channel.
		p.lifetime = MathUtils.random() + .2f;
		p.model.setColor(1, MathUtils.random(), 0, 1);
		return p;
	}

	public static Particle spawnMissileTrail(float x, float y) {
		Array<AtlasRegion> smoke = Fonts.atlas.findRegions("particles_smoke");
		Sprite rect = new Sprite(smoke.first());
		rect.setSize(rect.getWidth() / 360f * 2, rect.getHeight() / 360f * 2);
		Vector2 vel = new Vector2();
		// A smaller spread than smoke: each component lies in [-0.2, 0.2).
		vel.x = MathUtils.random(.4f) - .2f;
		vel.y = MathUtils.random(.4f) - .2f;
		Particle p = ParticleSystem.emit(pool, x, y, vel.x, vel.y, 0.00000000000001f, -3f, rect);
		p.lifetime = MathUtils.random() + .2f;
		// About a third of trail puffs get the fire tint.
		if (MathUtils.randomBoolean(.33f))
			p.model.setColor(1, MathUtils.random(), 0, 1);
		return p;
	}

	/**
	 * A null type throws NullPointerException at the switch.
	 */
	public static Particle spawn(ParticleType type, float x, float y) {
		switch (type) {
		case BodyPart:
			return spawnBodyPart(x, y);
		case BodyPartGray:
			return spawnBodyPartGray(x, y);
		case BodyPartPink:
			return spawnBodyPartPink(x, y);
		case Fire:
			return spawnFire(x, y);
		case Smoke:
			return spawnSmoke(x, y);
		case MissleTrail:
			return spawnMissileTrail(x, y);
		case Explosion:
			return spawnExplosion(x, y);
		default:
			return null;
		}
	}

	public static void spawnRepeated(ParticleType type, int count, float x, float y) {
		// Nothing spawns when count is zero or negative; the spawned particles are discarded here,
		// so callers get no handles to them.
		while (count-- > 0)
			spawn(type, x, y);
	}

	public static Particle spawnSmoke(float x, float y) {
		Array<AtlasRegion> smoke = Fonts.atlas.findRegions("particles_smoke");
		Sprite rect = new Sprite(smoke.first());
		rect.setSize(rect.getWidth() / 360f * 2, rect.getHeight() / 360f * 2);
		Vector2 vel = new Vector2();
		vel.x = (float) Math.random() * .5f * 2 - .5f;
		vel.y = (float) Math.random() * .5f * 2 - .5f;
		Particle p = ParticleSystem.emit(pool, x, y, vel.x, vel.y, 0.00000000000001f, -3f, rect);
		// Smoke lives [0.4, 1.4) unless spawnFire replaces the value.
		p.lifetime = MathUtils.random() + .4f;
		return p;
	}

	/**
	 * Enemy fire is emitted into the enemies' own pool at rest; callers set the aim.
	 */
	private static Particle spawnEffect(String region, float x, float y) {
		// findRegion takes a single named region, unlike the findRegions lookups above.
		Sprite rect = new Sprite(Fonts.atlas.findRegion(region));
		rect.setSize(rect.getWidth() / 360f * 2, rect.getHeight() / 360f * 2);
		return ParticleSystem.emit(Level.current.enemies.effects, x, y, 0, 0, 1f, 1f, rect);
	}

	public static Particle spawnBullet(float x, float y) {
		return spawnEffect("particles_bullet", x, y);
	}

	public static Particle spawnMissile(float x, float y) {
		return spawnEffect("particles_missile", x, y);
	}

	public static Particle spawnShot(float x, float y) {
		// Left at rest, the shot falls under the pool's gravity.
		return spawnEffect("particles_shot", x, y);
	}

	public static Particle spawnSpark(float x, float y) {
		// Sparks get a fixed 0.5 lifetime; the other effects keep -1 and never time out.
		Particle p = spawnEffect("particles_spark", x, y);
		p.lifetime = .5f;
		return p;
	}

	/**
	 * Must be non-null before any spawn method that emits into it.
	 */
	public static ParticleSystem<Particle> pool;
}
