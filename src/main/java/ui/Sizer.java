/*
 * Layout hook that Panel.resize calls to set a panel's offset from the screen size.
 */
package ui;

public interface Sizer {
    void apply(Panel p, float screenWidth, float screenHeight);
}
