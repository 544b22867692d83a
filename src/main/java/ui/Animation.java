package ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * Shows a sequence of atlas frames stretched to the size given by resize and centred on its
 * position; each touch moves to the next frame. Once a touch passes the last frame, finish hides
 * and disables it and tells the completion listener. reset and resize both centre it by setting
 * its offset to minus half the frame size.
 */
public class Animation extends Screen {

    private Array<AtlasRegion> frames;
    private float frameWidth;
    private float frameHeight;
    private int frameIndex;

    public CompletionListener<Animation> completion;

    /**
     * Wraps one region in a new one-element array, so the animation shows a single frame.
     */
    public void setSingleFrame(AtlasRegion region){
        Array<AtlasRegion> frames = new Array<>(1);
        frames.add(region);

        setFrames(frames);
    }

    public void setFrames(Array<AtlasRegion> regions){
        frames = regions;
        reset();
    }

    /**
     * Uses the frame size from the last resize, so before any resize the offset is zero.
     */
    public void reset(){
        frameIndex = 0;
        offset.x = -frameWidth / 2f;
        offset.y = -frameHeight / 2f;
    }

    public void finish(){
        visible = false;
        enabled = false;

        if (completion != null)
            completion.onComplete(this);
    }

    /**
     * The frame's lower-left corner lands at sx plus offset, and that offset is set to minus half
     * the size, so the frame is drawn centred on sx, sy.
     */
    @Override
    public void draw(float sx, float sy, SpriteBatch sb) {
        sb.draw(frames.get(frameIndex), sx + getX(),
                sy + getY(), frameWidth, frameHeight);

        super.draw(sx, sy, sb);
    }

    @Override
    public void resize(float sw, float sh) {
        frameWidth = sw; frameHeight = sh;
        offset.x = -sw / 2f;
        offset.y = -sh / 2f;

        super.resize(sw, sh);
    }

    @Override
    public boolean touchDown(float lx, float ly, int p, int b){
        if (++frameIndex >= frames.size)
            finish();
        return true;
    }
}
