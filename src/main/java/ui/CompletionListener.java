/*
 * Callback that Animation.finish calls with the animation that ended.
 */
package ui;

public interface CompletionListener<M extends Widget> {
    void onComplete(M m);
}
