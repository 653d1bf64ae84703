package ast.leaf;

import ast.visitor.ResultVisitor;
import ast.visitor.Visitor;

/**
 * Leaf whose accept methods never read the context or call a visit overload. The result visitor
 * answers with createNull(), and the plain visitor only receives leave(), so no NullNode visit
 * method exists.
 */
public final class NullNode extends Leaf
{
	/**
	 * Privzeti konstruktor
	 */
    public NullNode()
    { }
    
	/**
	 * Sestavi element opisnega drevesa.
	 * @param startLine številka vrstica na kateri se konstrukt začne.
	 * @param startColumn položaj na vrstici na katerem se konstrukt začne.
	 * @param endLine številka vrstice na kateri se konstrukt konča.
	 * @param endColumn položaj na vrstici na katerem se konstrukt konča.
	 */
    public NullNode(int startLine, int startColumn, int endLine, int endColumn)
    { super(startLine, startColumn, endLine, endColumn);}

	/**
	 * Uporabi vzorec obiskovalec v nekem kontekstu na objektu.
	 * @param visitor je vzorec obiskovalec
	 * @param context je kontekst znotraj katerega se uporabi objekt.
	 * @return rezultat vzorca obiskovalec v danem kontekstu
	 */
    @Override public final Object accept(ResultVisitor visitor, Object context)
	{ return visitor.createNull(); }

	/**
	 * Uporabi vzorec obiskovalec v nekem kontekstu na objektu.
	 * @param visitor je vzorec obiskovalec
	 * @param context je kontekst znotraj katerega se uporabi objekt.
	 */
    @Override public final void accept(Visitor visitor, Object context)
    { visitor.leave(); }
}
