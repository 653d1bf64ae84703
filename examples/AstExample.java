import ast.Root;
import ast.expr.Func;
import ast.expr.Op;
import ast.expr.Target;
import ast.leaf.NullNode;
import ast.leaf.TextNode;
import ast.node.Binding;
import ast.node.Link;
import ast.node.Node;
import ast.node.TypeRef;
import ast.visitor.ResultVisitor;
import ast.visitor.Visitor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A caller of the ast library: builds a small tree by hand, hands each node a Visitor and a
 * ResultVisitor of its own, and prints which overload each node reached and what came back.
 * Run after the build: java -cp target/classes examples/AstExample.java
 */
public class AstExample
{
    static final Object CONTEXT = "ctx";

    /** The overload a call reached, with or without the context. */
    static String reached(Method method, Object[] args)
    {
        if (args == null) return method.getName() + "()";
        return method.getName() + "(" + method.getParameterTypes()[0].getSimpleName()
                + (args.length > 1 ? ", " + args[1] : "") + ")";
    }

    public static void main(String[] arguments)
    {
        StringBuilder plain = new StringBuilder(), withResult = new StringBuilder();
        Visitor visitor = (Visitor) Proxy.newProxyInstance(Visitor.class.getClassLoader(),
                new Class<?>[] { Visitor.class }, (proxy, method, args) -> {
                    plain.setLength(0);
                    plain.append(reached(method, args));
                    return null;
                });
        // Answers with the node's type, or with a word for the calls that get no node.
        ResultVisitor results = (ResultVisitor) Proxy.newProxyInstance(ResultVisitor.class.getClassLoader(),
                new Class<?>[] { ResultVisitor.class }, (proxy, method, args) -> {
                    withResult.setLength(0);
                    withResult.append(reached(method, args));
                    return args == null ? method.getName().substring(6).toLowerCase() : args[0].getClass().getSimpleName();
                });

        Binding binding = new Binding(2, 1, 2, 9, new Op(), new TypeRef());
        Node[] tree = { new Root(), binding, binding.getOwner(), binding.getType(),
                new Link(3, 1, 3, 4, new Target()), new TextNode(4, 1, 4, 6, "hello"), new NullNode(), new Func() };
        for (Node node : tree)
        {
            node.accept(visitor, CONTEXT);
            Object answer = node.accept(results, CONTEXT);
            System.out.println(node.getClass().getSimpleName() + ": Visitor reached " + plain
                    + "; ResultVisitor reached " + withResult + " and returned \"" + answer + "\"");
        }
    }
}
