package game.scene;

import game.scene.actions.Action;
import game.scene.events.Event;
import game.scene.events.EventType;
import game.scene.events.InputEvent;
import game.scene.listeners.EventListener;
import app.ui.scissor.ScissorStack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;

/**
 * Scene node with position, size, origin, scale, rotation, color, listeners and actions. The
 * fields have no access modifier, so classes in this package read them directly, as this class
 * does with parent.originX and parent.children.
 */
public class Actor
{
    String name;
    
    float x;
    
    float y;
    
    float width;
    
    float height;
    
    float originX;
    
    float originY;
    
    /**
     * Origin as a fraction of size; setSize and setOrigin recompute originX and originY from it. A
     * ratio of 0.5 keeps the origin centred when the size changes.
     */
    float originXRatio;
    
    float originYRatio;
    
    float scaleX;
    
    float scaleY;
    
    float rotation;
    
    //Barva vozlišča
    
    float colorR;
    
    float colorG;
    
    float colorB;
    
    float colorA;
    
    //bool flagi
    
    boolean visible;
    
    boolean debug;
    
    boolean flipY;
    
    boolean flipX;
    
    int zIndex;
    
    int layer;
    
    Parent parent;
    
    Stage stage;
    
    //dogodek
    private final DelayedRemovalArray<EventListener> bubbleListeners = new DelayedRemovalArray<EventListener>(0);
    /**
     * Listeners removed while notifyListeners iterates (between begin and end) are only dropped
     * afterwards, so indexes stay valid during the loop.
     */
    private final DelayedRemovalArray<EventListener> captureListeners = new DelayedRemovalArray<EventListener>(0);
    private final Array<Action> actions = new Array<Action>(0);
    /**
     * Scratch rectangle reused by clipBegin; its contents are overwritten on every call.
     */
    final Rectangle bounds = new Rectangle();
    boolean touchable = true;
    
    public Actor()
    {
        // Defaults are visible, opaque white, unit scale and centred origin ratios. originX and
        // originY stay 0 until setSize or setOrigin, because width and height start at 0.
        this.visible = true;
        this.originXRatio = 0.5f;
        this.originYRatio = 0.5f;
        this.colorR = 1.0f;
        this.colorG = 1.0f;
        this.colorB = 1.0f;
        this.colorA = 1.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
    }
    
    public final float getRotation() 
    {
        return this.rotation;
    }
    
    public final int getZIndex() 
    {
		return this.zIndex;
    }
    
    public final void toFront()
    {
    	// Any index at or above the sibling count appends, so MAX_VALUE always moves the actor
    	// last.
    	insertAt(Integer.MAX_VALUE);
    }
    
    /** 
	 * Moves the actor to the specified index
	 */
    
    public final void insertAt(int index)
    {
    	// Does nothing without a parent, as the only child, or when this actor is not found in the
    	// parent's children.
    	if (this.parent == null)
    		return;
    	
    	Array<Actor> children = this.parent.children;
    	
    	if (children.size == 1)
    		return;
    	
    	if (children.removeValue(this, true))
    	{ 
	    	// The index is compared after removal, so the list is one shorter. Example: with 4
	    	// children and index 3, size is 3 after removal, so the actor is appended; index -1
	    	// puts it first.
	    	if (index < 0)
	    		children.insert(0,this);
	    	else if (index >= children.size)
	    		children.add(this);
	    	else 
	    		children.insert(index,this);
    	}
    }
    
    /**
	 * Removes all actions and listeners
	 */
    public void clear()
    {
        this.clearActions();
        this.clearListeners();
    }
    
    /** 
	 *  Returns this actor if its bounds contain the point, otherwise null.
	 */
    public Actor hit(float x, float y, boolean touchable)
    {
        // Coordinates are local and the bounds half-open, so x == width misses.
        if((0.0f <= x) && (x < this.width) && (0.0f <= y) && (y < this.height))
        	return this;
		else
			return null; 
    }
    
    /** 
     * Transforms the given stage coordinates to the local coordinate system of this actor
     */
     public final Vector2 stageToLocal(Vector2 point)
     {
        // The parent chain is converted first, from the root down, so the point is in the parent's
        // space before this actor's own transform is applied.
        if (this.parent != null)
			this.parent.stageToLocal(point);
		
        return this.parentToLocal(point);
     }
    
