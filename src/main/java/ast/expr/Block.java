package ast.expr;

import ast.node.Node;
import ast.visitor.ResultVisitor;
import ast.visitor.Visitor;

/**
 * Tree element. Both accept methods forward the caller's context unchanged.
 */
public final class Block extends Node
{
    @Override public Object accept(ResultVisitor visitor, Object context)
    { return visitor.visit(this, context); }

    @Override public void accept(Visitor visitor, Object context)
    { visitor.visit(this, context); }
}
