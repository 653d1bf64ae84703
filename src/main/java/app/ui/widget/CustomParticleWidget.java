/*
 * Gives SpriteGroup a separate type for CustomParticleWidget entries, adding no members.
 */
package app.ui.widget;

public final class CustomParticleWidget extends SpriteGroup
{
  public CustomParticleWidget()
  {
  }
}
