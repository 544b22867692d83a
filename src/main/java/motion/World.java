/*
 * Keeps a list of bodies that share one gravity vector, steps all of them on update and draws
 * those close to the camera, adding a fixed horizontal shift for some bodies outside the view.
 * pushBodies adds an outward velocity kick to every body within a radius of a point.
 */
package motion;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.game.Camera;
import app.game.GameScreen;
import com.badlogic.gdx.math.Vector2;
import scene.Node;
import com.badlogic.gdx.utils.Array;

public class World<T extends Body> extends Node {

    public Vector2 gravity = new Vector2();

    /**
     * Created unordered, so removing an entry may change the order of the others.
     */
    protected Array<T> bodies;

    public World(int maxBodies){
        // maxBodies only sets the starting capacity, because the array still grows when bodies are
        // added past it.
        bodies = new Array<>(false, maxBodies);
    }

    /**
     * Open interval check: strictly within range of center.
     */
    protected static boolean isNear(float x, float center, float range) {
        return (x > center - range && x < center + range);
    }

    /**
     * Integrates body i and returns the next index, so update uses it as the loop step.
     */
    protected int stepBody(int i, float d){
        bodies.get(i).integrate(d);
        return ++i;
    }

    @Override
    public void draw(float camX, float camY, SpriteBatch batch){

        Camera c = GameScreen.camera;
        for (T b : bodies)
            if (isNear(b.position.x, c.position.x, c.halfWidth)){
                drawBody(b, camX, camY, batch);
            } else if (c.position.x > 0) {
                if (b.position.x <
                        c.position.x + c.halfWidth - 2.7777777f){
                    drawBody(b, camX + 2.7777777f, camY, batch);
                }
            } else {
                if (b.position.x >
                        c.position.x - c.halfWidth + 2.7777777f){
                    drawBody(b, camX - 2.7777777f, camY, batch);
                }
            }
    }

    @Override
    public void update(float d){
        for (int i = 0; i < bodies.size;
             i = stepBody(i, d));
    }

    public void addBody(T b){
        bodies.add(b);
    }

    public void drawBody(T body, float sx, float sy, SpriteBatch batch){
        body.draw(sx, sy, batch);
    }

    /**
     * Pushes each body within radius directly away from loc with strength (radius - dist) * force;
     * radius 2, dist 0.5 and force 3 add 4.5 to velocity. A body exactly at loc gets no push,
     * because normalising a zero vector leaves it zero.
     */
    public Vector2 pushBodies(float radius, float force, Vector2 loc){

        for (int i = 0; i < bodies.size; i++) {
            Body b = bodies.get(i);

            Vector2 pl = loc.cpy().sub(b.position);

            float dist = pl.len();

            if (dist > radius) continue;
            pl.nor();

            Vector2 dir = pl.scl(-(radius - dist) * force);

            b.velocity.add(dir);

        }
        return null;
    }

}
