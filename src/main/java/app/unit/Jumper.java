/*
 * Non-solid bouncing enemy that drifts at a small random speed and is pushed away when it gets
 * near the ship. On each landing it leaps higher the higher the ship flies. In the air it fires a
 * spark forward every three seconds of airtime and recoils from the shot, and it always faces the
 * ship.
 */
package app.unit;

import app.game.Level;
import com.badlogic.gdx.math.MathUtils;
import particles.ParticleFactory;
import particles.Particle;
import resources.SoundMaster;

public class Jumper extends SpriteUnit
{
    private float verticalSpeed;
    private final float hopInterval = 3.0f;
    float hspeed;
    
    public Jumper(UnitManager game)
    {
        super(game, "jumper", 1);
        // Not solid, so UnitManager.stepBody applies no landing damage to it.
        solid = false;
        // Uniform in [-0.1, 0.1).
        hspeed = MathUtils.random(0.2f) - 0.1f;
        hopTimer = hopInterval;
    }
    private float hopTimer;
    @Override public void integrate(float dt)
    {
        velocity.x += hspeed * dt;
        float distToPlayer = position.x - Level.current.hud.nearestShipX(position.x);
        if (Math.abs(distToPlayer) < 0.25f)
            velocity.x += (distToPlayer) * 0.1f;
        if (onGround)
        {
            // With the ship at y 0 the jump speed is 0.9; the boing only plays above 0.3, that is,
            // when the ship is above about -0.33.
            verticalSpeed = 1.8f * (Level.current.hud.getShipY() + 0.5f); 
            velocity.y = verticalSpeed;
            if (verticalSpeed > 0.3f)
                SoundMaster.play(SoundMaster.SoundEffect.Boing);
        }
        else
        {
            hopTimer -= dt;
            if (hopTimer < 0)
            {
                hopTimer = hopInterval;
                hop();
            }
        }
        super.integrate(dt);
        // Replaces SpriteUnit's velocity-based facing, so hop() shoots toward the ship.
        sprite.scaleX = Math.signum(Level.current.hud.nearestShipX(position.x) - position.x);
    }

    @Override public void onDeath()
    {
        for (int i = 0; i < 50; i++)
            ParticleFactory.spawnBodyPart(position.x, position.y);
        Level.current.hud.addScore(1);
        SoundMaster.play(SoundMaster.SoundEffect.Quetsch);
    }

    public void hop()
    {
        Particle particle = ParticleFactory.spawnSpark(position.x, position.y);
        particle.velocity.x = 1.5f * sprite.scaleX;
        particle.velocity.y = 0.5f;
        // The recoil is 40% of the spark's horizontal speed, 0.6, applied opposite to the shot.
        velocity.x -= particle.velocity.x * 0.4f;
    }
}
