/*
 * Orthographic camera with a visible height of 1 world unit and a width equal to the window aspect
 * ratio; it exposes its position as a Positioned. updateViewport recomputes the width fields from
 * the window size, and resetView applies them to the projection. follow eases x toward a target
 * every frame.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import scene.Positioned;

public class Camera extends OrthographicCamera implements Positioned {
	
	/**
	 * When null, follow only refreshes the matrices.
	 */
	public Positioned target;

    /**
     * top and bottom stay at ±0.5; updateViewport rewrites left and right.
     */
    public float left = -0.5f, right = 0.5f, top = 0.5f, bottom = -0.5f;
    public float viewWidth = 1;
    public float halfWidth = 0.5f;
    public float zoom = 1f;
    
    public Camera() {
        super(Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight(), 1);
        viewWidth = Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();
        
        updateViewport();
        
        update();
    }

    private void updateViewport() {
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();
        float aspectRatio = w / h;
        viewWidth = aspectRatio;
        halfWidth = aspectRatio * 0.5f;
        left = -halfWidth;
        right = -left;
        
       Gdx.app.log("Camera", "Game window resized: " + w + " x " + h);
    }

    @Override
    public float getY() {
        return position.y;
    }

    @Override
    public float getX() {
        return position.x;
    }
    
    public Vector2 unproject(final Vector2 screen) {
        // Gives view-centred world coordinates that ignore the camera position, with y flipped
        // because screen y grows downward; in a 1600x900 window, pixel (800, 450) maps to (0, 0).
        return new Vector2(screen.x / Gdx.graphics.getWidth() * viewWidth - viewWidth / 2f, -(screen.y / Gdx.graphics.getHeight() * zoom - zoom / 2f));
    }
    
    public void resetView() {
        updateViewport();
        setToOrtho(false, viewWidth, 1f);
        // setToOrtho centres the view on (viewWidth/2, 0.5); translating by (left, bottom) moves
        // it back onto the origin.
        translate(new Vector2(left, bottom));
        update();
    }

    public void follow(float delta) {
    	if (target != null) {
	    	// Closes 4*delta of the remaining gap each frame, about 6.7% at 60 fps; only x
	    	// follows.
	    	position.x = MathUtils.lerp(position.x, target.getX(), 4f * delta);
    	}
        update();
    }
}
