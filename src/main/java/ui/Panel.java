/*
 * Base widget with an optional touch frame, a click listener and an optional Sizer that sets its
 * offset from screen size on each resize. The factory methods build panels whose sizer pins them
 * to a fraction of the screen. touchDown calls the listener only when a frame and a listener are
 * both set and the touch lands inside; otherwise the touch goes on to the children.
 */
package ui;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import resources.Fonts;
import scene.Physics;

public class Panel extends Widget {
    /**
     * When true, draw outlines each panel's frame; it is a static field, so it applies to every
     * panel.
     */
    private static boolean debug = false;

    public Sizer sizer;
    protected Rectangle frame;

    public ClickListener<Panel> clickListener = null;

    public Panel(){}

    public Panel(Sizer sizer){
        this.sizer = sizer;
    }

    public static Panel growWidth(){
        // Widget.init passes width = aspect and height 1, so at 16:9 this sets offset.x to about
        // 0.889.
        return new Panel(new Sizer() {
            @Override
            public void apply(Panel p, float sw, float sh) {
                p.offset.x = sw / 2f;
            }
        });
    }

    public static Panel fillTopLeft(){
        // At 16:9 this gives an offset of about (-0.889, 0.5).
        return new Panel(new Sizer() {
            @Override
            public void apply(Panel p, float sw, float sh) {
                p.offset.x = - sw / 2f;
                p.offset.y = sh / 2f;
            }
        });
    }

    public static Panel fillCenter(){
        return new Panel(new Sizer() {
            @Override
            public void apply(Panel p, float sw, float sh) {
                p.offset.x = sw / 2f;
                p.offset.y = sh / 2f;
            }
        });
    }

    public static Panel shrinkWidth() {
        return new Panel(new Sizer() {
            @Override
            public void apply(Panel p, float sw, float sh) {
                p.offset.x = -sw / 2f;
            }
        });
    }

    public void setFrame(Rectangle frame){
        this.frame = frame;
    }

    @Override
    public void draw(float sx, float sy, SpriteBatch batch) {
        if (frame != null && debug) {
            Fonts.drawQuad(batch,
                    getX() + sx + frame.x,
                    getY() + sy + frame.y, frame.width, frame.height);
        }
        super.draw(sx, sy, batch);
    }

    @Override
    public void resize(float sw, float sh) {
        // The sizer runs before the children are resized, so the panel's offset is updated first.
        if (sizer != null) {
            sizer.apply(this, sw, sh);
        }

        super.resize(sw, sh);
    }

    @Override
    public boolean touchDown(float lx, float ly, int p, int b) {
        if (frame != null) {
            if (clickListener != null) {
                // The frame is shifted by the panel's position before the touch point is tested
                // against it.
                if (Physics.contains(frame, new Vector2(frame.x + getX(), frame.y + getY()),
                        new Vector2(lx, ly))) {
                    clickListener.clicked(this);
                    // A hit stops the touch here, so children under the panel do not get it.
                    return true;
                }
            }
        }

        return super.touchDown(lx, ly, p, b);
    }
}
