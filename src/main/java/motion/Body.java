/*
 * Holds a point body's position, velocity and one step's worth of acceleration, and moves them
 * forward each time its World calls integrate. Acceleration is treated as force gathered for a
 * single step: integrate divides it by mass, adds the world's gravity, and then clears it.
 * clearMotion puts position, motion, friction and mass back to their starting values but keeps the
 * world.
 */
package motion;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import com.badlogic.gdx.math.Vector2;

public class Body {

    public Vector2 position = new Vector2();
    public Vector2 velocity = new Vector2();
    public Vector2 acceleration = new Vector2();
    public float friction = 0.6f;
    public float mass = 1f;
    protected World<? extends Body> world;

    public Body(World<? extends Body> world){
        this.world = world;
    }

    public void draw(float camx, float camy, SpriteBatch batch){

    }

    public void clearMotion(){
        position.x = 0f; position.y = 0f;
        velocity.x = 0f; velocity.y = 0f;
        acceleration.x = 0f; acceleration.y = 0f;
        friction = 0.6f;
        mass = 1f;
    }

    /**
     * Updates velocity first and then moves position by the new velocity, so a change in velocity
     * shows up in position on the same step.
     */
    public void integrate(float dt){


        // With positive mass, acceleration over mass plus gravity is added to velocity, each
        // scaled by dt.
        if (mass > 0f) {
            velocity.add(acceleration.cpy().scl(1f / mass)
                    .scl(dt));
            velocity.add(world.gravity.cpy().scl(dt));
        } else {
            velocity.add(acceleration.cpy().scl(-1f / mass)
                    .scl(dt));
            velocity.add(world.gravity.cpy().scl(-dt));
        }
        // Clearing this means any force must be added again before every step.
        acceleration = new Vector2();
        // This blends velocity toward velocity times friction by dt; with friction 0.6 and dt 0.5
        // it gives v + (0.6v - v) * 0.5 = 0.8v.
        velocity.lerp(velocity.cpy().scl(friction), dt);
        position.add(velocity.cpy().scl(dt));

    }
}
