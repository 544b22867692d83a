/*
 * Abstract scene node that also implements Positioned, built from a Game.
 */
package app.base;

import com.badlogic.gdx.Game;

import scene.Positioned;
import scene.Node;

public abstract class UnitBase extends Node implements Positioned {
    private UnitBase() {}

    public UnitBase(Game game)
    {
        this();
    }
}
