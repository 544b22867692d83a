package app.base;

import core.Game;

import entities.Marker;
import entities.Entity;

/**
 * Every public constructor chains to the private no-argument one; the Game argument is not stored.
 */
public abstract class UnitBase extends Entity implements Marker {
    private UnitBase() {}

    public UnitBase(Game game)
    {
        this();
    }
}
