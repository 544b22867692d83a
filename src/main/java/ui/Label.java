/*
 * Draws shadowed text, measured through Fonts at the label's scale, and sizes its frame from that
 * measurement. When centered, getX and getY move the drawn origin back by half the text size, and
 * children and hit tests use the same shifted position. In multiline mode the text is split on '|'
 * and drawn one line below another.
 */
package ui;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import resources.Fonts;
import scene.Node;

public class Label extends Panel {
    private String text;
    private String[] lines;
    public float fontScale;
    private float lineHeight;
    private float textWidth;
    private float textHeight;
    public boolean centered = true;
    public boolean multiline = false;

    /**
     * The constructor calls setText while multiline is still false, so text split into lines needs
     * multiline set and then setText called again.
     */
    public Label(String text, float fontScale){
        this.fontScale = fontScale;
        setText(text);
        setFrame(new Rectangle(0, 0, textWidth, textHeight));
    }

    public void setText(String text){
        this.text = text;
        // The width is measured over the whole string, including any '|' separators.
        textWidth = Fonts.textWidth(fontScale, text);
        textHeight = Fonts.textHeight(fontScale);

        if (multiline){
            // The bar is escaped because split takes a regex, in which a bare '|' means
            // alternation.
            lines = text.split("\\|");
            lineHeight = textHeight * lines.length;
        }
    }

    @Override
    public float getY() {
        return centered
                ? super.getY() - (textHeight / 2f)
                : super.getY();
    }

    @Override
    public float getX() {
        return centered
                ? super.getX() - (textWidth / 2f)
                : super.getX();
    }

    @Override
    public void draw(float x, float y, SpriteBatch sb) {
        if (multiline) {
            // Line i is drawn i text-heights lower; with textHeight 0.1, the third line sits 0.2
            // below the first.
            for (int i = 0; i < lines.length; i++)
                Fonts.drawTextShadowed(sb, lines[i],
                        getX() + x,
                        getY() + y + (textHeight) * -i, fontScale);
        } else {
            Fonts.drawTextShadowed(sb, text,
                    getX() + x,
                    getY()+ y, fontScale);
        }

        super.draw(x, y, sb);
    }

    @Override
    public Node init() {
        if (frame == null)
            setFrame(new Rectangle());
        if (text == null)
            text = "CAPTION";
        return super.init();
    }
}
