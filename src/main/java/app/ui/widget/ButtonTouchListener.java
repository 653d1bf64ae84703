/*
 * Maps touches onto a LayeredGroup's hovered and active flags; while its pressed flag is set,
 * hovered stays false and active is forced off on release.
 */
package app.ui.widget;

import game.scene.events.InputEvent;
import game.scene.listeners.InputAdapter;

public final class ButtonTouchListener extends InputAdapter
{
  final LayeredGroup owner;

  protected ButtonTouchListener(LayeredGroup owner)
  {
    this.owner = owner;
  }

  @Override
  public final void touchDragged(InputEvent event, float x, float y,
      int pointer)
  {
    owner.hovered = !owner.pressed && owner.hit(x, y, true) != null;
  }

  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer,
      int button)
  {
    // Otherwise a release that hits the enabled group toggles active, and a miss leaves it as it
    // was.
    owner.active = owner.pressed ? false : owner.enabled
        && owner.hit(x, y, true) != null ? !owner.active : owner.active;
    owner.hovered = false;
  }

  @Override
  public final boolean touchDown(float x, float y, int pointer, int button)
  {
    return owner.hovered = !owner.pressed;
  }
}
