/*
 * Declares the callbacks of a visitor whose calls return a value: one visit overload per node
 * type, plus factory methods for special results. A node's accept(ResultVisitor, context) picks
 * the overload at compile time from its own static type and passes the context through, as
 * TextNode, Binding and Link do with visit(this, context). NullNode instead returns createNull().
 * Whatever a visit returns comes back as the result of accept, so an implementation can combine
 * child results into a value for the parent node.
 */
package ast.visitor;

import ast.Root;
import ast.Unit;
import ast.Header;
import ast.Program;
import ast.Pragma;
import ast.Chain;
import ast.expr.Block;
import ast.expr.Call;
import ast.expr.Case;
import ast.expr.Cond;
import ast.expr.Decl;
import ast.expr.Expr;
import ast.expr.Field;
import ast.expr.Ident;
import ast.expr.Loop;
import ast.expr.Mod;
import ast.expr.Op;
import ast.expr.Ret;
import ast.expr.Stmt;
import ast.compound.Fn;
import ast.compound.Pair;
import ast.compound.Pipe;
import ast.compound.Tuple;
import ast.leaf.AnnoNode;
import ast.leaf.ArrayNode;
import ast.leaf.BoolNode;
import ast.leaf.ByteNode;
import ast.leaf.CharNode;
import ast.leaf.CommentNode;
import ast.leaf.DefaultNode;
import ast.leaf.DoubleNode;
import ast.leaf.EmptyNode;
import ast.leaf.FloatNode;
import ast.leaf.GlobNode;
import ast.leaf.HookNode;
import ast.leaf.IntNode;
import ast.leaf.LabelNode;
import ast.leaf.LiteralNode;
import ast.leaf.LongNode;
import ast.leaf.MarkerNode;
import ast.leaf.ModNode;
import ast.leaf.NameNode;
import ast.leaf.PathNode;
import ast.leaf.RangeNode;
import ast.leaf.RegexNode;
import ast.leaf.ShortNode;
import ast.leaf.SpecNode;
import ast.leaf.StringNode;
import ast.leaf.SymbolNode;
import ast.leaf.TagNode;
import ast.leaf.TempNode;
import ast.leaf.TextNode;
import ast.leaf.TypeNode;
import ast.leaf.WildNode;
import ast.node.AssignNode;
import ast.node.BranchNode;
import ast.node.Binding;
import ast.node.CallNode;
import ast.node.CastNode;
import ast.node.CatchNode;
import ast.node.IndexNode;
import ast.node.LambdaNode;
import ast.node.Link;
import ast.node.LoopNode;
import ast.node.MemberNode;
import ast.node.ReturnNode;
import ast.node.SeqNode;
import ast.node.SwitchNode;
import ast.node.TernaryNode;
import ast.node.ThrowNode;
import ast.node.TryNode;
import ast.node.TypeRef;
import ast.node.UnaryNode;
import ast.node.YieldNode;

/**
 * Vzorec obiskovalec, ki za gradnjo (navzgor) uporablja rezultate. Vrača vrednost tipa objekt.
 * 
 */
public interface ResultVisitor 
{

	/**
	 * Factory for a default result; like the other create methods it takes no node or context, so
	 * its value cannot depend on where in the tree it is requested.
	 */
	Object createDefault();

	Object visit(Ident ident,Object context);

	Object visit(Call call,Object context);

	Object visit(Cond cond,Object context);

	Object visit(Loop loop,Object context);

	Object visit(Block block,Object context);

	Object visit(Case _case,Object context);

	Object visit(Decl decl,Object context);

	/**
	 * Overloads are chosen from the static type at the call site, so a node reaches a more
	 * specific overload than this one only if its own accept passes this typed as that more
	 * specific class.
	 */
	Object visit(Expr expr,Object context);

	Object visit(Field field,Object context);

	Object visit(Mod mod,Object context);

	Object visit(Op op,Object context);

	Object visit(Ret ret,Object context);

	Object visit(Stmt stmt,Object context);

