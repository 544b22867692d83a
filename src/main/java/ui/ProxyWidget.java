/*
 * A widget whose position is read from another Positioned object on every call and ignores its own
 * offset, so its children draw and take touches relative to that target.
 */
package ui;

import scene.Positioned;

public class ProxyWidget extends Widget {
    public Positioned target;

    public ProxyWidget(Positioned t){
        target = t;
    }

    @Override
    public float getY() {
        return target.getY();
    }

    @Override
    public float getX() {
        return target.getX();
    }

}
