/*
 * Turns touch and keyboard input into a steering vector for the player each frame, and handles key
 * shortcuts for pausing, leaving, and level actions. update averages the active touches and
 * converts them to world space. It then steers either as a virtual joystick anchored at the first
 * touch or toward the touch relative to the ship. With no touch, it sums the arrow and WASD
 * directions. The result is clamped to a length of at most 1 and passed to level.hud.setSteering.
 * init makes this object the input processor so that keyDown and touchDown receive events.
 */
package app.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import resources.Fonts;
import scene.Node;

public class Controls extends Node implements InputProcessor {
	Level level;
	/**
	 * Only the joystick branch sets this true; it also gates drawing of the two buttons.
	 */
	boolean touching = false;
	/**
	 * Anchor kept in screen pixels and unprojected again each frame, so it stays fixed on screen
	 * while the camera scrolls.
	 */
	Vector3 joystick;
    /**
     * Final and fixed to FlyToTouch, so update always takes that branch.
     */
    private final ControlMode mode = ControlMode.FlyToTouch;
	
	/**
	 * The left sprite marks the joystick base and the right sprite the knob; both are frames of
	 * "control" drawn at 70% alpha.
	 */
	Sprite leftButton, rightButton;
	
	public enum ControlMode {
		VirtualJoystick,
		FlyToTouch
	};
	
	public Controls(final Level level) {
	    this.level = level;
		leftButton = Fonts.loadIndexedTexture("control", 1, 3f);
		leftButton.setColor(1f, 1f, 1f, 0.7f);
		rightButton = Fonts.loadIndexedTexture("control", 0, 3f);
		rightButton.setColor(1f, 1f, 1f, 0.7f);
	}

    @Override
    public Node init() {
        Gdx.input.setInputProcessor(this);
        return super.init();
    }
	
	@Override
	public void draw(float offx, float offy, SpriteBatch batch) {
		if (touching) {
			leftButton.draw(batch);
			rightButton.draw(batch);
		}
	}
	
	@Override
	public void update(float delta) {

        Vector2 direction = new Vector2(0, 0);
        Vector3 touch = new Vector3();
        
        {
            boolean init = true;
            // Visits pointers 2 down to 0 and halves the running sum after each later touch, so
            // the last touch weighs most; x values 100, 200, 400 give (150 + 400) / 2 = 275.
            for (int i = 2; i >= 0; --i) {
                if (Gdx.input.isTouched(i)) {
                    touch.x += Gdx.input.getX(i);
                    touch.y += Gdx.input.getY(i);
                    
                    // average with the touches added before
                    if (!init) {
                        touch.x *= 0.5f;
                        touch.y *= 0.5f;
                    }

                    init = false;
                }
            }
        }

        // A touch exactly at screen (0, 0) has zero length and counts as no touch.
        if (touch.len() != 0) {
            // The inherited Vector3 overload converts touch in place to world coordinates, camera
            // position included.
            GameScreen.camera.unproject(touch);

            if (mode == ControlMode.VirtualJoystick) {
                if (!touching) {
                    touching = true;
                    joystick = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
                    leftButton.setPosition(touch.x - leftButton.getWidth() * 0.5f, touch.y - leftButton.getHeight() * 0.5f);
                }
                else {
                    Vector3 oldVec = joystick.cpy();
                    
                    GameScreen.camera.unproject(oldVec);
                    
                    leftButton.setPosition(oldVec.x - leftButton.getWidth() * 0.5f, oldVec.y - leftButton.getHeight() * 0.5f);
                }

                // Offset of the touch from the base centre; beyond 0.01 it becomes exactly 0.1
                // long. An offset of (0.3, 0.4) becomes (0.06, 0.08), so direction is (0.6, 0.8).
                Vector2 v1 = new Vector2(touch.x - (leftButton.getX() + leftButton.getWidth() * 0.5f), touch.y - (leftButton.getY() + leftButton.getHeight() * 0.5f));
                if (v1.len() > 0.01f) {
                    v1.nor().scl(0.1f);
                }
                direction = v1.cpy().scl(10);
        
                // Places the knob 0.1 from the base centre in the drag direction.
                v1.add(leftButton.getX() + leftButton.getWidth() * 0.5f, leftButton.getY() + leftButton.getHeight() * 0.5f);
                rightButton.setPosition(v1.x - rightButton.getWidth() * 0.5f, v1.y - rightButton.getHeight() * 0.5f);
            }
            else if (mode == ControlMode.FlyToTouch) {
                // Weighting the horizontal gap by 0.7 before normalising tilts steering toward
                // vertical; a gap of (1, 1) becomes (0.7, 1), normalised to about (0.57, 0.82).
                direction.x = (touch.x - Level.current.hud.getShipX()) * 0.7f;
                direction.y = touch.y - Level.current.hud.getShipY();
                direction.nor();
            }
        }
        
        else {
            // Opposite keys cancel each other; a diagonal sums to (1, 1), length √2, which the
            // clamp below normalises.
            touching = false;
            
            if (Gdx.input.isKeyPressed(Keys.W) || Gdx.input.isKeyPressed(Keys.UP)) {
                direction.add(new Vector2(0, 1));
            }
            
            if (Gdx.input.isKeyPressed(Keys.S) || Gdx.input.isKeyPressed(Keys.DOWN)) {
                direction.add(new Vector2(0, -1));
            }
            
            if (Gdx.input.isKeyPressed(Keys.A) || Gdx.input.isKeyPressed(Keys.LEFT)) {
                direction.add(new Vector2(-1, 0));
            }
            
            if (Gdx.input.isKeyPressed(Keys.D) || Gdx.input.isKeyPressed(Keys.RIGHT)) {
                direction.add(new Vector2(1, 0));
            }
        }

        // Only shrinks the vector, so a joystick inside its dead zone keeps a length below 1.
        if (direction.len2() > 1.0f) {
            direction.nor();
        }

        level.hud.setSteering(direction.cpy());
	}
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
	    