    public void act(float delta)
    {
    	Array<Action> actions = this.actions;
    	if (actions.size > 0)   
     	{
    		// A frame is requested while actions run, when the stage does not render continuously.
    		if (this.stage != null && !this.stage.isContinuousRendering())
    			Gdx.graphics.requestRendering();
    		
    		for (int i = 0; i < actions.size; i++)
    		{
                Action action = actions.get(i); 
    			// An action may change the list while acting, so i is rechecked against size and
    			// the action is found again by identity before removal.
    			if (action.act(delta) && i < actions.size)
    			{
    			int index = (actions.get(i) == action ? i : actions.indexOf(action, true));
                    if (index != -1)
                    {
                        actions.removeIndex(index);
                        action.setActor(null);
                        // Step back so the action that slid into slot i is not skipped.
                        i--;
                    }
                    
                }
            }
        }
	}    
   
    
    /** 
     * Sets the actor's position
	 */
    public void setPosition(float x, float y) 
    {
    	this.x = x;
    	this.y = y;
     }
   
    /**
	 * Sets the actor's color
	 */
    public void setColor(float red, float green, float blue, float alpha) 
    {
        this.colorR = red; 
        this.colorG = green;
    	this.colorB = blue;
    	this.colorA = alpha;
    	
    }
    
    public void draw(Batch batch, float parentAlpha)
    {
        
    }
    
    public void debugDraw(ShapeRenderer shapeRenderer) 
    {
    	drawDebug(shapeRenderer);
	}
    
    /** 
     * Sets the actor's name 
     */
    public void setName(String name) 
    {
    	this.name = name;
    }

    public void notifyVisible(boolean visible) {}

    public void setLayer(int layer) 
    {
    	this.layer = layer;
    }

    protected void setParent(Parent parent) 
    {
    	this.parent = parent;
    }

    protected void setStage(Stage stage)
    {
    	this.stage = stage;
    }
    
    public void setFlip(boolean flipX,boolean flipY) 
    {
    	this.flipX = flipX;
    	this.flipY = flipY;
    }
    
    /**
     * Adds an action to this actor unless it is null or already attached to an actor,
     * and requests rendering if the stage does not render continuously
     */
    public boolean addAction(Action action)
    {
        // An action belongs to at most one actor and must be detached (getActor() null) before it
        // can be added again; act and clearActions detach it.
        if (action == null || action.getActor() != null)
            return false;
        action.setActor(this);
        this.actions.add(action);
        if (this.stage != null && !this.stage.isContinuousRendering())
            Gdx.graphics.requestRendering();
        return true;
    }
    
    /** 
     * Returns true if this actor is equal to or a descendant of the specified actor. 
     */
    public final boolean isDescendantOf(Actor actor)
    {
        if (actor == null) 
            return false; 
        
        // The walk starts from this actor, so an actor counts as its own descendant.
        for(Actor currentActor = this; currentActor != null; currentActor = currentActor.parent)
        {
            if (currentActor == actor) 
                return true;
        }
        return false;
    }
    
    public final boolean fire (Event event)
	{
        if (event.getStage() == null) 
            event.setStage(this.stage);
        
		event.setTarget(this);
		
		// Ancestors are collected nearest first: index 0 is the direct parent and the last entry
		// is the root. Each call has its own list, so a listener may fire another event meanwhile;
		// it is created with Parent.class so its backing array really is Parent[].
		Array<Parent> ancestors = new Array<Parent>(true, 10, Parent.class);
		
		ancestors.clear();
		
		for(Parent parent = this.parent; parent != null; parent = parent.parent)
		{
		    ancestors.add(parent);
		}
		
		Parent[] items = ancestors.items;
		//capture phase, from the root down to this actor
		for(int i = ancestors.size - 1; i >= 0; i--)
        {
            // Capture runs from the root down to the target; a stop ends propagation and returns
            // the handled flag.
            items[i].notifyListeners(event, true);
            if (event.isStopped()) 
                return event.isHandled();
        }
        
        // The target gets its capture listeners, then its bubble listeners, before the ancestors
        // bubble from nearest to root.
        this.notifyListeners(event, true);
        
        if (event.isStopped()) 
            return event.isHandled();
            
        //bubble phase on this actor
        
        this.notifyListeners(event, false);
        
        // Cancellation is checked only here, after the target's bubble listeners; during the
        // ancestor phases only a stop ends propagation.
        if (event.isCancelled()) 
            return event.isHandled();
            
        if (event.isStopped()) 
            return event.isHandled();
        
        //bubble phase up through the ancestors
        
        for(int i = 0, n = ancestors.size; i < n; i++)
        {
            items[i].notifyListeners(event, false);
            if(event.isStopped()) 
                return event.isHandled();
        }
        
        ancestors.clear();
        
        return event.isHandled();
    }
    
