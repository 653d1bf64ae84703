package game.scene;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A Parent whose setters report each change through a hook, so a subclass can update what it
 * draws. invalidate() asks for layout(), which runs at the next act or draw.
 */
public class Widget extends Parent
{
    private boolean needsLayout = true;
    private boolean clipping;
    private boolean active = true;
    
    @Override
    public void setPosition(float x, float y)
    {
        super.setPosition(x, y);
        positionChanged();
    }
    
    @Override
    public void translate(float horizontal, float vertical)
    {
        super.translate(horizontal, vertical);
        positionChanged();
    }
    
    @Override
    public void setSize(float width, float height)
    {
        super.setSize(width, height);
        sizeChanged();
        invalidate();
    }
    
    @Override
    public void setOrigin(float originXRatio, float originYRatio)
    {
        super.setOrigin(originXRatio, originYRatio);
        originChanged();
    }
    
    @Override
    public void setColor(float red, float green, float blue, float alpha)
    {
        super.setColor(red, green, blue, alpha);
        colorChanged();
        updateVertices();
    }
    
    @Override
    public void setColorR(float colorR)
    {
        super.setColorR(colorR);
        colorChanged();
        updateVertices();
    }
    
    @Override
    public void setColorG(float colorG)
    {
        super.setColorG(colorG);
        colorChanged();
        updateVertices();
    }
    
    @Override
    public void setColorB(float colorB)
    {
        super.setColorB(colorB);
        colorChanged();
        updateVertices();
    }
    
    @Override
    public void setColorA(float colorA)
    {
        super.setColorA(colorA);
        colorChanged();
        updateVertices();
    }
    
    @Override
    public void setScale(float scaleX, float scaleY)
    {
        super.setScale(scaleX, scaleY);
        scaleChanged();
    }
    
    /** The flip of what the widget draws, across x and across y. */
    @Override
    public void setFlip(boolean flipX, boolean flipY)
    {
        super.setFlip(flipX, flipY);
        flipChanged();
        invalidate();
    }
    
    @Override
    public void setRotation(float degrees)
    {
        super.setRotation(degrees);
        rotationChanged();
    }
    
    protected void positionChanged()
    {
    }
    
    protected void sizeChanged()
    {
    }
    
    protected void originChanged()
    {
    }
    
    protected void colorChanged()
    {
    }
    
    protected void scaleChanged()
    {
    }
    
    protected void flipChanged()
    {
    }
    
    protected void rotationChanged()
    {
    }
    
    /** Called after a color change, for widgets that keep the packed color in their vertices. */
    protected void updateVertices()
    {
    }
    
    /** Asks for layout() at the next act or draw. */
    protected void invalidate()
    {
        this.needsLayout = true;
    }
    
    protected void layout()
    {
    }
    
    private void validate()
    {
        if (this.needsLayout)
        {
            this.needsLayout = false;
            layout();
        }
    }
    
    /** Called after the listeners are cleared; a widget adds its own listener again here. */
    protected void reset()
    {
    }
    
    @Override
    public boolean clearListeners()
    {
        boolean cleared = super.clearListeners();
        reset();
        return cleared;
    }
    
    public void setEditorClipAble(boolean clipping)
    {
        this.clipping = clipping;
    }
    
    /** True when the children are clipped to the widget's bounds. */
    public final boolean isClipping()
    {
        return this.clipping;
    }
    
    /**
     * A panel is active while it is the top one over its scene; Game.push and the panel's removal
     * report it here.
     */
    public void setActive(boolean active)
    {
        this.active = active;
    }
    
    /**
     * Has the widget show current values again: setActive is called anew with its state, and with
     * layout set the layout is done again too.
     */
    public void refresh(boolean layout)
    {
        if (layout)
            invalidate();
        setActive(this.active);
    }
    
    /** A disabled widget takes no touches. */
    public void setEnabled(boolean enabled)
    {
        setTouchable(enabled);
    }
    
    @Override
    public void act(float delta)
    {
        validate();
        super.act(delta);
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        validate();
        super.draw(batch, parentAlpha);
    }
}