	    // Keys 1 or 5 switch the background, 2 starts the next wave, Enter explodes at the ship,
	    // and 3 and 4 add score.
	    if (keycode == Keys.NUM_1 || keycode == Keys.NUM_5) {
	        Level.current.background.nextBackground();
	        return true;
	    }
	    
	    
	    if (keycode == Keys.NUM_2) {
	        Level.current.enemies.game.nextWave();
            return true;
        }
	    
	    if (keycode == Keys.ENTER) {
	        Level.current.explode(1, 1, Level.current.hud.getPosition());
	        return true;
	    }
	    
	    if (keycode == Keys.NUM_3) {
	        Level.current.hud.addScore(10);
	        return true;
	    }
	    
	    if (keycode == Keys.NUM_4) {
	        Level.current.hud.addScore(100);
	        return true;
	    }
	    
	    // back or escape
	    if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
	        // When health is gone, Escape or Back returns to a new main menu. Otherwise, a press
	        // while paused sets health to 0 and unpauses, and any other press pauses, so two
	        // presses end the run.
	        if (Level.current.hud.getHealth() <= 0) {
	            Level.current.removeFrom(GameScreen.instance);
	            GameScreen.instance.addChild(new MainMenu()).init();
	            return true;
	        }
	        
	        if (Level.current.paused) {
	            Level.current.hud.setHealth(0);
	            Level.current.paused = false;
	        }
	        else {
	            Level.current.paused = true;
	        }
	        return true;
	    }
	    
	    
	    // menu or space
	    if (keycode == Keys.MENU || keycode == Keys.SPACE) {
	        Level.current.paused ^= true;
	        return true;
	    }
	    
		return false;
	}

    @Override
    public boolean scrolled(final float offsetX, final float offsetY) {
        return false;
    }

    @Override
    public boolean touchCancelled(final int x, final int y, final int pointer, final int button) {
        return false;
    }

    @Override
    public boolean touchDown(final int x, final int y, final int pointer, final int button) {
        
        // Any touch unpauses; returning false leaves the event unhandled.
        if (Level.current.paused) {
            Level.current.paused = false;
        }
        
        return false;
    }

    @Override
    public boolean touchUp(final int x, final int y, final int pointer, final int button) {
        return false;
    }

    @Override
    public boolean mouseMoved(final int x, final int y) {
        return false;
    }

    @Override
    public boolean touchDragged(final int x, final int y, final int amount) {
        return false;
    }

    @Override
    public boolean keyTyped(final char character) {
        return false;
    }
}
