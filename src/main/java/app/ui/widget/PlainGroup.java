/*
 * SpriteGroup with nothing added, usable as a plain container of sprite nodes.
 */
package app.ui.widget;

public final class PlainGroup extends SpriteGroup {
}
