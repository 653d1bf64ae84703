package ast.leaf;

import ast.node.Node;

/**
 * Element of the tree with no children. It keeps the accept methods of Node abstract.
 */
public abstract class Leaf extends Node
{
	/**
	 * Privzetni konstruktor
	 */
    public Leaf()
    { }

    /**
	 * Sestavi element opisnega drevesa.
	 * @param startLine številka vrstica na kateri se konstrukt začne.
	 * @param startColumn položaj na vrstici na katerem se konstrukt začne.
	 * @param endLine številka vrstice na kateri se konstrukt konča.
	 * @param endColumn položaj na vrstici na katerem se konstrukt konča.
	 */
    public Leaf(int startLine, int startColumn, int endLine, int endColumn)
    { super(startLine, startColumn, endLine, endColumn); }
}
