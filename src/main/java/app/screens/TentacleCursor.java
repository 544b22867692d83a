/*
 * Draws a health bar: the tentacle image, then a red strip over it whose width shrinks with the
 * level's damage fraction. update reads Level.current each frame. It swaps the tentacle to the
 * 0.4-alpha tint when the flash alpha exceeds 0.3, and it crops both the strip's texture region
 * and its drawn width to the remaining health. draw then uses those values.
 */
package app.screens;

import app.game.Level;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Color;
import resources.Fonts;
import resources.Images;
import ui.Widget;

@SuppressWarnings("unused") public class TentacleCursor extends Widget
{
	/*--------------------------------------------------
	Fields
	--------------------------------------------------*/
	
	private Sprite tentacle = Images.tentacle;
	
	private Sprite sprite = Fonts.loadIndexedTexture("hud/tentacle", 1, 4f);
	private final Color tint = new Color(1, 1, 1, .4f);
	
	/** Drawn width of the bar */
	private float barWidth;
	
	/*--------------------------------------------------
	Constructor
	--------------------------------------------------*/
	
	public TentacleCursor()
	{
		barWidth = getWidth();
	}
	
	/*--------------------------------------------------
	Methods
	--------------------------------------------------*/
	
	public float getWidth()
	{
		return tentacle.getWidth();
	}
	
	public float getHeight()
	{
		return tentacle.getHeight();
	}
	
	@Override
	public void draw(float x, float y, SpriteBatch g)
	{
		// draw health
		
		tentacle.setPosition(getX() + x, getY() + y);
		tentacle.draw(g);
		
		// The batch color is reset to white after the strip so later draws are not tinted red.
		g.setColor(Color.RED);
		g.draw(sprite, x + getX(), y + getY(), barWidth, tentacle.getHeight());
		g.setColor(Color.WHITE);
		
		super.draw(x, y, g);
	}
	
	@Override
	public void update(float dt)
	{
		// update tint
		tentacle.setColor(Level.current.getFlashAlpha() > 0.3f ? tint : Color.WHITE);
		
		// update health fraction
		int width = (int)(tentacle.getRegionWidth() * (1f - Level.current.hud.getDamageFraction()));
		// The width is rounded to whole texels first, so the drawn width matches the cropped
		// region. A 100-texel region at 0.255 damage gives width 74 and fraction 0.74.
		float fraction = (float) width / tentacle.getRegionWidth();
		barWidth = tentacle.getWidth() * fraction;
		sprite.setRegionWidth(width);
		
		super.update(dt);
	}
}
