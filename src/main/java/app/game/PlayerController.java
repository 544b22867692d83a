/*
 * Owns the player ship and acts as the game's handle on it. Accessors return neutral defaults once
 * the ship is gone, and each health change drives a screen flash. update wraps the ship
 * horizontally, bounces it off the top and bottom, and kills it at zero health. init must run
 * first to create the ship; die clears it and pauses, and the next draw then ends the level as
 * lost.
 */
package app.game;

import scene.Positioned;
import scene.Node;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import motion.World;
import com.badlogic.gdx.graphics.Color;
import particles.ParticleFactory;

public class PlayerController extends World<Player> implements Positioned {
	
	private Player ship;
	public boolean paused = true;
	
	public PlayerController() {
		super(1);
	}
	
	public float getLaserLength() {
		return ship == null ? 0: ship.height;
	}
	
	public Rectangle getBodyBounds() {
		return ship == null ? new Rectangle(): ship.bodyBounds;
	}
	
	public float getHealth() {
		return ship == null ? 0: ship.health;
	}
	
	public float getDamageFraction() {
		return 1 - getHealth();
	}
	
	public Rectangle getLaserBounds() {
		return ship == null ? new Rectangle(): ship.laserBounds;		
	}
	
	public Vector2 getPosition() {
		return ship == null ? new Vector2(): ship.position;
	}
	
	public float getShipX() {
		return ship == null ? 0: ship.position.x;
	}
	
	public float nearestShipX(float x) {
		if (ship == null)
			return 0;
		final float dist = x - ship.position.x;
		// Within half the world width of x the ship itself is nearest; beyond it, its copy one full
		// width across, matching the wrap in update.
		return Math.abs(dist) <= 25 / 18f ? ship.position.x : ship.position.x + Math.signum(dist) * 50 / 18f;
	}
	
	public float getShipY() {
		return ship == null ? 0: ship.position.y;
	}
	
	public int getScore() {
		return ship == null ? 0: ship.score;
	}
	
	/**
	 * This needs a live ship. Setting paused first stops update from touching the ship after it is
	 * nulled.
	 */
	public void die() {
		paused = true;
		ParticleFactory.spawnRepeated(ParticleFactory.ParticleType.Explosion, 100, ship.position.x, ship.position.y);
		ship = null;
		bodies.clear();
	}
	
	public void setHealth(float val) {
		if (ship != null) {
			Level.current.setFlashColor(Color.RED);
			// The flash is as strong as the health change; healing gives a negative alpha.
			Level.current.setFlashAlpha(10 * (ship.health - val));
			ship.health = val;
		}
	}
	
	/**
	 * This adds val to health, so negative values hurt; emitSparks passes -dt.
	 */
	public void damage(float val) {
		if (ship != null)
			setHealth(ship.health + val);
	}
	
	public void addScore(int points) {
		if (ship != null) {
			ship.score += points;	
		}
	}
	
	public void setSteering(Vector2 direction) {
		if (ship != null) {
			ship.steering = direction;
		}
	}
	
	public void emitSparks(float dt) {
		if (ship == null)
			return;
		damage(-dt);
		// One smoke and fire pair spawns for each integer below 50 * dt. For dt 0.21 that bound is
		// 10.5, which gives 11 pairs and costs 0.21 health.
		for (int i = 0; i < 50.0F * dt; i++) {
			ParticleFactory.spawnSmoke(ship.position.x, ship.position.y);
			ParticleFactory.spawnFire(ship.position.x, ship.position.y);
		}
	}
	
	@Override
	public float getY() {
		return getShipY();
	}
	
	@Override
	public float getX() {
		return getShipX();
	}
	
	@Override
	public void draw(float x, float y, SpriteBatch batch) {
		// While paused, including before init, every draw reports the level as lost instead of
		// drawing the ship.
		if (!paused)
			super.draw(x, y, batch);
		else
			Level.current.finish(false);
	}

	@Override
	public Node init() {
		paused = false;
		gravity = new Vector2(0, -72 / 360f);
		addBody(ship = new Player(this));
		return super.init();
	}
	
	@Override
	public void update(float dt) {
		if (paused)
			return;
		if (ship.health <= 0) {
			die();
			return;
		}
		// Past x = ±25/18 the ship jumps one full width of 50/18 to the other side, and the camera
		// shifts by the same amount so the view stays steady.
		if (ship.position.x > 25 / 18f) {
			ship.position.x -= 50 / 18f;
			GameScreen.camera.position.x -= 50 / 18f;
		} else if (ship.position.x < -25 / 18f) {
			ship.position.x += 50 / 18f;
			GameScreen.camera.position.x += 50 / 18f;
		}
		if (ship.position.y > 9 / 18f) {
			ship.velocity.y = -ship.velocity.y;
			ship.position.y = 9 / 18f;
		}
		// The bottom edge reflects the ship like the top edge, but also costs 0.21 health and
		// throws sparks.
		if (ship.position.y < -9 / 18f) {
			ship.velocity.y = -ship.velocity.y;
			ship.position.y = -9 / 18f;
			emitSparks(0.21F);
		}
		ship.integrate(dt);
	}

}
