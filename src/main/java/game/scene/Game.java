package game.scene;

import app.ui.widget.UiLoader;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public abstract class Game implements ApplicationListener
{
    // Zaslon
    protected Screen screen;
    
    public Game() {}
    
    public final void setScreen(Screen screen)
    {
        // The old screen is unbound and hidden before the new one is bound, shown and sized, so
        // setting the current screen again shows it anew. Passing null only hides the current screen.
        Screen oldScreen = this.screen;
        
        if(oldScreen != null)
        {
            oldScreen.setGame(null);
            oldScreen.hide();
        }
        
        this.screen = screen;
        
        if(screen != null)
        {
            screen.setGame(this);
            screen.show();
            screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }
    
    /** Shows the UiLoader panel over the current scene; it takes the touches until it is removed. */
    public void push(Actor panel)
    {
        ((Scene) this.screen).push((UiLoader) panel);
    }
    
    /** The stage of the current scene, or null. */
    public final Stage getCurrentStage()
    {
        return this.screen instanceof Scene ? ((Scene) this.screen).stage : null;
    }
    
    public final Screen getScreen()
    {
        return this.screen;
    }
    
    public void dispose()
    {
        if(this.screen != null)
        {
            this.screen.hide();
            this.screen.setGame(null);
        }
    }
    
    public void pause()
    {
        if(this.screen != null)
            this.screen.pause();
    }
    
    public void render()
    {
        if(this.screen != null)
        {
            this.screen.render();
            // Render runs before update. The delta is capped at about 1/30 s so a long frame
            // cannot produce one large update step.
            this.screen.update(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f));
        }
    }
    
    public void resize(int width, int height)
    {
        if(this.screen != null)
            this.screen.resize(width, height);
    }
    
    public void resume()
    {
        if(this.screen != null) 
            this.screen.resume();
    }
    
}
