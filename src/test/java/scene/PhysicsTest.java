/*
 * Checks the placed-rectangle tests with a ship box centred on its position and a unit box
 * starting at its own position.
 */
package scene;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

class PhysicsTest {

    // centred on its position, as the ship's bounds are
    final Rectangle ship = new Rectangle(-.1f, -.05f, .2f, .1f);
    // starting at its position, as a unit's hitbox does
    final Rectangle unit = new Rectangle(0, 0, .1f, .1f);

    @Test
    void containsPlacesTheRectangleAtItsPosition() {
        Vector2 at = new Vector2(1, 1);
        // Placed at (1, 1), the ship spans x 0.9 to 1.1 and y 0.95 to 1.05. The second point is
        // inside only the unplaced box; the third is just past the right edge.
        assertTrue(Physics.contains(ship, at, new Vector2(1.09f, .96f)));
        assertFalse(Physics.contains(ship, at, new Vector2(.09f, -.04f)));
        assertFalse(Physics.contains(ship, at, new Vector2(1.11f, 1f)));
    }

    @Test
    void intersectsOnlyWhenThePlacedRectanglesOverlap() {
        Vector2 shipAt = new Vector2(0, 0);
        // At (0.05, 0.02) the unit crosses the ship's right edge at 0.1. At (0.11, 0) it starts
        // past that edge, and at (0, -0.2) its top is below -0.05.
        assertTrue(Physics.intersects(ship, shipAt, unit, new Vector2(.05f, .02f)));
        assertTrue(Physics.intersects(ship, shipAt, unit, new Vector2(-.15f, -.1f)));
        assertFalse(Physics.intersects(ship, shipAt, unit, new Vector2(.11f, 0)));
        assertFalse(Physics.intersects(ship, shipAt, unit, new Vector2(0, -.2f)));
    }

    @Test
    void collisionPointIsTheOverlapCentreFromTheUnitsCentre() {
        // the ship overlaps the top left corner of the unit
        Vector2 hit = Physics.collisionPoint(ship, new Vector2(0, .1f), unit, new Vector2(.06f, 0));
        // The overlap is x 0.06 to 0.1 and y 0.05 to 0.1, with centre (0.08, 0.075). Less the
        // unit's centre (0.11, 0.05), this gives (-0.03, 0.025).
        assertEquals(-.03f, hit.x, 1e-5f);
        assertEquals(.025f, hit.y, 1e-5f);
    }
}
