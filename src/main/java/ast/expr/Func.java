package ast.expr;

import ast.node.Node;
import ast.visitor.ResultVisitor;
import ast.visitor.Visitor;

/**
 * Tree element. The result visitor has no overload for this node, so it answers with
 * createDefault(). The plain visitor overload takes no context, so accept(Visitor, Object) drops
 * it.
 */
public final class Func extends Node
{
    @Override public Object accept(ResultVisitor visitor, Object context)
    { return visitor.createDefault(); }

    @Override public void accept(Visitor visitor, Object context)
    { visitor.visit(this); }
}
