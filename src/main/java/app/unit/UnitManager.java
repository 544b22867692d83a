/*
 * World of enemy units that handles spawning, floor contact, player collisions and horizontal
 * wrapping. update advances the level context first. If the context is finished, it ends the
 * level; otherwise it runs each spawn rule. stepBody removes dead units, lands and clamps units on
 * the floor at y −440/900, and resolves contact with the player's body or laser. It then wraps x
 * across a world 1250/450 wide and integrates the unit. createUnit, typeIndex and the two count
 * arrays share the same type numbers 0 to 7.
 */
package app.unit;

import app.game.Camera;
import app.game.GameScreen;
import app.game.Level;
import app.game.PlayerController;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import motion.World;
import com.badlogic.gdx.utils.Array;
import scene.Context;
import scene.Physics;
import particles.Particle;
import particles.ParticleSystem;

public class UnitManager extends World<Unit>
{
    public static final String[] NAMES = new String[] {"Human", "Mini-Tank", "Cow", "Pig", "Farmer", "Cow-Cannon", "Jumper", "Jet", "MG-Tank", "Bomb-Tank", "Killer-Worm"};
    float timeScale = 1;
    float elapsed = 0, timeLeft = 3;
    public Context game;
    /**
     * True when [left, right] overlaps the open range vcenter ± halfwidth; merely touching edges
     * does not count.
     */
    protected static boolean overlaps(float left, float right, float vcenter, float halfwidth)
    {
        return right > vcenter - halfwidth && left < vcenter + halfwidth;
    }
    public Array<Unit> getUnits() { return bodies; }    
    /**
     * spawnCounts holds the number of spawned units of each type still alive; deathCounts counts
     * removals per type.
     */
    public int[] spawnCounts, deathCounts;
    
