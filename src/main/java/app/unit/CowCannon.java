/*
 * Heavy, interactive ground unit that crawls toward the nearest ship and once a second flings
 * something upward from its horizontal center, just above its base. While its health is above 5,
 * it launches the nearest other enemy unit that is close enough. At 5 or below, it instead creates
 * a new Cow in place and launches that, but only while grounded.
 */
package app.unit;

import app.game.Level;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import particles.ParticleFactory;
import resources.SoundMaster;

public class CowCannon extends SpriteUnit
{
    private float fireTimer = 0;
    private final float fireInterval = 1.0f;
    
    public CowCannon(UnitManager game)
    {
        super(game, "cow_cannon", 1);
        // Unit.integrate raises maxHealth to this on the first step, so the health bar stays
        // hidden until the first hit.
        health = 15;
        mass *= 3;
        interactive = true;
    }
    @Override public void integrate(float dt)
    {
        super.integrate(dt);
        
        float distToPlayer = Level.current.hud.nearestShipX(position.x) - position.x;
        // Gives -1, 0 or 1, so the cannon pushes toward the ship and stops pushing when exactly
        // level with it.
        float direction = Math.signum(distToPlayer);
        
        if (onGround)
        {
            velocity.x += (0.3f * direction) * dt;
            sprite.rotation = 0;
        }
        sprite.advance(dt);        
        fireTimer -= dt;
        if (fireTimer <= 0)
        {
            fireTimer = fireInterval;
            // find a suitable target from other bodies.
            Array<Unit> targets = Level.current.enemies.getUnits();
            Vector2 fireOrigin = new Vector2(position.x + hitbox.width/2, position.y+0.01f);
            // Only units closer than 0.8 hitbox widths to the fire origin qualify, and each closer
            // find shrinks this bound, so the nearest one wins.
            float minDistance = hitbox.width * 0.8f;
            Unit target = null;
            if (health > 5)
            {
                for (Unit b: targets)
                    if (b != this)
                    {
                        float distance = b.position.cpy().sub(fireOrigin).len();
                        if (distance < minDistance)
                        {
                            minDistance = distance;
                            target = b;
                        }
                    }
            }
            else
            {
                if (onGround)
                {
                    // Ammunition is only made while grounded; the cow is placed at y -0.5 and
                    // lifted to -0.4 by the launch below.
                    target = new Cow(Level.current.enemies);
                    target.position.y = -0.5f;
                    Level.current.enemies.addBody(target);
                }
            }
            // Friction is only reassigned on firing steps, so it keeps the last grounded or
            // airborne value for up to a second.
            friction = onGround ? 0.99f : 0.6f;
            if (target != null)
            {
                // Teleports the target to the muzzle x, lifts it 0.1 and adds 1.6 upward velocity,
                // keeping its existing horizontal speed.
                target.position.x = fireOrigin.x;
                target.position.y += 0.1f;
                target.velocity.y += 1.6f;
                SoundMaster.play(SoundMaster.SoundEffect.Fump);
            }
        }
    }
    @Override public void onDeath()
    {
        for (int i = 0; i < 20; i++)
        {
            ParticleFactory.spawnSmoke(position.x, position.y);
            ParticleFactory.spawnFire(position.x, position.y);
        }
    }
    @Override public void onAttack()
    {
        Level.current.hud.damage(-0.3f);
        super.onAttack();
    }
}
