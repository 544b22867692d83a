/*
 * Running human animal that screams at random intervals and hops up to 0.3 either way, bursting
 * into 50 body parts and scoring 1 when it dies.
 */
package app.unit;

import app.game.Level;
import particles.ParticleFactory;
import resources.SoundMaster;

public class Human extends Animal
{
    public Human(UnitManager game)
    {
        super(game, "human_run", 30f, 0.3f);
        sound = SoundMaster.SoundEffect.Scream;
    }
    @Override public void onDeath()
    {
        for (int i = 0; i < 50; i++)
            ParticleFactory.spawnBodyPart(position.x, position.y);
        Level.current.hud.addScore(1);
        SoundMaster.play(SoundMaster.SoundEffect.Quetsch);
    }
}
