/*
 * Loads a multi-frame background sprite chosen by index and draws each frame as a horizontal layer
 * that slides with the camera x, so wider layers move faster and give parallax. setBackground
 * picks the asset and rebuilds the per-frame widths. render uses those widths to place each layer
 * and, near the wrap edges, a second copy beside it. nextBackground and previousBackground only
 * choose the index passed to setBackground.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import resources.AnimatedSprite;
import resources.Fonts;
import com.badlogic.gdx.math.MathUtils;

public class Background {
	
    /**
     * Listed in the same order as the indexes setBackground maps to assets; the array length
     * bounds the index.
     */
    public static final String[] BACKGROUND_NAMES = new String[] { "City", "Desert", "Camp", "Farm" };
    
    private AnimatedSprite sprite;
    private int index;
    
    /**
     * Parallel to sprite.frames and rebuilt on every load.
     */
    private float[] widths;
    /**
     * World units per pixel; a 200-pixel frame becomes about 2.78 units wide.
     */
    private float scale = 1f / 72f;
    
    public Background() {
        // Loading index 0 here means sprite and widths are never null when render runs.
        setBackground(0);
    }
    
    private void loadBackground(final String name) {
        sprite = Fonts.loadSprite(name, 5f, 1f);
        // One width per frame, each being the frame's pixel width scaled to world units.
        widths = new float[sprite.frames.size];
        for (int i = 0; i < sprite.frames.size; ++i) {
            widths[i] = scale * sprite.frames.get(i).getRegionWidth();
        }
    }
    
    public void render(SpriteBatch spriteBatch, float x) {
        // the layers wrap around over a width of 2.7777777 units
        float off = (x + 1.3888888f) / 2.7777777f;
        
        for (int i = 0; i < sprite.frames.size; ++i) {
            // At off 0 the layer's left edge sits at -1.3888888, and at off 1 its right edge sits
            // at +1.3888888, so a wider layer travels further over the same camera range.
            float layerX = MathUtils.lerp(-1.3888888f, -widths[i] + 1.3888888f, off);
            sprite.drawFrameSized(spriteBatch, i, layerX, -0.5f, widths[i], sprite.height);

            // A copy is needed only when the visible half-width reaches past a wrap edge; it goes
            // right of the layer when off > 0.5 and left otherwise.
            if (Math.abs(x) + GameScreen.camera.halfWidth > 1.3888888f) {
                float copyX = (off > 0.5f) 
                        ? layerX + widths[i] 
                        : layerX - widths[i]; 
                sprite.drawFrameSized(spriteBatch, i, copyX, -0.5f, widths[i], sprite.height);
            }
        }
    }
    
    public void setBackground(int i) {
        // Indexes at or past the list length wrap to 0; a negative index matches no branch, so the
        // old sprite stays loaded.
        if (i >= Background.BACKGROUND_NAMES.length) {
            i = 0;
        }
        this.index = i;
        if (i == 0) {
            loadBackground("bg/bg_city");
        }
        else if (i == 1) {
            loadBackground("bg/bg_desert");
        }
        else if (i == 2) {
            loadBackground("bg/bg_camp");
        }
        else if (i == 3) {
            loadBackground("bg/bg_farm");
        }
    }
    
    /**
     * Picks the background one step before the quest's own in the cycle (0 to 3, 1 to 0, and so
     * on); any other value changes nothing.
     */
    public void previousBackground(final int quest) {
        if (quest == 0) {
            setBackground(3);
        }
        else if (quest == 1) {
            setBackground(0);
        }
        else if (quest == 2) {
            setBackground(1);
        }
        else if (quest == 3) {
            setBackground(2);
        }
    }
    
    public void nextBackground() {
        // The pre-increment stores the new index first, and setBackground wraps 4 back to 0.
        setBackground(++index);
    }
}
