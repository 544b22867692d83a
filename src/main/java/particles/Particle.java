/*
 * Sprite-drawn pooled body: integrate counts down an optional lifetime, keeps the sprite on the
 * body's position, can turn the sprite to face the velocity, and calls onDeath once per death;
 * clearMotion resets all of this for reuse.
 */
package particles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import motion.Body;

public class Particle extends Body {

	public boolean dead = false;
	private boolean deathHandled = false;
	public float lifetime = -1;
	public boolean spinning = false;
	public Sprite model;

	public Particle(ParticleSystem<? extends Particle> system) {
		super(system);
	}

	@Override
	public void draw(float x, float y, SpriteBatch sb) {
		model.setPosition(x + position.x, y + position.y);
		model.draw(sb);

	}

	@Override
	public void clearMotion() {
		dead = false;
		lifetime = -1;
		spinning = false;
		deathHandled = false;
		super.clearMotion();
	}

	@Override
	public void integrate(float delta) {
		super.integrate(delta);
		// A lifetime of -1 never times out; otherwise, e.g. lifetime 0.1 with delta 0.2 drops to
		// -0.1, and the next step marks the particle dead.
		if (lifetime > 0)
			lifetime -= delta;
		// lifetime timed out
		else if (lifetime > -1) {
			dead = true;
		}
		model.setX(position.x);
		model.setY(position.y);
		if (spinning)
			model.setRotation(MathUtils.atan2(velocity.y, velocity.x) / (2 * MathUtils.PI) * 360);

		if (dead && !deathHandled) {
			onDeath();
			deathHandled = true;
		}
	}

	public void onDeath() {

	}

}
