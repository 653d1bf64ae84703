/*
 * Declares the callbacks of a visitor that returns nothing: one visit overload per node type, plus
 * the enter, leave and finish hooks. Each node's accept(Visitor, context) calls the overload for
 * its own static type. Unlike ResultVisitor, some of these overloads take only the node, so the
 * caller's context is not passed on to them, as TextNode.accept shows with visit(this). Since
 * nothing comes back through accept, any result must be kept in the implementation's own state.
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
import ast.expr.Func;
import ast.expr.Group;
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

public interface Visitor {

    void visit(Ident ident, Object context);

    void visit(Call call, Object context);

    void visit(Cond cond, Object context);

    void visit(Loop loop, Object context);

    /**
     * Func and Group have overloads here but none in ResultVisitor, so a result-building pass
     * cannot dispatch on them through that interface.
     */
    void visit(Func func);

    void visit(Group group);

    void visit(Block block, Object context);

    void visit(Case _case, Object context);

    void visit(Decl decl, Object context);

    void visit(Expr expr, Object context);

    /**
     * Single-argument overloads like this one receive no context, so an implementation must track
     * scope itself for these node types.
     */
    void visit(Field field);

    void visit(Mod mod, Object context);

    void visit(Op op, Object context);

    void visit(Ret ret, Object context);

    void visit(Stmt stmt);

    void visit(Root root);

    void visit(BoolNode node);

    void visit(IntNode node, Object context);

    void visit(FloatNode node, Object context);

    void visit(LongNode node, Object context);

    void visit(DoubleNode node, Object context);

    /**
     * TextNode.accept calls this with visit(this), so the context it was given does not reach this
     * method.
     */
    void visit(TextNode node);

    void visit(CharNode node, Object context);

    void visit(ByteNode node, Object context);

    void visit(ShortNode node, Object context);

    void visit(ArrayNode node, Object context);

    void visit(SymbolNode node, Object context);

    void visit(LiteralNode node, Object context);

    void visit(NameNode node, Object context);

    void visit(MarkerNode node, Object context);

    void visit(LabelNode node, Object context);

    void visit(CommentNode node);

    void visit(StringNode node, Object context);

    void visit(PathNode node);

    void visit(RegexNode node, Object context);

    void visit(TypeNode node, Object context);

    void visit(EmptyNode node);

    void visit(SpecNode node, Object context);

    void visit(TagNode node, Object context);

    void visit(HookNode node, Object context);

    void visit(ModNode node);

    void visit(DefaultNode node);

    void visit(AnnoNode node);

    void visit(WildNode node);

    void visit(GlobNode node, Object context);

    void visit(RangeNode node, Object context);

    void visit(TempNode node, Object context);

    void visit(UnaryNode node, Object context);

    void visit(TypeRef node, Object context);

    void visit(TernaryNode node);

    /**
     * Binding.accept forwards its context here unchanged; the owner and type are available through
     * the node's getters.
     */
    void visit(Binding node, Object context);

    void visit(IndexNode node);

    void visit(CallNode node, Object context);

    void visit(CastNode node, Object context);

    void visit(MemberNode node, Object context);

    void visit(AssignNode node, Object context);

    void visit(LambdaNode node, Object context);

    void visit(LoopNode node, Object context);

    void visit(BranchNode node, Object context);

    void visit(ReturnNode node, Object context);

    void visit(SeqNode node, Object context);

    void visit(ThrowNode node, Object context);

    void visit(TryNode node, Object context);

    void visit(CatchNode node, Object context);

    void visit(SwitchNode node, Object context);

    /**
     * Link.accept forwards its context here unchanged; the target comes from getTarget.
     */
    void visit(Link node, Object context);

    void visit(YieldNode node, Object context);

    void visit(Chain node, Object context);

    void visit(Pipe node, Object context);

    void visit(Tuple node);

    void visit(Pair node, Object context);

    void visit(Fn node, Object context);

    void visit(Program node, Object context);

    void visit(Pragma node);

    void visit(Unit node, Object context);

    void visit(Header node, Object context);
    
    /**
     * Takes neither node nor context, so any state it opens has to be held by the implementation
     * until the matching leave.
     */
    void enter();

	/**
	 * NullNode.accept calls only this, with no visit overload, so a null literal shows up to the
	 * visitor as a bare leave call.
	 */
	void leave();

	/**
	 * Takes no arguments, so it can only act on state the implementation gathered during the
	 * visits.
	 */
	void finish();

}
