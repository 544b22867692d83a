/*
 * A container that lays out its children in a row by adding spacing times the child's index to
 * each one's position. draw and touchDown use the same per-index offset, so what is drawn and what
 * is hit stay in line. The first child that accepts a touch ends the search.
 */
package ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class OffsetGroup extends Widget {

    public Vector2 spacing;

    public OffsetGroup(){
        this(new Vector2());
    }

    public OffsetGroup(Vector2 vec2){
        spacing = vec2;
    }

    @Override
    public void draw(float sx, float sy, SpriteBatch batch) {

        for (int i = 0; i < children.size; i++){
            // Every child is drawn whether or not it is visible; with spacing (0, -0.1) the fourth
            // child sits 0.3 lower.
            children.get(i).draw(getX() + sx + spacing.x * (float)i,
                    getY() + sy + spacing.y * (float)i, batch);
        }
    }

    @Override
    public void resize(float sw, float sh) {
        // Unlike Widget.resize, this resizes all children, including disabled ones, and does not
        // call super.
        for (Widget c : children){
            c.resize(sw, sh);
        }
    }

    @Override
    public void update(float d) {
        for (Widget c : children)
            if (c.enabled)
                c.update(d);
    }

    @Override
    public boolean touchDown(float lx, float ly, int pointer, int button) {
        for (int i = 0; i < children.size; i++){
            // The touch is moved into the child's coordinates by subtracting this group's position
            // and that child's slot offset, and enabled is not checked.
            if (children.get(i).touchDown(
                    lx - (getX() + spacing.x * (float)i),
                    ly - (getY() + spacing.y * (float)i),
                    pointer, button)) {
                return true;
            }
        }

        return false;
    }
}
