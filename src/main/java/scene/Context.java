package scene;

import app.unit.SpawnRule;

/**
 * The rules of a running level: its waves, spawners and texts.
 */
public interface Context {
    void update(float dt);

    boolean isFinished();

    byte getBgId();

    /**
     * StoryLevel returns null here once the level is finished.
     */
    SpawnRule[] getSpawners();

    String getDescription();

    String getHint();

    void nextWave();
}
