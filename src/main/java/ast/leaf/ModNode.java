package ast.leaf;

import ast.visitor.ResultVisitor;
import ast.visitor.Visitor;

/**
 * Tree element. The plain visitor overload takes no context, so accept(Visitor, Object) drops it.
 */
public final class ModNode extends Leaf
{
    @Override public Object accept(ResultVisitor visitor, Object context)
    { return visitor.visit(this, context); }

    @Override public void accept(Visitor visitor, Object context)
    { visitor.visit(this); }
}
