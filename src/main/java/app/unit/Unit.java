/*
 * Physics body with health, a hitbox, and ground, solidity and interactivity flags that
 * UnitManager reads and sets. Integration kills the unit instead of moving it once health reaches
 * zero. A health bar is drawn whenever health differs from the recorded maximum.
 */
package app.unit;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import motion.Body;
import resources.Fonts;

public abstract class Unit extends Body
{
    public Unit(UnitManager game) { super(game); }
    
    public float health = 1;
    public float maxHealth = 1;
    /**
     * Set and cleared by UnitManager.stepBody from its floor check.
     */
    public boolean onGround = false;
    public boolean dead = false;
    /**
     * When true, landing hard on the floor costs health.
     */
    public boolean solid = true;
    /**
     * When true, touching the player pushes the unit away instead of killing it.
     */
    public boolean interactive = false;
    
    public Rectangle hitbox = new Rectangle();
    
    @Override public void draw(float offsetX, float offsetY, SpriteBatch batch)
    {
        super.draw(offsetX, offsetY, batch);
        if (health != maxHealth)
        {
            float relativeHealth = health/maxHealth;
            float w  = (hitbox.width/3) * relativeHealth;
            // The color runs from green at full health to red at none; at half health the bar is
            // (0.5, 0.5, 0) and one sixth of the hitbox wide, centered in the middle third.
            batch.setColor(new Color(1 - relativeHealth, relativeHealth, 0, 1));
            Fonts.drawAt(offsetX, offsetY, batch, position.x + hitbox.width/3 + (hitbox.width/3 - w)*.5f, position.y + hitbox.height + 0.001f, w, 0.004f);
            batch.setColor(Color.WHITE);
        }
    }
    @Override public void integrate(float dt)
    {
        // The maximum tracks the highest health seen, so a subclass's starting health becomes the
        // full-bar value on the first step.
        if (maxHealth < health) maxHealth = health;
        if (health <= 0) die(); else super.integrate(dt);
    }
    
    public Vector2 getCenter()
    {
        return new Vector2(position.x + hitbox.width/2, position.y + hitbox.height/2);
    }
    
    /**
     * Only flags the unit and notifies it; UnitManager.stepBody removes it on its next visit.
     */
    public void die()
    {
        dead = true;
        onDeath();
    }
    
    public void onAttack() { }
    public void onDeath() { }
}
