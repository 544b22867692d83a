/*
 * Holds screens under names and switches them by setting their visible and enabled flags. The only
 * way to add a screen is addScreen, because addChild adds nothing.
 */
package ui;

import java.util.HashMap;

public class ScreenManager extends Widget {
    private HashMap<String, Screen> screens = new HashMap<>();

    /**
     * The name must have been registered through addScreen.
     */
    public void disable(String screenName){
        Screen s = screens.get(screenName);
        s.enabled = false;
        s.visible = false;
    }

    public Screen getScreen(String name){
        return screens.get(name);
    }

    public void enable(String screenName){
        Screen s = screens.get(screenName);
        s.enabled = true;
        s.visible = true;
    }

    @Deprecated
    @Override
    public Widget addChild(Widget c) {
        return null;
    }

    /**
     * init runs while the new screen is still enabled, so its layout is computed before it is
     * hidden. Reusing a name replaces the map entry, but the old screen stays a child.
     */
    public Screen addScreen(Screen screen, String name){
        screens.put(name, screen);
        screen.init();
        screen.visible = false;
        screen.enabled = false;
        screen.manager = this;
        return (Screen)super.addChild(screen);
    }

}