    public UnitManager(Context game)
    {
        super(0);
        this.game = game;
        // Eight slots, one per type index 0 to 7.
        spawnCounts = new int[8];
        deathCounts = new int[8];
        for (int i = 0; i < spawnCounts.length; i++)
            spawnCounts[i] = deathCounts[i] = 0;
        
        gravity = new Vector2(0,-1);
        effects = new ParticleSystem<Particle>(20);
    }
    /**
     * Matches only the exact class, so a subclass of a listed type does not get that type's index.
     */
    private int typeIndex(Unit unit)
    {
        String type = unit.getClass().getName();
        if (Human.class.getName().equals(type)) return 0;
        if (Tank.class.getName().equals(type)) return 1;
        if (Cow.class.getName().equals(type)) return 2;
        if (Pig.class.getName().equals(type)) return 3;
        if (Farmer.class.getName().equals(type)) return 4;
        if (CowCannon.class.getName().equals(type)) return 5;
        if (Jumper.class.getName().equals(type)) return 6;
        if (Jet.class.getName().equals(type)) return 7;
            
        return -1;
    }
    @Override protected int stepBody(int i, float dt)
    {
        Unit unit = bodies.get(i);  
        // Returns i instead of i + 1 because removeIndex shifts the next unit into slot i.
        if (unit.dead) 
        { 
            spawnCounts[typeIndex(unit)]--; deathCounts[typeIndex(unit)]++; 
            bodies.removeIndex(i); return i; 
        }
        // The floor is at −440/900 ≈ −0.489. On the step a solid airborne unit crosses it, the
        // unit loses speed³ health, where speed = 1.3 × |velocity|, so hitting at 1.0 costs 1.3³ ≈
        // 2.2.
        if (unit.position.y <= -440f/900f)
            if (!unit.onGround)
            {
                if (unit.solid)
                {
                    float speed = unit.velocity.len() * 1.3f; 
                    unit.health -= speed*speed*speed;
                }
                unit.onGround = true;
                
            }        
        // Clamps the unit to the floor and cancels downward velocity, so it rests instead of
        // sinking.
        if (unit.position.y <= -440f/900f)
            unit.position.y = -440f/900f;
        if (unit.position.y <= -440f/900f)
            if (unit.velocity.y < 0)
                unit.velocity.y = 0;
        if (unit.position.y > -440f/900f)
            unit.onGround = false;

        PlayerController player = Level.current.hud;
        if (Physics.intersects(player.getBodyBounds(), player.getPosition(), unit.hitbox, unit.position))
        {
            // Read before onAttack, so the branch uses the flag as it was at contact.
            boolean interactive = unit.interactive;
            unit.onAttack();
            if (!interactive)
            {
                // Non-interactive units are destroyed by touch and skip integration on this step.
                unit.die();
                return i + 1;
            }
            else
            {
                Vector2 hit = Physics.collisionPoint(player.getBodyBounds(), player.getPosition(), unit.hitbox, unit.position);
                // Pushes the unit away from the contact by a tenth of the collision vector.
                unit.velocity.add(hit.scl(-0.1f));
                player.pushBodies(1, 1, unit.getCenter());
            }
        }
        else
        if (Physics.intersects(player.getLaserBounds(), player.getPosition(), unit.hitbox, unit.position))
            unit.acceleration.y += player.getLaserLength();
        // Wraps x into about ±1.389: a unit at 1.4 moves by the full width 2.778 to −1.378.
        if (Math.abs(unit.position.x) > 1250f/900f) unit.position.x -= Math.signum(unit.position.x) * 1250f/450f;
        unit.integrate(dt);

        return i + 1;
    }
    /**
     * Returns null for any type outside 0 to 7.
     */
    public Unit createUnit(int type)
    {
        switch (type)
        {
            case 0: return new Human(this);
            case 1: return new Tank(this);
            case 2: return new Cow(this);
            case 3: return new Pig(this);
            case 4: return new Farmer(this);
            case 5: return new CowCannon(this);
            case 6: return new Jumper(this);
            case 7: return new Jet(this);
        }
        return null;
    }
    @Override public void draw(float ox, float oy, SpriteBatch batch)
    {
        effects.draw(ox, oy, batch);
        Camera camera = GameScreen.camera;
        for (Unit unit: getUnits())
        {
            float left = unit.position.x;
            float right = left + unit.hitbox.width;
            // A unit outside the view gets one more test: with the camera right of zero, a copy
            // one world width to the right is tried; otherwise, a copy one width to the left.
            if (overlaps(left, right, camera.position.x, camera.halfWidth))
                drawBody(unit, ox, oy, batch);
            else if (camera.position.x > 0)
            {
                // draw the wrapped copy to the right
                if (unit.position.x < camera.position.x + camera.halfWidth - 1250f/450f)
                    drawBody(unit, ox + 1250f/450f, oy, batch);
            }
            else if (unit.position.x + unit.hitbox.width > camera.position.x - camera.halfWidth + 1250/450f)
                    drawBody(unit, ox - 1250/450f, oy, batch);
        }
    }
    
    @Override public void update(float dt)
    {
        // Once the level is finished and the screen is not ready, updates continue for timeLeft, 3
        // s, and then stop entirely.
        if (!GameScreen.ready && Level.current.isFinished())
            if ((timeLeft -= dt) <= 0) return;
        game.update(dt);        
        if (game.isFinished())
            Level.current.finish(true);
        else
        {
            for (SpawnRule rule: game.getSpawners())
            {
                // Subtracting the interval keeps leftover time, and each rule fires at most once
                // per update, even after a long frame.
                rule.timer += dt;
                if (rule.timer > rule.interval)
                {
                    rule.timer -= rule.interval;
                    // limited caps the live units of this type at maxCount. With repeats set, each
                    // spawn spends one of remaining and spawning stops at zero; with repeats
                    // clear, no budget is spent.
                    if (!rule.limited || spawnCounts[rule.unitType] < rule.maxCount)
                        if (!rule.repeats || (rule.remaining > 0 && --rule.remaining >= 0))
                        {
                            Unit unit = createUnit(rule.unitType); 
                            if (unit != null) 
                            {
                                spawnCounts[rule.unitType]++;
                                // Placed just below the floor, so the first stepBody lands the
                                // unit and clamps it onto the floor.
                                unit.position.y = -0.5f;
                                // x is drawn from [0, 2.778); values past 1.389 are wrapped to the
                                // negative side by stepBody.
                                unit.position.x = MathUtils.random() * (1250f/450f);
                                getUnits().add(unit);
                            }
                        }
                }
            }
        }
        effects.update(dt);
        super.update(dt);
    }
    
    public ParticleSystem<Particle> effects;
}
