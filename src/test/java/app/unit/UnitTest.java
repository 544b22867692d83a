/*
 * Puts units of given types into a quiet story level and steps the game on its thread. It checks
 * contact, beam, landing and firing through unit, ship and particle state. Each test starts from a
 * fresh level with the ship at the origin, and its shots are read from the effects world.
 */
package app.unit;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;

import app.game.GameHarness;
import app.game.Level;
import app.game.StoryLevel;
import app.game.PlayerController;
import motion.World;
import particles.Particle;
import resources.Images;

class UnitTest extends GameHarness {

    /** One reach wave that is never met, with no spawners: the test places every unit. */
    static final String QUIET = new String(Base64Coder.encode(new byte[] { 0, 1, 1, 0, 0x7F, -1, -1, 0, 0 }));
    static final float GROUND = -440f / 900f;

    PlayerController hud;
    UnitManager enemies;

    @BeforeEach
    void quietLevel() {
        freshMenu();
        run(() -> game.startLevel(new StoryLevel(QUIET)));
        hud = Level.current.hud;
        enemies = Level.current.enemies;
        hud.getPosition().set(0, 0);
    }

    <U extends Unit> U place(int type, float x, float y) {
        // The unit is built and added on the game thread; the cast hands back the concrete type
        // the caller asks for.
        @SuppressWarnings("unchecked")
        U unit = (U) call(() -> enemies.createUnit(type));
        unit.position.set(x, y);
        run(() -> enemies.addBody(unit));
        return unit;
    }

    /** Steps with the ship held in place until the condition holds or the seconds run out. */
    void stepHolding(float shipX, float shipY, float seconds, BooleanSupplier until) {
        run(() -> {
            // Runs at most seconds times 30 frames, so 6 seconds is 180, and stops early once the
            // condition holds. The ship is reset before each update so that it cannot drift.
            for (int i = 0; i < seconds * 30 && !until.getAsBoolean(); i++) {
                hud.getPosition().set(shipX, shipY);
                game.update(1 / 30f);
            }
        });
    }

    @SuppressWarnings("unchecked")
    Array<Particle> effects() {
        try {
            // The particles live in the private bodies array of enemies.effects, which reflection
            // reads.
            Field bodies = World.class.getDeclaredField("bodies");
            bodies.setAccessible(true);
            return (Array<Particle>) bodies.get(enemies.effects);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    void beamLiftsAUnitUnderTheShip() {
        hud.getPosition().set(0, .2f);
        Human human = place(0, -.025f, -.2f);
        step(9);
        assertTrue(human.velocity.y > 0);
        assertTrue(human.position.y > -.2f);
        assertFalse(human.dead);
    }

    @Test
    void contactKillsAHumanForAPointAndItsCountsMove() {
        // The counts are taken first. After the kill and one more update, the human is gone, its
        // type's spawn count is one lower and its death count one higher.
        int spawned = enemies.spawnCounts[0], died = enemies.deathCounts[0];
        Human human = place(0, -.025f, -.05f);
        step(1);
        assertTrue(human.dead);
        assertEquals(1, hud.getScore());
        step(1);
        assertFalse(enemies.getUnits().contains(human, true));
        assertEquals(spawned - 1, enemies.spawnCounts[0]);
        assertEquals(died + 1, enemies.deathCounts[0]);
    }

    @Test
    void tankContactCostsHealth() {
        Tank tank = place(1, -.05f, -.03f);
        step(1);
        // One tank contact leaves health at 0.8 and kills the tank.
        assertEquals(.8f, hud.getHealth(), 1e-5f);
        assertTrue(tank.dead);
    }

    @Test
    void landingHurtsSolidUnitsByTheCubeOfSpeed() {
        Human human = place(0, 1, -.49f);
        Jumper jumper = place(6, 1.2f, -.49f);
        human.velocity.set(0, -.5f);
        jumper.velocity.set(0, -.5f);
        step(1);
        // Both units fall at 0.5 in the same step. The human's health becomes 1 - 0.65 cubed, 1 -
        // 0.274625 = 0.725375, while the jumper keeps its full 1.
        assertEquals(1 - .65f * .65f * .65f, human.health, 1e-4f);
        assertTrue(human.onGround);
        assertEquals(1, jumper.health);
    }

    @Test
    void farmerFiresOneBulletAtTheShip() {
        Farmer farmer = place(4, .5f, GROUND);
        // Allows up to 180 frames with the ship held above. Then there must be exactly one bullet,
        // heading toward the ship, and the farmer must be disarmed.
        stepHolding(0, .3f, 6, () -> effects().size > 0);
        assertEquals(1, effects().size);
        Particle bullet = effects().first();
        assertTrue(bullet.velocity.dot(new Vector2(0, .3f).sub(farmer.position)) > 0);
        assertFalse(farmer.armed);
    }

    @Test
    void tankFiresAMissileAtTheShip() {
        place(1, .5f, GROUND);
        step(1);
        assertEquals(1, effects().size);
        Particle missile = effects().first();
        assertTrue(missile.velocity.x < 0 && missile.velocity.y > 0);
    }

    @Test
    void twoTanksEachDrawTheSharedTurretOnTheirOwnBodyAimedAtTheShip() {
        Tank left = place(1, -.5f, GROUND);
        Tank right = place(1, .5f, GROUND);
        stepHolding(0, .3f, .5f, () -> false);
        run(() -> {
            // Both tanks share one turret sprite, so each draw must reposition it. Its x is the
            // tank's middle less half the sprite height plus 0.1, its y is 0.035 above the tank
            // plus 0.2, and its rotation is under 90 only for the left tank.
            Sprite turret = Images.tankCannon;
            SpriteBatch batch = new SpriteBatch();
            batch.begin();
            for (Tank tank : new Tank[] { left, right }) {
                tank.draw(.1f, .2f, batch);
                assertEquals(tank.position.x + tank.body.getWidth() / 2 - turret.getHeight() / 2 + .1f, turret.getX(), 1e-5f);
                assertEquals(tank.position.y + 35f / 1000 + .2f, turret.getY(), 1e-5f);
                assertEquals(tank == left, turret.getRotation() < 90);
            }
            batch.end();
            batch.dispose();
        });
    }

    @Test
    void cowCannonThrowsAUnitAtItsMuzzle() {
        CowCannon cannon = place(5, .5f, GROUND);
        // The human stands 0.025 short of half the cannon's hitbox width to the cannon's right;
        // one update must throw it upward faster than 1.
        Human human = place(0, .5f + cannon.hitbox.width / 2 - .025f, GROUND);
        step(1);
        assertTrue(human.velocity.y > 1);
    }

    @Test
    void jumperHopsOutAShortLivedSpark() {
        place(6, 1.2f, .2f);
        stepHolding(0, .45f, 10, () -> effects().size > 0);
        Particle spark = effects().first();
        // The spark leaves at 1.5 sideways and 0.5 upward, and is dead 20 frames later, two thirds
        // of a second.
        assertEquals(1.5f, Math.abs(spark.velocity.x), 1e-5f);
        assertEquals(.5f, spark.velocity.y, 1e-5f);
        step(20);
        assertTrue(spark.dead);
    }

    @Test
    void jetDropsAShotThatFalls() {
        place(7, .5f, .19f);
        stepHolding(0, -.45f, 4, () -> effects().size > 0);
        Particle shot = effects().first();
        float y = shot.position.y;
        stepHolding(0, -.45f, .3f, () -> false);
        // Compared with its position after the first drop, the shot must be moving down and must
        // be lower.
        assertTrue(shot.velocity.y < 0);
        assertTrue(shot.position.y < y);
    }
}