    /** 
     * Notifies this actor's capture or bubble listeners of the event and returns whether it was handled
     */
    public final boolean notifyListeners(Event event, boolean capture) 
    {

		// Requires a target; fire() sets one before any notification.
		if (event.getTarget() == null)
		    throw new IllegalArgumentException("the event target cannot be null.");

	    DelayedRemovalArray<EventListener> listeners = (capture ? this.captureListeners : this.bubbleListeners);
	    
		// With no listeners the event is left untouched, including its capture flag and listener
		// actor.
		if(listeners.size == 0)
            return event.isHandled();
			
		event.setCapture(capture);
		
		event.setListenerActor(this);
		
		if (event.getStage() == null)
		    event.setStage(this.stage);
		    
	    listeners.begin();
	    
	    // Size is read once, so listeners added during the loop are not called this time, and
	    // removals wait for end().
	    for (int i = 0, n = listeners.size; i < n; i++)
	    {
	        EventListener listener = listeners.get(i);
	    
	        if (listener.handle(event))
	        {
	            event.handle();
	            if(event instanceof InputEvent)
	            {
	                InputEvent inputEvent = (InputEvent) event;
	                // A handled touch-down is reported to the stage with the listener and this
	                // actor. This needs a stage on the event, which fire() fills from this actor's
	                // stage.
	                if(inputEvent.getType() == EventType.touchDown) 
	                {
                        event.getStage().dispatchTouchDown(listener, this, inputEvent.getTarget(), inputEvent.getStageX(), inputEvent.getStageY());
	                }
	            }
	        }
	        
	    }
	    
	    listeners.end();
	    
        return event.isHandled();
    }
    
    /** 
     * Adds a listener that is only called during the target and bubble phases. 
     */
    public boolean addListener(EventListener listener)
    {
        // Rejects null and duplicates by identity; a listener added here runs only in the target
        // and bubble phases.
        if(listener == null || this.bubbleListeners.contains(listener, true)) 
            return false;
       
        this.bubbleListeners.add(listener);
      
        return true;
    }
    
    /** 
	 * Transforms the given point from the parent's coordinate system into the local one of this actor.
	 */
	public final Vector2 parentToLocal(Vector2 point)
	{

        // Inverse of the actor transform: subtract position and parent origin, rotate by minus
        // rotation, divide by scale, then add this origin. Example: rotation 90, scale 2 and
        // origin 0 turn (0, 10) into (10, 0), then (5, 0).
        point.sub(this.x, this.y);
        
        if(this.parent != null) 
            point.sub(this.parent.originX, this.parent.originY);
        
        if(this.rotation != 0)
        {
            final float x = point.x;
            final float y = point.y;
            final float cos = (float) Math.cos((this.rotation * MathUtils.degreesToRadians));
            final float sin = (float) Math.sin((this.rotation * MathUtils.degreesToRadians));
            point.set(x * cos + y * sin, x * -sin + y * cos);
        }
        
        // A scale of 0 gives infinite coordinates through float division.
        final float scaleX = 1 / this.scaleX, scaleY = 1 / this.scaleY;
        
        point.scl(scaleX, scaleY).add(this.originX, this.originY);
        
	    return point;
	}
    
    /**
	 * Sets the actor's red color in the RGBA color space
	 */
    public void setColorR(float colorR)
    {
        this.colorR = colorR;
    }
    
    /**
	 * Sets the actor's green color in the RGBA color space
	 */
    public void setColorG(float colorG)
    {
        this.colorG = colorG;
    }
    
    /**
	 * Sets the actor's translation
	 */
    public void translate(float horizontal, float vertical)
    {
        this.x += horizontal;
        this.y += vertical;
    }
    
    /** 
	 * Sets the actor's ZIndex
	 */
    public void setZIndex(int zIndex)
    {
		this.zIndex = zIndex;
    }
    
    protected final void drawDebug(ShapeRenderer shapeRenderer)
    {
        shapeRenderer.set(ShapeType.Line);
        shapeRenderer.setColor(Stage.debugColor());
        // The outline uses the actor's origin, scale and rotation, so it follows the transformed
        // bounds.
        shapeRenderer.rect(this.x - this.originX, this.y - this.originY, this.originX, 
                this.originY, this.width - 1, this.height - 1, this.scaleX, this.scaleY, this.rotation);
    }
    
    /**
     * Sets the actors touchable property
     */
    
    public void setTouchable(boolean touchable)
    {
        this.touchable = touchable;
    }
    
