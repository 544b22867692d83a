package scene;

/**
 * Anything with a position that a camera or a widget can follow.
 */
public interface Positioned {
    float getX();

    float getY();
}