	Object visit(Root root,Object context );

	
	Object visit(BoolNode node,Object context );

	
	Object visit(IntNode node,Object context );

	
	Object visit(FloatNode node,Object context );

	
	Object visit(LongNode node,Object context );

	
	Object visit(DoubleNode node,Object context );

	
	/**
	 * Reached from TextNode.accept; a subclass of TextNode that keeps the inherited accept also
	 * arrives here, because this is typed as TextNode in that method.
	 */
	Object visit(TextNode node,Object context );

	
	Object visit(CharNode node,Object context );

	
	Object visit(ByteNode node,Object context );

	
	Object visit(ShortNode node,Object context );

	
	Object visit(ArrayNode node,Object context );

	
	Object visit(SymbolNode node,Object context );



	
	Object visit(LiteralNode node,Object context );

	
	Object visit(NameNode node,Object context );

	
	Object visit(MarkerNode node,Object context );

	
	Object visit(LabelNode node,Object context );

	
	Object visit(CommentNode node,Object context );

	
	Object visit(StringNode node,Object context );

	
	Object visit(PathNode node,Object context );

	
	Object visit(RegexNode node,Object context );

	
	Object visit(TypeNode node,Object context );

	
	Object visit(EmptyNode node,Object context );

	
	Object visit(SpecNode node,Object context );

	
	Object visit(TagNode node,Object context );

	
	Object visit(HookNode node,Object context );

	
	Object visit(ModNode node,Object context );

	
	Object visit(DefaultNode node,Object context );

	
	Object visit(AnnoNode node,Object context );

	
	Object visit(WildNode node,Object context );

	
	Object visit(GlobNode node,Object context );

	
	Object visit(RangeNode node,Object context );

	
	Object visit(TempNode node,Object context );

	
	Object visit(UnaryNode node,Object context );

	
	Object visit(TypeRef node,Object context );

	
	Object visit(TernaryNode node,Object context );

	
	/**
	 * Binding.accept passes the caller's context unchanged; the owner and type are read with
	 * getOwner and getType if the implementation wants to descend into them.
	 */
	Object visit(Binding node,Object context );

	
	Object visit(IndexNode node,Object context );

	
	Object visit(CallNode node,Object context );

	
	Object visit(CastNode node,Object context );

	
	Object visit(MemberNode node,Object context );

	
	Object visit(AssignNode node,Object context );

	
	Object visit(LambdaNode node,Object context );

	
	Object visit(LoopNode node,Object context );

	
	Object visit(BranchNode node,Object context );

	
	Object visit(ReturnNode node,Object context );

	
	Object visit(SeqNode node,Object context );

	
	Object visit(ThrowNode node,Object context );

	
	Object visit(TryNode node,Object context );

	
	Object visit(CatchNode node,Object context );

	
	Object visit(SwitchNode node,Object context );

	
	/**
	 * Link.accept passes its context here; the target is read with getTarget, and visiting it is
	 * left to the implementation.
	 */
	Object visit(Link node,Object context );

	
	Object visit(YieldNode node,Object context );

	
	Object visit(Chain node,Object context );

	
	Object visit(Pipe node,Object context );

	
	Object visit(Tuple node,Object context );

	
	Object visit(Pair node,Object context );

	
	Object visit(Program node,Object context );

	
	Object visit(Pragma node,Object context );

	
	Object visit(Unit node,Object context );

	
	Object visit(Header node,Object context );
	
	Object visit(Fn node,Object context );
	
	/**
	 * NullNode.accept calls this in place of a visit overload and drops the context, so a null
	 * literal has no visit method of its own in this interface.
	 */
	Object createNull();

	/**
	 * Like createNull, it builds a result without any node or context argument.
	 */
	Object createEmpty();

	/**
	 * Takes no arguments, so the returned value cannot carry which node or position failed;
	 * location data has to be attached by the caller if needed.
	 */
	Object createError();

	/**
	 * Takes no arguments; any children must be combined into the returned value by the code that
	 * calls it.
	 */
	Object createRoot();


}
