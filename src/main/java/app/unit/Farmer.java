/*
 * Screaming farmer animal that fires a single bullet at the ship five seconds after it is created.
 * It then swaps to an unarmed sprite for the rest of its life, and scores 2 when killed.
 */
package app.unit;

import app.game.Level;
import app.game.PlayerController;
import particles.ParticleFactory;
import particles.Particle;
import resources.Fonts;
import resources.SoundMaster;

public class Farmer extends Animal
{
    float fireTimer = 5f;
    boolean armed = true;
    
    public Farmer(UnitManager game)
    {
        super(game, "farmer_armed", 30f, 0.5f);
        sound = SoundMaster.SoundEffect.Scream;
    }
    @Override public void integrate(float dt)
    {
        if (armed)
        {
            fireTimer -= dt;
            if (fireTimer < 0)
            {
                armed = false;
                // Rebuilding the sprite repeats SpriteUnit's setup: a centered origin and a hitbox
                // matching the new sprite's size.
                sprite = Fonts.loadSprite("farmer_unarmed", 2, 30f);
                sprite.originX = sprite.width / 2;
                sprite.originY = sprite.height / 2;
                hitbox.width = sprite.width;
                hitbox.height = sprite.height;
                Particle particle = ParticleFactory.spawnBullet(position.x, position.y);
                PlayerController player = Level.current.hud;
                particle.acceleration.y = player.getShipY() - position.y;              
                particle.acceleration.x = player.nearestShipX(position.x) - position.x;
                // The aim vector points from the farmer to the ship; normalizing it, scaling it to
                // 9000 and integrating one 0.0002 step gives the bullet its initial push along
                // that line, with 9000 × 0.0002 = 1.8 setting its size.
                particle.acceleration.nor().scl(9000f);
                particle.integrate(0.0002f);
            }
        }
        super.integrate(dt);
    }

    @Override public void onDeath()
    {
        for (int i = 0; i < 50; i++)
            ParticleFactory.spawnBodyPart(position.x, position.y);
        Level.current.hud.addScore(2);
        SoundMaster.play(SoundMaster.SoundEffect.Quetsch);
    }
}
