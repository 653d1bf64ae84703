/*
 * Builds eight nodes and passes each to accept, first with a recording proxy of Visitor and then
 * with one of ResultVisitor. It checks the order of the calls, the node type each overload took,
 * whether the context was passed, and that each result is the recorded call string.
 */
package ast;

import static org.junit.Assert.assertEquals;

import ast.expr.Func;
import ast.expr.Target;
import ast.expr.Op;
import ast.leaf.NullNode;
import ast.leaf.TextNode;
import ast.node.Binding;
import ast.node.Link;
import ast.node.Node;
import ast.node.TypeRef;
import ast.visitor.ResultVisitor;
import ast.visitor.Visitor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Each shape of accept reaches its own overload, with the context where the overload takes it. */
public class AcceptTest
{
    private final Object context = new Object();
    private final List<String> calls = new ArrayList<>();

    /** Records each call as its name, the overload's node type and whether the context came along. */
    private <T> T recorder(Class<T> type)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            // A visit(Link, Object) call with the test's context records visit(Link, context); a
            // call with no arguments, such as leave, records leave(). Non-void calls return that
            // same string.
            String call = method.getName() + (args == null ? "()" : "(" + method.getParameterTypes()[0].getSimpleName()
                    + (args.length > 1 ? (args[1] == context ? ", context" : ", other") : "") + ")");
            calls.add(call);
            return method.getReturnType() == void.class ? null : call;
        }));
    }

    @Test public void eachNodeReachesItsOwnOverload()
    {
        // Its owner and type, the Op and TypeRef given here, are also visited on their own through
        // its getters.
        Binding binding = new Binding(2, 1, 2, 9, new Op(), new TypeRef());
        Node[] tree = { new TextNode("x"), new NullNode(), new Link(1, 1, 1, 4, new Target()), binding,
                binding.getOwner(), binding.getType(), new Root(), new Func() };

        Visitor visitor = recorder(Visitor.class);
        for (Node node : tree)
            node.accept(visitor, context);
        // Against the plain visitor, TextNode, Root and Func drop the context, and NullNode calls
        // leave instead of a visit.
        assertEquals(Arrays.asList("visit(TextNode)", "leave()", "visit(Link, context)", "visit(Binding, context)",
                "visit(Op, context)", "visit(TypeRef, context)", "visit(Root)", "visit(Func)"), calls);

        calls.clear();
        ResultVisitor results = recorder(ResultVisitor.class);
        List<Object> answers = new ArrayList<>();
        for (Node node : tree)
            answers.add(node.accept(results, context));
        assertEquals(Arrays.asList("visit(TextNode, context)", "createNull()", "visit(Link, context)",
                "visit(Binding, context)", "visit(Op, context)", "visit(TypeRef, context)", "visit(Root, context)",
                "createDefault()"), calls);
        // Each accept returned the proxy's string, so the results match the calls one for one.
        assertEquals(calls, answers);
    }
}
