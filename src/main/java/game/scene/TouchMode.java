package game.scene;

/**
 * Which part of a Parent takes touches: enabled lets the parent itself be hit where no child is,
 * children lets only its children be hit.
 */
public enum TouchMode
{
    enabled,
    children
}
