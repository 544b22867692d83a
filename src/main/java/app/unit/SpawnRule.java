/*
 * Settings and timer state for spawning one unit type, read and updated by UnitManager.update.
 */
package app.unit;

public class SpawnRule
{
    public int unitType;
    public float interval = 1.0f, timer = 0;
    public int maxCount = 0;
    public int remaining = 0;
    public boolean limited = true;
    public boolean repeats = true;
}
