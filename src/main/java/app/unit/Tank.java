/*
 * Ground tank enemy drawn from two shared sprites, a body and a turret. While grounded it strafes
 * at its own random speed and points the turret at the nearest ship. Every three seconds it fires
 * a missile toward the ship. On death it triggers an explosion with smoke and fire and scores 20.
 */
package app.unit;

import app.game.Level;
import app.game.PlayerController;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import particles.ParticleFactory;
import particles.Particle;
import resources.Images;

public class Tank extends Unit
{
    float strafeSpeed = 0;
    final float shotInterval = 3;
    final Sprite body, turret;
    float shotTimer;
    float turretRotation;
    public Tank(UnitManager game)
    {
        super(game);
        // Sprites are shared images, so each tank sets the turret's position and rotation as it
        // draws.
        body = Images.tankBody;
        turret = Images.tankCannon;
        // The body pivots at its bottom center; the turret pivots half its height in from its left
        // end and bottom, so it turns about its base.
        body.setOrigin(body.getWidth()/2, 0);
        turret.setOrigin(turret.getHeight()/2, turret.getHeight()/2);
        hitbox.width = body.getWidth();
        hitbox.height = body.getHeight();
        // Uniform in [-0.5, 0.5).
        strafeSpeed = (float) (Math.random() * 1) - 0.5f;
        mass = 2f;
        friction = 0.00000009f;
        // Starting the timer full means the first missile leaves on the first step.
        shotTimer = shotInterval;
    }

    @Override public void draw(float offsetX, float offsetY, SpriteBatch batch)
    {
        body.setPosition(position.x + offsetX, position.y + offsetY);
        body.draw(batch);
        turret.setRotation(turretRotation);
        // Puts the turret pivot over the body's center: x + bodyWidth/2 − turretHeight/2, plus the
        // pivot's own turretHeight/2, lands at mid-body, and the y offset sets it 0.035 above the
        // tank's base.
        turret.setPosition(position.x + body.getWidth()/2 - turret.getHeight()/2 + offsetX, position.y + 35f/1000 + offsetY);
        turret.draw(batch);
        super.draw(offsetX, offsetY, batch);
    }
    @Override public void integrate(float dt)
    {
        super.integrate(dt);
        if (onGround)
        { 
            velocity.x += strafeSpeed * dt; 
            PlayerController player = Level.current.hud;
            // This is the angle from the tank to the ship; while airborne, the turret keeps its
            // last aim.
            float angle = MathUtils.atan2(player.getShipY() - position.y, player.nearestShipX(position.x) - position.x);
            // Converts radians to degrees.
            turretRotation = 360f * (angle / MathUtils.PI2); 
        }
        // Positions the shared turret without the draw offset; draw sets it again, with the
        // offset, before rendering.
        turret.setPosition(position.x + body.getWidth()/2 - turret.getHeight()/2, position.y + 35f/1000);
        shotTimer += dt;
        if (shotTimer >= shotInterval)
        {
            // Subtracting rather than zeroing keeps the overshoot, so a timer of 3.02 leaves 0.02
            // toward the next shot.
            shotTimer -= shotInterval;
            // With the origin at half the body width, the missile starts at the tank's horizontal
            // center.
            Particle particle = ParticleFactory.spawnMissile(position.x + body.getOriginX(), position.y);
            PlayerController player = Level.current.hud;
            particle.acceleration.y = player.getShipY() - position.y;              
            particle.acceleration.x = player.nearestShipX(position.x) - position.x;
            // Here 10000 × 0.0002 = 2 sets the size of the launch along the aim line.
            particle.acceleration.nor().scl(10000f);
            particle.integrate(0.0002f);
        }
    }
    
    @Override public void onDeath()
    {
        // The explosion is centered 0.1 below the tank's position.
        Level.current.explode(0.8f, 1, position.cpy().add(new Vector2(0, -0.1f)));
        for (int i = 0; i < 50; i++)
        {
            ParticleFactory.spawnSmoke(position.x, position.y);
            ParticleFactory.spawnFire(position.x, position.y);
        }
        Level.current.hud.addScore(20);
    }
    @Override public void onAttack()
    {
        Level.current.hud.damage(-0.2f);
        super.onAttack();
    }
}
