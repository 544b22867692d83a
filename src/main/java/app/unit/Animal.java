/*
 * Base for wandering creatures that nudge themselves sideways at a fixed random rate while
 * standing on the ground. When a sound is set, the creature also plays it at random intervals of
 * up to cooldownDuration seconds.
 */
package app.unit;

import com.badlogic.gdx.math.MathUtils;
import resources.SoundMaster;

public abstract class Animal extends SpriteUnit
{
    protected static float cooldownDuration = 20; 
    protected SoundMaster.SoundEffect sound;
    protected float hopSpeed = 0;
    /**
     * A random start in [0, 20) staggers the first call of each animal.
     */
    protected float cooldownTimer = MathUtils.random(cooldownDuration);
    public Animal(UnitManager game, String graphic, float duration, float hopSpeedMax)
    {
        super(game, graphic, duration);
        tilts = true;
        // Uniform in [-hopSpeedMax, hopSpeedMax), so with 0.15 the animal drifts anywhere between
        // -0.15 and 0.15 either way.
        hopSpeed = MathUtils.random(2f * hopSpeedMax) - hopSpeedMax;            
    }
    @Override public void integrate(float dt)
    { 
        if (sound != null)
        {
            cooldownTimer -= dt;
            if (cooldownTimer < 0) 
            {
                cooldownTimer = MathUtils.random(cooldownDuration);
                SoundMaster.play(sound);
            }
        }
        if (onGround)
            velocity.x += (hopSpeed * dt);
        super.integrate(dt);
    }
}
