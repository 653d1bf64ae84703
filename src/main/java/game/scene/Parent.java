package game.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Actor with children. A child's position is measured from this actor's origin, in this actor's
 * rotated and scaled space; children act and draw in order, the last one on top.
 */
public class Parent extends Actor
{
    final SnapshotArray<Actor> children = new SnapshotArray<Actor>(true, 4, Actor.class);
    
    TouchMode touchMode = TouchMode.enabled;
    
    private final Vector2 point = new Vector2();
    private final Affine2 localTransform = new Affine2();
    private final Matrix4 computedTransform = new Matrix4();
    private final Matrix4 batchTransform = new Matrix4();
    private final Matrix4 oldBatchTransform = new Matrix4();
    private final Matrix4 oldShapeTransform = new Matrix4();
    
    public final SnapshotArray<Actor> getChildren()
    {
        return this.children;
    }
    
    public final boolean containsChild(Actor actor)
    {
        return this.children.contains(actor, true);
    }
    
    public void addActor(Actor actor)
    {
        addActorAt(Integer.MAX_VALUE, actor);
    }
    
    /**
     * Inserts the actor at the index, or last when the index is past the end. An actor that has a
     * parent leaves it first.
     */
    public void addActorAt(int index, Actor actor)
    {
        if (actor.parent != null)
            actor.parent.removeActor(actor);
        if (index >= this.children.size)
            this.children.add(actor);
        else
            this.children.insert(index, actor);
        actor.setParent(this);
        actor.setStage(this.stage);
        onChildrenChanged();
    }
    
    public boolean removeActor(Actor actor)
    {
        if (!this.children.removeValue(actor, true))
            return false;
        actor.setParent(null);
        actor.setStage(null);
        onChildrenChanged();
        return true;
    }
    
    /**
     * Returns the first descendant with the name: the children are searched before their own
     * children.
     */
    public final Actor findActor(String name)
    {
        Actor[] actors = this.children.items;
        for (int i = 0, n = this.children.size; i < n; i++)
        {
            if (name.equals(actors[i].name))
                return actors[i];
        }
        for (int i = 0, n = this.children.size; i < n; i++)
        {
            if (actors[i] instanceof Parent)
            {
                Actor actor = ((Parent) actors[i]).findActor(name);
                if (actor != null)
                    return actor;
            }
        }
        return null;
    }
    
    /**
     * Removes the children too, besides the actions and listeners.
     */
    @Override
    public void clear()
    {
        super.clear();
        Actor[] actors = this.children.begin();
        for (int i = 0, n = this.children.size; i < n; i++)
        {
            actors[i].setParent(null);
            actors[i].setStage(null);
        }
        this.children.end();
        this.children.clear();
        onChildrenChanged();
    }
    
    /** Called after a child is added or removed. */
    protected void onChildrenChanged()
    {
    }
    
    @Override
    protected void setStage(Stage stage)
    {
        super.setStage(stage);
        Actor[] actors = this.children.items;
        for (int i = 0, n = this.children.size; i < n; i++)
            actors[i].setStage(stage);
    }
    
    public void setTouchMode(TouchMode touchMode)
    {
        this.touchMode = touchMode;
    }
    
    public final TouchMode getTouchMode()
    {
        return this.touchMode;
    }
    
    @Override
    public void act(float delta)
    {
        super.act(delta);
        Actor[] actors = this.children.begin();
        for (int i = 0, n = this.children.size; i < n; i++)
            actors[i].act(delta);
        this.children.end();
    }
    
    /**
     * Returns the topmost visible child hit at the point, the deepest actor within it; where no
     * child is hit, this actor by its bounds unless its touch mode is children. With touchable
     * set, children that are not touchable are passed over.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        Actor[] actors = this.children.items;
        for (int i = this.children.size - 1; i >= 0; i--)
        {
            Actor child = actors[i];
            if (!child.visible || (touchable && !child.touchable))
                continue;
            child.parentToLocal(this.point.set(x, y));
            Actor hit = child.hit(this.point.x, this.point.y, touchable);
            if (hit != null)
                return hit;
        }
        if (this.touchMode == TouchMode.children)
            return null;
        return super.hit(x, y, touchable);
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (this.children.size == 0)
            return;
        applyTransform(batch, computeTransform());
        drawChildren(batch, parentAlpha);
        resetTransform(batch);
    }
    
    @Override
    public void debugDraw(ShapeRenderer shapeRenderer)
    {
        drawDebug(shapeRenderer);
        applyTransform(shapeRenderer, computeTransform());
        drawChildrenDebug(shapeRenderer);
        drawDebugClip(shapeRenderer);
    }
    
    /** The transform of this actor's children space: position, then rotation, then scale. */
    protected final Matrix4 computeTransform()
    {
        return computeTransform(this.x, this.y, this.scaleX, this.scaleY, this.rotation);
    }
    
    protected final Matrix4 computeTransform(float x, float y, float scaleX, float scaleY, float rotation)
    {
        this.localTransform.setToTrnRotScl(x, y, rotation, scaleX, scaleY);
        return this.computedTransform.set(this.localTransform);
    }
    
    /** Multiplies the batch's transform by the given one; resetTransform puts the old one back. */
    protected final void applyTransform(Batch batch, Matrix4 transform)
    {
        this.oldBatchTransform.set(batch.getTransformMatrix());
        batch.setTransformMatrix(this.batchTransform.set(this.oldBatchTransform).mul(transform));
    }
    
    protected final void resetTransform(Batch batch)
    {
        batch.setTransformMatrix(this.oldBatchTransform);
    }
    
    /** Multiplies the renderer's transform by the given one; drawDebugClip puts the old one back. */
    protected final void applyTransform(ShapeRenderer shapeRenderer, Matrix4 transform)
    {
        this.oldShapeTransform.set(shapeRenderer.getTransformMatrix());
        shapeRenderer.setTransformMatrix(this.batchTransform.set(this.oldShapeTransform).mul(transform));
    }
    
    /** Draws the visible children, with this actor's alpha applied to theirs. */
    protected final void drawChildren(Batch batch, float parentAlpha)
    {
        parentAlpha *= this.colorA;
        Actor[] actors = this.children.begin();
        for (int i = 0, n = this.children.size; i < n; i++)
        {
            if (actors[i].visible)
                actors[i].draw(batch, parentAlpha);
        }
        this.children.end();
    }
    
    protected final void drawChildrenDebug(ShapeRenderer shapeRenderer)
    {
        Actor[] actors = this.children.begin();
        for (int i = 0, n = this.children.size; i < n; i++)
        {
            if (actors[i].visible)
                actors[i].debugDraw(shapeRenderer);
        }
        this.children.end();
    }
    
    /**
     * Ends the debug drawing of the children's (clipped) space: the renderer gets back the
     * transform it had before applyTransform.
     */
    protected final void drawDebugClip(ShapeRenderer shapeRenderer)
    {
        shapeRenderer.setTransformMatrix(this.oldShapeTransform);
    }
}
