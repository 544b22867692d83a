/*
 * Checks World.pushBodies and Body.integrate with hand-worked numbers: which bodies a push reaches
 * and how hard, and how force, gravity, friction and mass change velocity and position in one
 * step.
 */
package motion;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector2;

class WorldTest {

    @Test
    void pushBodiesPushesAwayHarderNearTheCentre() {
        World<Body> world = new World<>(3);
        Body near = new Body(world), far = new Body(world);
        near.position.set(.5f, 0);
        far.position.set(0, 2.5f);
        world.addBody(near);
        world.addBody(far);

        // Pushed from the origin, the body 0.5 away gains an x velocity of 4.5 straight outward,
        // and the body 2.5 away is left still.
        world.pushBodies(2, 3, new Vector2());

        assertEquals(4.5f, near.velocity.x, 1e-5f);
        assertEquals(0, near.velocity.y, 1e-5f);
        assertEquals(new Vector2(), far.velocity);
    }

    @Test
    void integrateAppliesForceGravityAndFriction() {
        World<Body> world = new World<>(1);
        world.gravity.set(0, -1);
        Body body = new Body(world);
        body.mass = 2;
        body.friction = .6f;
        body.acceleration.set(4, 0);

        body.integrate(.5f);

        // (1, -0.5) after force and gravity, 80 percent kept with friction 0.6 over half a second
        assertEquals(.8f, body.velocity.x, 1e-5f);
        assertEquals(-.4f, body.velocity.y, 1e-5f);
        assertEquals(.4f, body.position.x, 1e-5f);
        assertEquals(-.2f, body.position.y, 1e-5f);
        // The acceleration is used up by the step and reset to zero.
        assertEquals(new Vector2(), body.acceleration);

        // a negative mass turns gravity around, as rising smoke does
        body.mass = -1;
        body.friction = 1;
        body.velocity.setZero();
        body.integrate(1);
        // With mass -1, gravity -1 and friction 1, one second lifts the velocity to +1.
        assertEquals(1, body.velocity.y, 1e-5f);
    }
}
