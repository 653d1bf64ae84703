package ast.node;

import ast.expr.Target;
import ast.visitor.ResultVisitor;
import ast.visitor.Visitor;

/**
 * Tree element wrapping a single target. Both accept methods forward the caller's context
 * unchanged to the matching visit overload.
 */
final public class Link extends Node
{
    /**
     * Null after the no-argument constructor; getTarget() returns it unchecked.
     */
    private Target target;

	/**
	 * Privzetni konstruktor
	 */
    public Link()
    { }
    
    /** 
     * Sestavi element opisnega drevesa.
     * @param startLine številka vrstica na kateri se konstrukt začne.
     * @param startColumn položaj na vrstici na katerem se konstrukt začne.
     * @param endLine številka vrstice na kateri se konstrukt konča.
     * @param endColumn položaj na vrstici na katerem se konstrukt konča.
     * @param target označuje kazalec na element.
     */
    public Link(int startLine, int startColumn, int endLine, int endColumn, Target target)
    {
        super(startLine, startColumn, endLine, endColumn);
        this.target = target;
    }

    /**
     * Pridobi kazalec na element.
     * @return target kazalec na element.
     */
    public final Target getTarget()
    { return target; }

    /**
	 * Uporabi vzorec obiskovalec v nekem kontekstu na objektu.
	 * @param visitor je vzorec obiskovalec
	 * @param context je kontekst znotraj katerega se uporabi objekt.
	 * @return rezultat vzorca obiskovalec v danem kontekstu
	 */
    @Override public final Object accept(ResultVisitor visitor, Object context)
    { return visitor.visit(this, context); }

    /**
     * Uporabi vzorec obiskovalec v nekem kontekstu na objektu.
     * 
     * @param visitor je primer obiskovalec.
     * @param context je kontekst znotraj katerega se uporabi obiskovalec.
     */
    @Override public final void accept(Visitor visitor, Object context)
    { visitor.visit(this, context); }
}
