package ast.node;

import ast.visitor.ResultVisitor;
import ast.visitor.Visitor;

/**
 * Element of the tree. Each subclass sends itself to its own visit overload, so Java picks the
 * overload from the static type of this.
 */
public abstract class Node
{
    /**
     * Where the construct starts and ends; all zero after the no-argument constructor.
     */
    protected int startLine, startColumn, endLine, endColumn;

	/**
	 * Privzetni konstruktor
	 */
    public Node()
    { }

    /**
	 * Sestavi element opisnega drevesa.
	 * @param startLine številka vrstica na kateri se konstrukt začne.
	 * @param startColumn položaj na vrstici na katerem se konstrukt začne.
	 * @param endLine številka vrstice na kateri se konstrukt konča.
	 * @param endColumn položaj na vrstici na katerem se konstrukt konča.
	 */
    public Node(int startLine, int startColumn, int endLine, int endColumn)
    {
        this.startLine = startLine;
        this.startColumn = startColumn;
        this.endLine = endLine;
        this.endColumn = endColumn;
    }

	/**
	 * Uporabi vzorec obiskovalec v nekem kontekstu na objektu.
	 * @param visitor je vzorec obiskovalec
	 * @param context je kontekst znotraj katerega se uporabi objekt.
	 * @return rezultat vzorca obiskovalec v danem kontekstu
	 */
    public abstract Object accept(ResultVisitor visitor, Object context);

	/**
	 * Uporabi vzorec obiskovalec v nekem kontekstu na objektu.
	 * @param visitor je vzorec obiskovalec
	 * @param context je kontekst znotraj katerega se uporabi objekt.
	 */
    public abstract void accept(Visitor visitor, Object context);
}
