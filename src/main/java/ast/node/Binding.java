package ast.node;

import ast.expr.Op;
import ast.visitor.ResultVisitor;
import ast.visitor.Visitor;

/**
 * Tree element pairing an owning operation with the type of its source. Both accept methods
 * forward the caller's context unchanged to the matching visit overload.
 */
final public class Binding extends Node
{
    /**
     * Stored as given with no checks; both fields stay null after the no-argument constructor, and
     * the getters return them as they are.
     */
    private Op owner;
    private TypeRef type;

	/**
	 * Privzetni konstruktor
	 */
    public Binding()
    { }
    
    /**
	 * Sestavi element opisnega drevesa.
	 * @param startLine številka vrstica na kateri se konstrukt začne.
	 * @param startColumn položaj na vrstici na katerem se konstrukt začne.
	 * @param endLine številka vrstice na kateri se konstrukt konča.
	 * @param endColumn položaj na vrstici na katerem se konstrukt konča.
	 * @param owner je lastnik vezave.
	 * @param type označuje tip vira.
	 */
    public Binding(int startLine, int startColumn, int endLine, int endColumn, Op owner, TypeRef type)
    {
        super(startLine, startColumn, endLine, endColumn);
        this.owner = owner;
        this.type = type;
    }

    /**
     * Pridobi tip vira.
     * @return type tip vira.
     */
    public final TypeRef getType()
    { return type; }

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

    /**
     * Pridobi lastnika/operacijo vezave.
     * @return owner lastnika/operacije.
     */
    public final Op getOwner() { return owner; }
}
