/*
 * Holds atlas frames and a fractional frame clock. advance moves the clock by speed times delta
 * and wraps it into the frame count. draw floors the clock to pick a frame and draws it with the
 * shared size, origin, scale and rotation.
 */
package resources;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class AnimatedSprite {

	public Array<AtlasRegion> frames;

	private float frameTime = 0;
	public float speed = .5f;
	public float offsetX = 0;
	public float offsetY = 0;
	public float width = 0;
	public float height = 0;
	public float rotation = 0;
	public float originX = 0, originY = 0;
	public float scaleX = 1, scaleY = 1;

	public AnimatedSprite(Array<AtlasRegion> frames) {
		this.frames = frames;
	}

	public void draw(float x, float y, SpriteBatch sb) {
		int frame = (int) Math.floor(frameTime);
		sb.draw(frames.get(frame), x + offsetX, y + offsetY, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	/**
	 * Ignores both the offsets and the clock.
	 */
	public void drawFrame(SpriteBatch sb, int frame, float x, float y) {
		sb.draw(frames.get(frame), x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	public void drawFrameSized(SpriteBatch sb, int frame, float x, float y, float w, float h) {
		sb.draw(frames.get(frame), x, y, originX, originY, w, h, scaleX, scaleY, rotation);
	}

	public Rectangle getBounds() {
		return new Rectangle(offsetX, offsetY, width, height);
	}

	public void advance(float deltaTime) {
		frameTime += speed * deltaTime;
		// With 4 frames, a clock of 3.8 plus speed 0.5 times delta 1 gives 4.3, which wraps to
		// 0.3, frame 0.
		while (frameTime >= frames.size)
			frameTime -= frames.size;
	}
}
