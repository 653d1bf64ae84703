package game.scene;

import game.scene.events.EventType;
import game.scene.events.InputEvent;
import game.scene.listeners.EventListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The root of the actors of one scene, seen through a 480x800 camera. As the input processor it
 * fires each touch-down as an InputEvent on the actor hit, then sends that touch's drags and
 * release to the listeners that handled the touch-down; the back key goes to the scene's onBack().
 */
public class Stage extends InputAdapter implements Disposable
{
    private static final Color DEBUG_COLOR = new Color(0, 1, 0, 0.85f);
    
    /** The Game that shows this stage; panels are pushed over it through this. */
    public Game uiManager;
    
    /** The scene this stage belongs to, which keeps the panels shown over it. */
    Scene scene;
    
    private final OrthographicCamera camera = new OrthographicCamera();
    private final Viewport viewport = new StretchViewport(480, 800, this.camera);
    private final SpriteBatch batch = new SpriteBatch();
    private final ShapeRenderer shapeRenderer = new ShapeRenderer();
    private final SnapshotArray<TouchFocus> touchFocuses = new SnapshotArray<TouchFocus>(true, 4, TouchFocus.class);
    private final Vector2 point = new Vector2();
    private int touchPointer, touchButton;
    
    private final Widget root = new Widget()
    {
        /** A panel that leaves the root leaves the scene's panels too. */
        @Override
        public boolean removeActor(Actor actor)
        {
            if (!super.removeActor(actor))
                return false;
            if (Stage.this.scene != null)
                Stage.this.scene.panelRemoved(actor);
            return true;
        }
    };
    
    public Stage()
    {
        this.viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        this.root.setStage(this);
    }
    
    public static Color debugColor()
    {
        return DEBUG_COLOR;
    }
    
    public final Batch getBatch()
    {
        return this.batch;
    }
    
    public final ShapeRenderer getShapeRenderer()
    {
        return this.shapeRenderer;
    }
    
    public final Camera getCamera()
    {
        return this.camera;
    }
    
    public final Widget getRoot()
    {
        return this.root;
    }
    
    public void addActor(Actor actor)
    {
        this.root.addActor(actor);
    }
    
    /** Removes every actor, action and listener from the root. */
    public void clear()
    {
        this.root.clear();
        this.touchFocuses.clear();
    }
    
    /** The panel on top of the scene, else the root: it shows the player's props. */
    public final Widget getPropsUi()
    {
        return this.scene != null && this.scene.uiStack.size > 0 ? this.scene.uiStack.peek() : this.root;
    }
    
    /** The panel on top of the scene, else the root: it takes the touches. */
    public final Widget getController()
    {
        return getPropsUi();
    }
    
    public boolean isContinuousRendering()
    {
        return Gdx.graphics.isContinuousRendering();
    }
    
    public void act(float delta)
    {
        this.root.act(delta);
    }
    
    public void draw()
    {
        this.viewport.apply();
        if (!this.root.visible)
            return;
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();
        this.root.draw(this.batch, 1);
        this.batch.end();
        if (this.root.debug)
        {
            this.shapeRenderer.setProjectionMatrix(this.camera.combined);
            this.shapeRenderer.begin(ShapeType.Line);
            this.root.debugDraw(this.shapeRenderer);
            this.shapeRenderer.end();
        }
    }
    
    public void resize(int width, int height)
    {
        this.viewport.update(width, height, true);
    }
    
    /** Turns an area in the batch's current space into a scissor rectangle in screen pixels. */
    public void calculateScissors(Rectangle area, Rectangle scissor)
    {
        this.viewport.calculateScissors(this.batch.getTransformMatrix(), area, scissor);
    }
    
    private Vector2 toStage(int screenX, int screenY)
    {
        return this.viewport.unproject(this.point.set(screenX, screenY));
    }
    
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        Vector2 stagePoint = toStage(screenX, screenY);
        float stageX = stagePoint.x, stageY = stagePoint.y;
        Vector2 local = this.root.stageToLocal(stagePoint);
        Actor target = this.root.hit(local.x, local.y, true);
        if (target == null)
            return false;
        this.touchPointer = pointer;
        this.touchButton = button;
        InputEvent event = new InputEvent();
        event.setStage(this);
        event.setType(EventType.touchDown);
        event.setStageX(stageX);
        event.setStageY(stageY);
        event.setPointer(pointer);
        event.setButton(button);
        target.fire(event);
        return event.isHandled();
    }
    
    /**
     * Records that the listener handled the touch-down in progress, so that touch's drags and
     * release go to it.
     */
    public void dispatchTouchDown(EventListener listener, Actor listenerActor, Actor target, float stageX, float stageY)
    {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = this.touchPointer;
        focus.button = this.touchButton;
        this.touchFocuses.add(focus);
    }
    
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        return sendToFocuses(EventType.touchDragged, screenX, screenY, pointer, false);
    }
    
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        return sendToFocuses(EventType.touchUp, screenX, screenY, pointer, true);
    }
    
    /** Sends a touch to the listeners that took its touch-down; the release ends their focus. */
    private boolean sendToFocuses(EventType type, int screenX, int screenY, int pointer, boolean release)
    {
        Vector2 stagePoint = toStage(screenX, screenY);
        float stageX = stagePoint.x, stageY = stagePoint.y;
        InputEvent event = new InputEvent();
        boolean handled = false;
        TouchFocus[] focuses = this.touchFocuses.begin();
        for (int i = 0, n = this.touchFocuses.size; i < n; i++)
        {
            TouchFocus focus = focuses[i];
            if (focus.pointer != pointer)
                continue;
            if (release)
                this.touchFocuses.removeValue(focus, true);
            event.reset();
            event.setStage(this);
            event.setType(type);
            event.setStageX(stageX);
            event.setStageY(stageY);
            event.setPointer(pointer);
            event.setButton(focus.button);
            event.setTarget(focus.target);
            event.setListenerActor(focus.listenerActor);
            if (focus.listener.handle(event))
                event.handle();
            handled |= event.isHandled();
        }
        this.touchFocuses.end();
        return handled;
    }
    
    @Override
    public boolean keyDown(int keycode)
    {
        if (keycode != Keys.BACK)
            return false;
        return this.scene != null && this.scene.onBack();
    }
    
    @Override
    public void dispose()
    {
        clear();
        this.batch.dispose();
        this.shapeRenderer.dispose();
    }
    
    /** A listener that took a touch-down, with the pointer it keeps getting. */
    private static final class TouchFocus
    {
        EventListener listener;
        Actor listenerActor;
        Actor target;
        int pointer;
        int button;
    }
}
