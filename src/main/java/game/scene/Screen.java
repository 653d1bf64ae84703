/*
 * Lifecycle callbacks that Game drives: setScreen calls setGame, show and resize, and Game.render
 * calls render, then update.
 */
package game.scene;

import com.badlogic.gdx.utils.Disposable;

public interface Screen extends Disposable
{
    
    public void show();
    
    public void setGame(Game game);
    
    public void update(float delta);
    
    public void resize(int width, int height);
    
    public void render();
    
    public void pause();
    
    public void resume();
    
    public void hide();
}
