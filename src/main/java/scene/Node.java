package scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * Base of every scene object; its child nodes are updated while enabled, drawn while visible and
 * drawn at the same position as their parent.
 */
public class Node {

    public boolean visible = true, enabled = true;

    protected Array<Node> nodes = new Array<>();

    /**
     * Subclasses init their own children explicitly, so this only returns the node.
     */
    public Node init() {
        return this;
    }

    public void update(float delta) {
        // Indexed, so a node may add or remove nodes of its parent while it is updated.
        for (int i = 0; i < nodes.size; i++)
            if (nodes.get(i).enabled)
                nodes.get(i).update(delta);
    }

    public void draw(float x, float y, SpriteBatch batch) {
        for (int i = 0; i < nodes.size; i++)
            if (nodes.get(i).visible)
                nodes.get(i).draw(x, y, batch);
    }

    /**
     * Resize reaches every child, even disabled or hidden ones, so their layout is current when
     * they show again.
     */
    public void resize(float width, float height) {
        for (int i = 0; i < nodes.size; i++)
            nodes.get(i).resize(width, height);
    }

    /**
     * Returns the added node, not this, so the call can be chained into the child's init.
     */
    public Node addChild(Node node) {
        nodes.add(node);
        return node;
    }

    public void removeFrom(Node parent) {
        // Compares by identity; does nothing when this node is not a child of parent.
        parent.nodes.removeValue(this, true);
    }
}
