/*
 * One play session. It builds the background, controls, player, enemy manager, particle pool and
 * battle overlay as children. It draws the background, then the children, then the pause and flash
 * overlays. The static current is set on construction and is how other classes reach the running
 * level. explode pushes an impulse into the player, particles and enemies. finish ends the level
 * once and reports to GameScreen.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import particles.Particle;
import particles.ParticleFactory;
import particles.ParticleSystem;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import resources.Fonts;
import resources.SoundMaster;
import scene.Context;
import scene.Node;
import app.screens.BattleScreen;
import app.unit.UnitManager;

public class Level extends Node {
    /**
     * Points to the most recently constructed Level and is not cleared when a level ends.
     */
    public static Level current;
    public Background background;
    public PlayerController hud;
    public UnitManager enemies;
    public ParticleSystem<Particle> particles;
    private boolean won;
    private boolean finished = false;
    public boolean paused = false;
    public boolean advancesStory = false;
    /**
     * Read by init, so start assigns it before calling init.
     */
    private Context context; 
    /**
     * Full-screen tint. Its alpha fades in update, and setFlashColor changes only its rgb.
     */
    private Color flash;
    
    float timer = 0.0f;
    
    public Level() {
        current = this;
    }

    public static Level start(final Context context) {
        final Level level = new Level();
        level.context = context;
        return (Level) level.init();
    }
    
    /**
     * flash is null until init creates it.
     */
    public void setFlashAlpha(final float value) {
        flash.a = value;
    }

    public void setFlashColor(final Color value) {
        flash.r = value.r;
        flash.g = value.g;
        flash.b = value.b;
    }

    public void finish(final boolean win) {
        // Repeated calls return here, so GameScreen hears about the end only once.
        if (finished) {
            return;
        }
        
        current.setFlashAlpha(0);
        
        finished = true;
        won = win;
        Gdx.app.log("GameEngine", "Game end! " + (won ? "WIN" : "LOOSE"));
        GameScreen.instance.onLevelEnd(won, hud.getScore(), advancesStory && won, true);
    }
    
    public void explode(final float radius, final float damage, final Vector2 position) {
        // Damage is scaled per target: the call explode(1, 1, …) in Controls hits the player with
        // 1, particles with 0.8 and enemies with 2.
        hud.pushBodies(radius, damage, position);
        particles.pushBodies(radius, 0.8f * damage, position);
        enemies.pushBodies(radius, 2f * damage, position);
        SoundMaster.play(SoundMaster.SoundEffect.Explosion);
    }

    @Override
    public Node init() {
        background = new Background();
        // The context must be set before init, as start does.
        background.setBackground(context.getBgId());
        
        final Controls controls = new Controls(this);
        // Every child is added before any is initialised; controls.init then takes over input
        // processing from the menu.
        addChild(controls);
        
        hud = new PlayerController();
        addChild(hud);
        
        // The camera follows the player.
        GameScreen.camera.target = hud;
        
        enemies = new UnitManager(context);
        addChild(enemies);
        
        particles = new ParticleSystem<Particle>(100);
        // Static pool that each new level replaces.
        ParticleFactory.pool = particles;
        addChild(particles);
        
        final BattleScreen battle = new BattleScreen();
        addChild(battle);
        
        controls.init();
        hud.init();
        enemies.init();
        particles.init();
        battle.init();
        
        // A copy of white with alpha 1, so each level opens with a full white flash that fades in
        // half a second at 2 per second.
        flash = new Color(Color.WHITE);
        return super.init();
    }

    @Override
    public void draw(float offx, float offy, SpriteBatch batch) {
        // Drawn before the children so it stays behind them.
        background.render(batch, GameScreen.camera.position.x);
        
        super.draw(offx, offy, batch);
        
        if (paused) {
            Fonts.drawTinted(batch, new Color(0.7f, 0.7f, 0.7f, 0.8f));
            Fonts.drawTextCenteredX(batch, "PAUSE", 10);
        }

        if (flash.a > 0) {
            Fonts.drawTinted(batch, flash);
        }
    }
    
    @Override
    public void update(float delta) {
        // Pausing freezes the flash fade and every child update.
        if (paused) {
            return;
        }
        
        if (flash.a > 0) {
            // Alpha may drop below 0; draw tints only while it is above 0.
            flash.a -= 2.0f * delta;
        }
        
        super.update(delta);
    }
    
    public boolean isFinished() { 
        return finished; 
    }
    
    public boolean isWon() { 
        return won; 
    }

    public float getFlashAlpha() {
        return flash.a;
    }
}
