/*
 * Base of the UI tree: each widget has an offset from its parent's origin and a list of children.
 * Draw, resize, update and touch calls pass down the list. Drawing adds each level's position to
 * the origin passed down, while touchDown subtracts it to get local coordinates. Children that are
 * hidden are not drawn, and children that are disabled are not updated, resized or touched.
 */
package ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import scene.Node;
import scene.Positioned;
import com.badlogic.gdx.utils.Array;

public class Widget extends Node implements Positioned {
    public Vector2 offset = new Vector2();
    public Array<Widget> children = new Array<>(0);

    public Widget(){
        visible = true;
        enabled = true;
    }

    @Override
    public float getY() {
        return offset.y;
    }

    @Override
    public float getX() {
        return offset.x;
    }

    @Override
    public void draw(float camx, float camy, SpriteBatch sb) {
        for (Widget c : children)
            if (c.visible)
                c.draw(getX() + camx, getY() + camy, sb);
    }

    @Override
    public Node init() {
        // The screen height is set to 1 and the width to the aspect ratio, so 1920 by 1080 gives
        // about 1.778 by 1.
        float aspect = (float)Gdx.graphics.getWidth() / (float)Gdx.graphics.getHeight();
        resize(aspect, 1f);

        // This walks Node's nodes list, which is a separate list from children.
        for (Node c : nodes)
            c.init();
        return super.init();
    }

    @Override
    public void resize(float sw, float sh) {
        for (Widget c : children)
            if (c.enabled)
                c.resize(sw, sh);
        super.resize(sw, sh);
    }

    @Override
    public void update(float d) {
        for (Widget c : children)
            if (c.enabled)
                c.update(d);
    }

    public Widget addChild(Widget c) {
        children.add(c);
        return c;
    }

    public boolean touchDown(float lx, float ly, int pointer, int button) {
        // Children are checked in the order they were added, and the first enabled child that
        // returns true ends the search.
        for (Widget c : children)
            if (c.enabled)
                if (c.touchDown(lx - getX(), ly - getY(), pointer, button))
                    return true;
        return false;
    }
}
