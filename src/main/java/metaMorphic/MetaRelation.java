/*
 * Adds a row of source variables with x's bounds to the same model and collects metamorphic
 * relations as constraint arrays linking x to source. genOne fixes source to a given row, posts
 * one relation, and returns the solved x, or null when no row meets both the relation and the
 * model's constraints.
 */
package metaMorphic;

import constraint.CA_Constraint;

import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.variables.IntVar;

public class MetaRelation {
	public CA_Constraint cacs;
	// the follow row is cacs.x, so it meets the CA constraints
	public IntVar[] source;
	public List<Constraint[]> MR;
	public MetaRelation(CA_Constraint cacs) {
		this.cacs = cacs;
		this.MR = new ArrayList<Constraint[]>();
		// relations are declared long before they are posted
		cacs.model.getSettings().setCheckDeclaredConstraints(false);
		this.source = new IntVar[cacs.x.length];
		for(int i = 0;i<this.source.length;i++)
			this.source[i] = cacs.model.intVar(cacs.x[i].getLB(), cacs.x[i].getUB());
	}
	public void addMR(Constraint[] cs) {
		this.MR.add(cs);
	}
	public Constraint addMrPart_1(int i, String op1, int j, String op2, int v) {
		// With ("-","=",1), this means x[i] - source[j] = 1.
		return this.cacs.model.arithm(this.cacs.x[i], op1, this.source[j], op2, v);
	}
	public Constraint addMrPart_forSourceValue(int i, String op, int v) {
		return this.cacs.model.arithm(this.source[i], op, v);
	}
	public int[] genOne(int[] source, Constraint[] cs) {
		// Entries of -1 in source leave that source variable unconstrained.
		return this.cacs.solve(this.source, source, cs);
	}
}
