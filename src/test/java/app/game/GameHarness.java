package app.game;

import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import ui.Screen;
import ui.ScreenManager;

/**
 * Runs the game as the launcher creates it, in a real LWJGL3 window (one per test JVM), with
 * preferences in a folder of its own. The window keeps drawing; the tests step the updates.
 */
public abstract class GameHarness {

    protected static GameScreen game;

    @BeforeAll
    static void startGame() throws Exception {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("UFO");
        config.setWindowedMode(1280, 720);
        // A temporary preferences folder keeps test saves apart from the player's own.
        config.setPreferencesConfig(Files.createTempDirectory("ufo-prefs").toString(), FileType.Absolute);
        game = new GameScreen();
        // The application constructor blocks while its loop runs, so it gets a daemon thread that
        // cannot keep the JVM alive after the tests.
        Thread thread = new Thread(() -> new Lwjgl3Application(game, config), "game");
        thread.setDaemon(true);
        thread.start();
        // Gdx.app is set once the backend starts; waits about 30 seconds (3000 × 10 ms) or until
        // the thread dies.
        for (int i = 0; Gdx.app == null; i++) {
            if (i > 3000 || !thread.isAlive()) fail("the game did not start");
            Thread.sleep(10);
        }
        // Set on the game's thread, like every later change to game state.
        run(() -> game.enabled = false);
    }

    @AfterAll
    static void stopGame() {
        if (Gdx.app != null) Gdx.app.exit();
    }

    /** Runs on the game's thread between two frames and waits for it. */
    protected static void run(Runnable step) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        // Failures are handed back through the future, so a failing assertion reaches the test
        // thread instead of being thrown between frames.
        Gdx.app.postRunnable(() -> {
            try {
                step.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        try {
            done.get(60, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // A Runnable can throw only errors and unchecked exceptions, so this cast holds.
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw (RuntimeException) e.getCause();
        } catch (Exception e) {
            // Covers the 60 second timeout and an interrupted wait.
            throw new AssertionError("the game did not answer", e);
        }
    }

    protected static <T> T call(Supplier<T> task) {
        // A list carries the result out, since the lambda cannot assign a local.
        List<T> result = new ArrayList<>();
        run(() -> result.add(task.get()));
        return result.get(0);
    }

    /** Updates the game frame by frame, 30 frames a second. */
    protected static void step(int frames) {
        run(() -> {
            // All frames run inside one posted task, so the window draws nothing between them.
            for (int i = 0; i < frames; i++) game.update(1 / 30f);
        });
    }

    /** Waits for the frames the window draws until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean[] holds = {false};
        // Up to 500 checks about 10 ms apart, so roughly five seconds plus each round trip.
        for (int i = 0; i < 500 && !holds[0]; i++) {
            run(() -> holds[0] = condition.getAsBoolean());
            Thread.sleep(10);
        }
        if (!holds[0]) fail("waited in vain");
    }

    /** A click at a point of the view centred on the camera, handed to the game's input processor. */
    protected static void click(float x, float y) {
        run(() -> {
            // x is in view units around the camera centre, scaled by viewWidth; y spans a view
            // height of 1 with screen y growing downward. On a 1280 by 720 window, (0, 0) gives
            // pixel (640, 360).
            int px = Math.round((x / GameScreen.camera.viewWidth + .5f) * Gdx.graphics.getWidth());
            int py = Math.round((.5f - y) * Gdx.graphics.getHeight());
            Gdx.input.getInputProcessor().touchDown(px, py, 0, Buttons.LEFT);
        });
    }

    protected static void key(int keycode) {
        run(() -> Gdx.input.getInputProcessor().keyDown(keycode));
    }

    /** Replaces whatever runs with a new main menu, as the game does after a level. */
    protected static void freshMenu() {
        run(() -> {
            // Both old nodes are detached first, so neither keeps updating beside the new menu.
            if (game.level != null) game.level.removeFrom(game);
            if (game.menu != null) game.menu.removeFrom(game);
            game.level = null;
            // init runs on the new menu after it is attached.
            game.addChild(game.menu = new MainMenu()).init();
        });
    }

    protected static boolean levelRunning() {
        return game.level != null;
    }

    protected static Screen screen(String name) {
        // The menu's first child is taken to be its ScreenManager.
        return ((ScreenManager) game.menu.children.get(0)).getScreen(name);
    }
}
