/*
 * Cow animal that moos, emits sparks when the player touches it, and on death scatters gray and
 * regular body parts and scores 5.
 */
package app.unit;

import app.game.Level;
import particles.ParticleFactory;
import resources.SoundMaster;

public class Cow extends Animal
{
    public Cow(UnitManager game)
    {
        // Hop speed is random within ±0.15.
        super(game, "cow", 2.5f, 0.15f);
        sound = SoundMaster.SoundEffect.Cow;
    }
    @Override public void onDeath()
    {
        for (int i = 0; i < 4; i++)
            ParticleFactory.spawnBodyPartGray(position.x, position.y);
        for (int i = 0; i < 20; i++)
            ParticleFactory.spawnBodyPart(position.x, position.y);
        Level.current.hud.addScore(5);
        Level.current.hud.pushBodies(0.5f, 1, position);
        SoundMaster.play(SoundMaster.SoundEffect.Quetsch);
    }
    @Override public void onAttack()
    {
        Level.current.hud.emitSparks(0.05f);
        super.onAttack();
    }
}
