/*
 * Draws one frame, chosen by index, of an animated sprite, with a hit frame the size of the
 * texture. When highlighted it first draws a black copy a little to the right and below, then the
 * normal frame over it, giving a drop shadow.
 */
package ui;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Color;
import resources.AnimatedSprite;

public class IconWidget extends Panel {
    public AnimatedSprite texture;
    public int index;
    public boolean highlighted = false;

    public IconWidget(AnimatedSprite texture, int index){
        super();
        this.texture = texture;
        this.index = index;
        frame = new Rectangle(0, 0, texture.width, texture.height);
    }

    @Override
    public void draw(float sx, float sy, SpriteBatch sb) {
        if (highlighted) {
            sb.setColor(Color.BLACK);
            // The shadow is offset 0.005 right and 0.005 down from the main image.
            texture.drawFrame(sb, index, getX() + sx + 0.005f,
                    getY() + sy - 0.005f);
            // Resets the tint before the main draw so only the shadow is black.
            sb.setColor(Color.WHITE);
        }

        texture.drawFrame(sb, index, getX() + sx, getY() + sy);
        super.draw(sx, sy, sb);
    }

}
