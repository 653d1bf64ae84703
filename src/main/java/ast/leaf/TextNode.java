package ast.leaf;

import ast.visitor.ResultVisitor;
import ast.visitor.Visitor;

/**
 * Leaf holding raw program text. The plain visitor overload for this node takes no context, so
 * accept(Visitor, Object) drops the context it is given. The result visitor still receives it.
 */
public class TextNode extends Leaf
{
    /**
     * Null when built with the no-argument constructor; getText() returns whatever was assigned,
     * unchecked.
     */
    protected String text;
    
	/**
	 * Privzetni konstruktor
	 */
    public TextNode()
    { }
    
    /**
	 * Sestavi element opisnega drevesa.
	 * @param startLine številka vrstica na kateri se konstrukt začne.
	 * @param startColumn položaj na vrstici na katerem se konstrukt začne.
	 * @param endLine številka vrstice na kateri se konstrukt konča.
	 * @param endColumn položaj na vrstici na katerem se konstrukt konča.
	 * @param text tekstovni vhod programa.
	 */
    public TextNode(int startLine, int startColumn, int endLine, int endColumn, String text)
    {
        super(startLine, startColumn, endLine, endColumn);
        this.text = text;
    }

    /**
	 * Sestavi element opisnega drevesa.
	 * @param text tekstovni vhod programa.
	 */
    public TextNode(String text)
    { this.text = text; }
    
    /**
	 * Uporabi vzorec obiskovalec v nekem kontekstu na objektu.
	 * @param visitor je vzorec obiskovalec
	 * @param context je kontekst znotraj katerega se uporabi objekt.
	 * @return rezultat vzorca obiskovalec v danem kontekstu
	 */
    @Override public Object accept(ResultVisitor visitor, Object context)
    { return visitor.visit(this, context); }

    /**
     * Uporabi vzorec obiskovalec v nekem kontekstu na objektu.
     * 
     * @param visitor je primer obiskovalec.
     * @param context je kontekst znotraj katerega se uporabi obiskovalec.
     */
    @Override public void accept(Visitor visitor, Object context)
    { visitor.visit(this); }

    /**
     * Pridobi vhodno besedilo.
     * @return text vhodno besedilo.
     */
    public final String getText()
    { return text; }
}