    /** 
     * Sets the actor's debug property
     */
    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }
    
    /**
	 * Sets the actor's blue color in the RGBA color space
	 */
    public void setColorB(float colorB)
    {
        this.colorB = colorB;
    }
    
    /** 
     * Sets the origin ratios and recomputes the origin from the current size
     */
    public void setOrigin(float originXRatio, float originYRatio)
    {
        this.originXRatio = originXRatio;
        this.originYRatio = originYRatio;
        // Example: width 100 and ratio 0.25 give originX 25. Before setSize the result is 0,
        // because width is still 0.
        this.originX = (this.width * this.originXRatio);
        this.originY = (this.height * this.originYRatio);
    }
    
    /**
	 * Sets the actor's alpha color in the RGBA color space
	 */
    public void setColorA(float colorA)
    {
        this.colorA = colorA;
    }
    
    /**
	 * Sets the actor's scale
	 */
    public void setScale(float scaleX, float scaleY)
    {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
   
    /**
     * Asks the parent about this actor; false when there is no parent
     */
    public final boolean isInStage()
    {
        // Membership is decided by the parent's child list, not by the stage field.
        if(this.parent == null)
            return false;
        else
            return this.parent.containsChild(this);
    }
    
    /**
	 * Sets the actor's rotation
	 */
    public void setRotation(float degrees)
    {
        this.rotation = degrees;
    }
    
    public boolean clearListeners()
    {
        // Returns true only if at least one listener list was non-empty.
        if ((this.bubbleListeners.size > 0) || (this.captureListeners.size > 0))
        {
            this.bubbleListeners.clear();
            this.captureListeners.clear();
            return true;
        }
        return false;
    }
    
    public final Array<Action> getActions()
    {
        // Returns the live list, so changes to it affect act().
        return this.actions;
    }
    
    public boolean clearActions()
    {
        if (this.actions.size > 0)
        {
            // Each action is detached first so addAction will accept it on another actor later.
            for (int i = this.actions.size - 1; i >= 0; i--)
            {
                this.actions.get(i).setActor(null);
            }
           
            this.actions.clear();
            return true;
        }
        return false;
    }
    
    public final String getName()
    {
        return this.name;
    }
    
    public final float getX()
    {
        return this.x;
    }
    
    public final float getY()
    {
        return this.y;
    }

    public final float getWidth()
    {
        return this.width;
    }

    public final float getHeight()
    {
        return this.height;
    }
    
    public final float getOriginX()
    {
        return this.originX;
    }
    
    public final float getOriginY()
    {
        return this.originY;
    }

    public final float getOriginXRatio()
    {
        return this.originXRatio;
    }
    
    public final float getOriginYRatio()
    {
        return this.originYRatio;
    }
    
    public final float getColorR()
    {
        return this.colorR;
    }

    public final float getColorG()
    {
        return this.colorG;
    }
    
    public final float getColorB()
    {
        return this.colorB;
    }
    
    public final float getColorA()
    {
        return this.colorA;
    }
    
    public final float getPackedColor()
    {
        // Packs the four channels into one float, the form a Batch takes for vertex color.
        return Color.toFloatBits(this.colorR, this.colorG, this.colorB, this.colorA);
    }
    
    public final float getScaleX()
    {
        return this.scaleX;
    }
    
    public final float getScaleY()
    {
        return this.scaleY;
    }
    
    public final boolean isFlipX()
    {
        return this.flipX;
    }
    
    public final boolean isFlipY()
    {
        return this.flipY;
    }
    
    /**
     * Returns the stage that this actor is currently in, or null if not in a stage.
     */
    public final Stage getStage() 
    {
        return this.stage;
    }
    
    /**
    	 * Sets the actor's width and height
    	 */
    public void setSize(float width, float height)
    {
        this.width = width;
        this.height = height;
        // The origin follows the stored ratios, so resizing keeps a centred origin centred.
        this.originX = this.originXRatio * width;
        this.originY = this.originYRatio * height;
    }
    
    /**
	 * Returns the parent actor if there is one.
     * 
     */
    public final Parent getParent()
    {
        return this.parent;
    }
    
    /**
     * Leaves the parent; false when there is none.
     */
    public boolean remove()
    {
        return this.parent != null && this.parent.removeActor(this);
    }
    
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
    
    /** 
     * Lets the stage compute a scissor rectangle for the given area and pushes it.
     * Returns false if the area is empty or the scissor could not be pushed.
     */
    public final boolean clipBegin(float x, float y, float width, float height)
    {
        // An empty or negative area pushes nothing and returns false.
        if (width <= 0 || height <= 0)
            return false;
        
        Rectangle bounds = this.bounds;
        bounds.x = x;
        bounds.y = y;
        bounds.width = width;
        bounds.height = height;
        
        // Requires a stage. The scissor comes from a pool; after a successful push it stays in
        // use, otherwise it is returned to the pool here.
        Rectangle scissor = Pools.obtain(Rectangle.class);
        this.stage.calculateScissors(bounds, scissor);
        
        if (ScissorStack.pushScissor(scissor))
            return true;
        
        Pools.free(scissor);
        return false;
    }
}
