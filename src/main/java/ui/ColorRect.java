/*
 * A panel that fills a rectangle with a solid tint; its hit frame is a copy of the rectangle made
 * at construction.
 */
package ui;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Color;
import resources.Fonts;

public class ColorRect extends Panel {
    public Color color;
    public Rectangle rect;

    public ColorRect(Color color, Rectangle rect){
        super();
        this.color = color;
        this.rect = rect;
        // This is a copy, so changing rect later moves the drawn area but not the touch area.
        this.frame = new Rectangle(rect);
    }


    @Override
    public void draw(float sx, float sy, SpriteBatch batch) {
        batch.setColor(color);
        Fonts.drawRect(sx, sy, batch, rect);
        // Restores the normal tint so later batch draws are not coloured.
        batch.setColor(Color.WHITE);
        super.draw(sx, sy, batch);
    }
}
