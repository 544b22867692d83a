package scene;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Tests on rectangles placed at a position: a rectangle's own x and y are offsets from it.
 */
public final class Physics {

    /**
     * Builds a new rectangle, so the stored bounds are never moved.
     */
    private static Rectangle place(Rectangle bounds, Vector2 at) {
        return new Rectangle(at.x + bounds.x, at.y + bounds.y, bounds.width, bounds.height);
    }

    public static boolean contains(Rectangle bounds, Vector2 at, Vector2 point) {
        return place(bounds, at).contains(point);
    }

    public static boolean intersects(Rectangle a, Vector2 aAt, Rectangle b, Vector2 bAt) {
        return place(a, aAt).overlaps(place(b, bAt));
    }

    /**
     * The centre of the overlap of a and b, as an offset from the centre of b.
     */
    public static Vector2 collisionPoint(Rectangle a, Vector2 aAt, Rectangle b, Vector2 bAt) {
        // With a spanning 0 to 2 and b spanning 1 to 3, the overlap centre 1.5 gives x = -0.5 from
        // b's centre at 2. Without overlap the result is the midpoint of the gap.
        Rectangle ra = place(a, aAt), rb = place(b, bAt);
        float left = Math.max(ra.x, rb.x), right = Math.min(ra.x + ra.width, rb.x + rb.width);
        float bottom = Math.max(ra.y, rb.y), top = Math.min(ra.y + ra.height, rb.y + rb.height);
        return new Vector2((left + right) / 2f - (rb.x + rb.width / 2f), (bottom + top) / 2f - (rb.y + rb.height / 2f));
    }
}
