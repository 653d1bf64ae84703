package ast.expr;

/**
 * What a Link points at. Link only holds it and hands it back, so it has no members.
 */
public final class Target
{ }
