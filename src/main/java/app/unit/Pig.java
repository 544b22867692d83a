/*
 * Pig animal with its own sound and a hop speed of up to 0.2 either way, scoring 1 and spraying 50
 * pink body parts when it dies.
 */
package app.unit;

import app.game.Level;
import particles.ParticleFactory;
import resources.SoundMaster;

public class Pig extends Animal
{
    public Pig(UnitManager game)
    {
        super(game, "pig", 2f, 0.2f);
        sound = SoundMaster.SoundEffect.Pig;
    }
    @Override public void onDeath()
    {
        for (int i = 0; i < 50; i++)
            ParticleFactory.spawnBodyPartPink(position.x, position.y);
        Level.current.hud.addScore(1);
        SoundMaster.play(SoundMaster.SoundEffect.Quetsch);
    }
}
