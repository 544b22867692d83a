/*
 * Callback that Panel.touchDown calls with the panel that was hit.
 */
package ui;

public interface ClickListener<M extends Widget> {
    void clicked(M m);
}
