/*
 * A widget that can hand control to another screen held by its manager; manager is set by
 * addScreen.
 */
package ui;

public class Screen extends Widget {

    public ScreenManager manager;

    public void hide(String screenTo){
        visible = false;
        enabled = false;
        manager.enable(screenTo);
    }
}
