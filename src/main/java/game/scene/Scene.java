package game.scene;

import game.scene.actions.Action;
import app.ui.widget.UiLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;

/**
 * A Screen drawn by its own Stage. Panels pushed with Game.push lie over it in uiStack, the top one
 * last.
 */
public class Scene implements Screen
{
    public Game game;
    
    public Stage stage;
    
    public Array<UiLoader> uiStack = new Array<UiLoader>();
    
    public Scene()
    {
        this.stage = new Stage();
        this.stage.scene = this;
    }
    
    @Override
    public void setGame(Game game)
    {
        this.game = game;
        this.stage.uiManager = game;
    }
    
    /** The stage takes the input while the scene is shown. */
    @Override
    public void show()
    {
        Gdx.input.setInputProcessor(this.stage);
    }
    
    @Override
    public void hide()
    {
        if (Gdx.input.getInputProcessor() == this.stage)
            Gdx.input.setInputProcessor(null);
    }
    
    /** Removes every actor and panel. */
    public void clear()
    {
        this.uiStack.clear();
        this.stage.clear();
    }
    
    public void addActor(Actor actor)
    {
        this.stage.addActor(actor);
    }
    
    public void addAction(Action action)
    {
        this.stage.getRoot().addAction(action);
    }
    
    /** The back key; true when the scene used it. */
    public boolean onBack()
    {
        return false;
    }
    
    /** Puts the panel on top: the one beneath stops being active. */
    void push(UiLoader panel)
    {
        if (this.uiStack.size > 0)
            this.uiStack.peek().setActive(false);
        this.uiStack.add(panel);
        this.stage.addActor(panel);
    }
    
    /** A panel left the stage: when it was the top one, the panel beneath becomes active again. */
    void panelRemoved(Actor actor)
    {
        int index = this.uiStack.size - 1;
        while (index >= 0 && this.uiStack.get(index) != actor)
            index--;
        if (index < 0)
            return;
        this.uiStack.removeIndex(index);
        if (index == this.uiStack.size && index > 0)
            this.uiStack.peek().setActive(true);
    }
    
    /** While a panel is shown, only the top panel acts: the scene beneath waits (a paused battle). */
    @Override
    public void update(float delta)
    {
        if (this.uiStack.size > 0)
            this.uiStack.peek().act(delta);
        else
            this.stage.act(delta);
    }
    
    @Override
    public void render()
    {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.stage.draw();
    }
    
    @Override
    public void resize(int width, int height)
    {
        this.stage.resize(width, height);
    }
    
    @Override
    public void pause()
    {
    }
    
    @Override
    public void resume()
    {
    }
    
    @Override
    public void dispose()
    {
        this.stage.dispose();
    }
}
