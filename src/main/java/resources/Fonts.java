/*
 * Owns the shared texture atlas and a generated white texture, and draws bitmap text and filled
 * rectangles with them. init must run before anything else here and before Images and the particle
 * factory, since they all read the atlas; dispose releases both textures. Text maps each character
 * to a font frame by its place in charset and lays characters out in fixed cells. measure,
 * textWidth and textHeight use the same cell sizes, so centering matches drawing.
 */
package resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import app.game.Camera;
import app.game.GameScreen;

public class Fonts {

	/**
	 * A character's index in this string is its frame index in the font regions, so the frame
	 * order in the atlas must follow this string.
	 */
	private static String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890?!,.:;/-*<>";
	private static Array<AtlasRegion> fontFrames;
	private static float charWidth, charHeight;
	public static TextureAtlas atlas;

	public static void dispose() {
		atlas.dispose();
		whiteTexture.dispose();
	}

	public static void drawAt(float x, float y, SpriteBatch sb, float dx, float dy, float dw, float dh) {
		drawQuad(sb, x + dx, y + dy, dw, dh);
	}

	public static void drawRect(float x, float y, SpriteBatch sb, Rectangle sz) {
		drawQuad(sb, x + sz.x, y + sz.y, sz.width, sz.height);
	}

	public static void drawQuad(SpriteBatch sb, float x, float y, float width, float height) {
		sb.draw(whiteTexture, x, y, width, height);
	}

	/**
	 * Fills a camera-relative rectangle with c, then restores white so later draws are not tinted.
	 */
	public static void drawTinted(SpriteBatch sb, Color c) {
		sb.setColor(c);
		Camera cam = GameScreen.camera;
		drawQuad(sb, cam.position.x + cam.left, cam.bottom, cam.viewWidth, cam.zoom);
		sb.setColor(Color.WHITE);
	}

	public static void drawText(SpriteBatch sb, String text, float x, float y, float factor) {
		for (int i = 0; i < text.length(); i++) {
			int frame = charset.indexOf(text.charAt(i));
			// Characters not in charset, such as space, draw nothing but still take a cell,
			// because the position is computed from i.
			if (frame < 0 || frame > charset.length()) {
				continue;
			}
			TextureRegion fontTex = fontFrames.get(frame);
			// The cell step is charWidth * factor plus 0.006.
			sb.draw(fontTex.getTexture(), x + charWidth * factor * i + i * 0.006f, y, charWidth * factor, charHeight * factor,
					fontTex.getRegionX(), fontTex.getRegionY(), fontTex.getRegionWidth(), fontTex.getRegionHeight(), false, false);
		}
	}

	public static void drawTextCenteredX(SpriteBatch sb, String text, float factor) {
		drawTextCentered(sb, text, factor, 0);
	}

	public static void drawTextCentered(SpriteBatch sb, String text, float factor, float y) {
		Vector2 size = measure(factor, text);
		Vector3 pos = GameScreen.camera.position;
		drawTextShadowed(sb, text, pos.x - size.x * 0.5f, pos.y - size.y * 0.5f + y, factor);
	}

	public static void drawTextShadowed(SpriteBatch sb, String text, float x, float y, float factor) {
		sb.setColor(Color.BLACK);
		// The black copy sits 0.001 * factor right and down; the white draw over it leaves the
		// batch color white.
		float off = 0.001f * factor;
		drawText(sb, text, x + off, y - off, factor);
		sb.setColor(Color.WHITE);
		drawText(sb, text, x, y, factor);
	}

	public static float textHeight(float factor) {
		return charHeight * factor;
	}

	public static Vector2 measure(float factor, String text) {
		return new Vector2(textWidth(factor, text), textHeight(factor));
	}

	public static float textWidth(float factor, String text) {
		// Example: charWidth 0.05, factor 2 and text "AB" give 2 * 0.1 + 2 * 0.006 = 0.212.
		return charWidth * factor * text.length() + text.length() * 0.006f;
	}

	public static AnimatedSprite loadSprite(String folder, float factor, float speed) {
		AnimatedSprite sprite = new AnimatedSprite(atlas.findRegions(folder));
		// Size comes from the first frame only: a 90-pixel frame at factor 2 gives 0.5 units.
		sprite.width = sprite.frames.get(0).getRegionWidth() / 360f * factor;
		sprite.height = sprite.frames.get(0).getRegionHeight() / 360f * factor;
		sprite.speed = speed;
		return sprite;
	}

	public static Sprite loadTexture(String folder, float factor) {
		Sprite sprite = atlas.createSprite(folder);
		sprite.setSize(sprite.getWidth() / 360f * factor, sprite.getHeight() / 360f * factor);
		return sprite;
	}

	public static Sprite loadIndexedTexture(String folder, int index, float factor) {
		Sprite sprite = atlas.createSprite(folder, index);
		sprite.setSize(sprite.getWidth() / 360f * factor, sprite.getHeight() / 360f * factor);
		return sprite;
	}

	private static Texture whiteTexture;

	public static void init() {
		atlas = new TextureAtlas(Gdx.files.internal("data/ufo.pack"));
		fontFrames = atlas.findRegions("font");
		charWidth = fontFrames.get(0).getRegionWidth() / 360f;
		charHeight = fontFrames.get(0).getRegionHeight() / 360f;
		// A solid white 32-by-32 texture that drawQuad stretches and the batch color tints; the
		// pixmap is freed once the texture is created.
		Pixmap buffer = new Pixmap(32, 32, Pixmap.Format.RGB888);
		buffer.setColor(Color.WHITE);
		buffer.fillRectangle(0, 0, buffer.getWidth(), buffer.getHeight());
		whiteTexture = new Texture(buffer);
		buffer.dispose();
	}
}
