package ui;

import geometry.Size;
import graphics.SpriteBatch;
import paint.Color;
import resources.Fonts;

/**
 * Panel that fills a rectangle with a color; the click frame is a copy of the rectangle.
 */
public class ColorRect extends Panel {
    public Color color;
    public Size rect;

    public ColorRect(Color color, Size rect){
        super();
        this.color = color;
        this.rect = rect;
        this.frame = new Size(rect);
    }


    @Override
    public void draw(float sx, float sy, SpriteBatch batch) {
        batch.setColor(color);
        // The rectangle is drawn at the parent's position only, ignoring this panel's own offset.
        Fonts.drawRect(sx, sy, batch, rect);
        // Restores the default color so that later draws are not tinted.
        batch.setColor(Color.DEFAULT);
        super.draw(sx, sy, batch);
    }
}
