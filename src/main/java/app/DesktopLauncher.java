/*
 * Desktop entry point: opens a 1280 by 720 LWJGL3 window titled UFO and runs a new GameScreen in
 * it as the libGDX application listener.
 */
package app;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.game.GameScreen;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("UFO");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new GameScreen(), config);
    }
}
