/*
 * Pools particles in a world with downward gravity. emit reuses a dead particle, or a random live
 * one once the pool is full, or else creates a new one, and then resets its motion fields. Each
 * step skips dead particles and integrates the rest. It then wraps them across the horizontal
 * edges and kills those out of vertical range. It also adds the HUD laser length to the vertical
 * acceleration of particles inside the laser bounds.
 */
package particles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import motion.World;

import app.game.Level;

import scene.Physics;

public class ParticleSystem<T extends Particle> extends World<T> {

	public int maxParticles = 2000;

	public ParticleSystem(int particleLimit) {
		super(particleLimit);
		gravity = new Vector2(0, -1);
	}

	public static Particle emit(ParticleSystem<Particle> system, float x, float y, float vel_x, float vel_y, float friction, float mass,
			Sprite model) {
		Particle particle = system.acquire();
		if (particle == null) {
			particle = new Particle(system);
			system.addBody(particle);
		}
		particle.model = model;
		// Fresh vectors on every emit, so a reused particle keeps none of its earlier motion.
		particle.position = new Vector2(x, y);
		particle.velocity = new Vector2(vel_x, vel_y);
		particle.acceleration = new Vector2();
		particle.friction = friction;
		// A negative mass marks particles that rise and die above y 0.5.
		particle.mass = mass;
		particle.lifetime = -1;
		particle.spinning = false;
		return particle;
	}

	@Override
	public void drawBody(T particle, float x, float y, SpriteBatch sb) {
		if (!particle.dead)
			particle.draw(x, y, sb);
	}

	protected T acquire() {
		for (T particle : bodies) {
			if (particle.dead) {
				particle.dead = false;
				particle.clearMotion();
				return particle;
			}
		}

		if (bodies.size >= maxParticles) {
			// The index floor(size * random) lies in [0, size - 1], and the chosen particle is
			// taken even though it is alive.
			T particle = bodies.get((int) Math.floor(bodies.size * Math.random()));
			particle.clearMotion();
			return particle;
		}

		return null;
	}

	@Override
	protected int stepBody(int index, float dt) {
		Particle p = bodies.get(index);

		if (p.dead)
			return index + 1;

		// After integration, x is wrapped by the full width 2.7777777, so x 1.4 becomes about
		// -1.378.
		p.integrate(dt);

		// wrap around at the horizontal screen edges
		if (p.position.x > 1.3888888f)
			p.position.x -= 2.7777777f;
		else if (p.position.x < -1.3888888f)
			p.position.x += 2.7777777f;

		if (p.position.y < -.5f || (p.position.y > .5f && p.mass < 0))
			p.dead = true;

		if (Physics.contains(Level.current.hud.getLaserBounds(), Level.current.hud.getPosition(), p.position))
			p.acceleration.y += Level.current.hud.getLaserLength();
		return index + 1;
	}

}
