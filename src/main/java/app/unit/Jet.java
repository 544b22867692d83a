/*
 * Interactive flying enemy that holds itself near height 0.2 with on/off thrust and cruises at a
 * constant horizontal acceleration. Its direction is re-rolled every five seconds, and it drops a
 * shot just below its center every three seconds.
 */
package app.unit;

import app.game.Level;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import particles.ParticleFactory;

public class Jet extends SpriteUnit
{
    final float flipInterval = 5;
    final float flySpeed = 0.3f;
    final float shotInterval = 3f;
    float thrust = 0;
    float flipTimer = flipInterval;
    float direction = MathUtils.randomBoolean() ? -1 : 1;
    float shotTimer = shotInterval;
    
    public Jet(UnitManager game)
    {
        super(game, "jet", 1);
        interactive = true;
        health = 20;
    }

    @Override public void integrate(float dt)
    {
        // Thrust switches on below 0.18 and off above 0.2; in between it keeps its last value, so
        // the jet bobs within that band instead of toggling every step.
        if (position.y < 0.18f)
            thrust = 1.2f;
        if (position.y > 0.2f)
            thrust = 0f;
        flipTimer -= dt;
        if (flipTimer < 0)
        {
            // The new random pick can equal the old one, so a flip does not always turn the jet.
            direction = MathUtils.randomBoolean() ? -1 : 1;
            flipTimer = flipInterval;
        }
        shotTimer -= dt;
        if (shotTimer < 0)
        {
            Vector2 c = getCenter();
            ParticleFactory.spawnShot(c.x, c.y - 0.1f);
            shotTimer = shotInterval;
        }
        // Acceleration is overwritten, not added to, on every step before super.integrate runs.
        acceleration.y = thrust;
        acceleration.x = flySpeed * direction;
        
        super.integrate(dt);
    }
    @Override public void onAttack()
    {
        Level.current.hud.damage(-0.3f);
        super.onAttack();
    }
}
