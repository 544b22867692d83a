/*
 * Ship body that turns its steering vector into acceleration and tilts its sprite and a hanging
 * laser with horizontal speed before the base body integrates the motion. Both bounds rectangles
 * are relative to the ship centre.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import motion.Body;
import motion.World;
import resources.AnimatedSprite;
import resources.Fonts;

public class Player extends Body {
	
	private AnimatedSprite body;
	private Sprite laser;
	
	public Rectangle bodyBounds, laserBounds;
	public Vector2 steering;
	public final float width = 3.5f, height = 4f;

	public int score;
	public float health = 1;
	
	public Player(World<Player> parent) {
		super(parent);
		score = 0;
		friction = -1f;
		body = Fonts.loadSprite("ufo", 2, 15);
		body.originX = body.width / 2;
		body.originY = body.height / 2;
		laser = Fonts.loadTexture("laser", 2);
		// The laser's origin is its top centre, and integrate places that point on the ship
		// position, so the laser swings from there.
		laser.setOrigin(laser.getWidth() / 2, laser.getHeight());
		steering = new Vector2();
		bodyBounds = new Rectangle(-body.width / 2, -body.height / 2, body.width, body.height);
		laserBounds = new Rectangle(-laser.getWidth() / 2, -laser.getHeight(), laser.getWidth(), laser.getHeight());
	}
	
	@Override
	public void draw(float x, float y, SpriteBatch batch) {
		// The laser is drawn first so the body covers its upper end.
		laser.draw(batch);
		body.draw(x, y, batch);
	}
	
	@Override
	public void integrate(float dt) {
		acceleration.set(steering.cpy().scl(width));
		// A horizontal speed of 1 tilts the body by -18 degrees, and the laser uses half that
		// factor.
		body.rotation = -(velocity.x / 10) * 180;
		body.offsetX = position.x - body.width / 2;
		body.offsetY = position.y - body.height / 2;
		laser.setRotation((-velocity.x / 20) * 180);
		laser.setPosition(position.x - laser.getWidth() / 2, position.y - laser.getHeight());
		body.advance(dt);
		super.integrate(dt);
	}
	
}
