/*
 * Unit drawn with an animated sprite whose size sets the hitbox. After each physics step, the
 * sprite follows the unit's position, flips to face its motion and, for tilting units, spins while
 * airborne.
 */
package app.unit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import resources.AnimatedSprite;
import resources.Fonts;

public class SpriteUnit extends Unit
{
    protected boolean tilts = false;
    protected AnimatedSprite sprite;
    
    public SpriteUnit(UnitManager game, String spriteName, float spriteHeight)
    {
        super(game);   
        sprite = Fonts.loadSprite(spriteName, 2, spriteHeight);
        sprite.originX = sprite.width / 2;
        sprite.originY = sprite.height / 2;
        hitbox.width = sprite.width;
        hitbox.height = sprite.height;
    }
    
    @Override public void draw(float offsetX, float offsetY, SpriteBatch batch)
    {
        sprite.draw(offsetX, offsetY, batch);
        // The sprite goes first so that Unit.draw paints the health bar over it.
        super.draw(offsetX, offsetY, batch);
    }
    @Override public void integrate(float dt)
    {
        super.integrate(dt);
        // Rotation is derived from x, so a tumbling unit spins as it moves sideways; each 0.001
        // change in x adds 1.2.
        if (tilts) sprite.rotation = onGround ? 0 : position.x * 1200f;
        // Zero velocity keeps scaleX at 1, since signum(0) would give 0 and collapse the sprite.
        sprite.scaleX = velocity.x == 0 ? 1 : Math.signum(velocity.x);
        sprite.offsetX = position.x;
        sprite.offsetY = position.y;
        sprite.advance(dt);
    }
}
