/*
 * Wraps a Choco model with one integer variable per parameter, with domain 0 to param-1, plus
 * permanent implication constraints between parameter values. init must run before any constraint
 * is added or any solve. solve posts temporary constraints, searches, then resets the solver and
 * unposts them, so the model can be reused for many checks.
 */
package constraint;

import interaction.DataCenter;

import java.util.Arrays;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.variables.IntVar;

public class CA_Constraint {
	public Model model;
	public IntVar[] x;
	public void init(DataCenter dataCenter) {
		this.model = new Model();
		this.x = new IntVar[dataCenter.param.length];
		for(int i = 0;i<this.x.length;i++)
			this.x[i] = this.model.intVar(0, dataCenter.param[i]-1);
	}
	public void addConstraint_reify(int p1, String op1, int v1, int p2, String op2, int v2) {
		// With ("=",1,"=",1), this forbids x[p1]=1 together with x[p2]!=1; rows where the premise
		// fails are never restricted.
		this.model.ifThen(this.model.arithm(this.x[p1], op1, v1), this.model.arithm(this.x[p2], op2, v2));
	}
	public void addConstraint_reify(int p1, String op1, int v1, int p2, String op2, int v2, int p3, String op3, int v3) {
		this.model.ifThen(this.model.and(this.model.arithm(this.x[p1], op1, v1), this.model.arithm(this.x[p2], op2, v2)),
				this.model.arithm(this.x[p3], op3, v3));
	}
	// whether some valid row agrees with row on every entry that is not -1
	public boolean isValid(int[] row) {
		return this.solve(this.x, row)!=null;
	}
	// x in a solution with vars fixed to row (but -1) and cs posted, or null; all unposted after
	public int[] solve(IntVar[] vars, int[] row, Constraint... cs) {
		Constraint[] all = Arrays.copyOf(cs, cs.length+row.length);
		for(int i = 0;i<row.length;i++)
			all[cs.length+i] = row[i]==-1?this.model.trueConstraint():this.model.arithm(vars[i], "=", row[i]);
		this.model.post(all);
		int[] values = null;
		if(this.model.getSolver().solve()) {
			values = new int[this.x.length];
			for(int i = 0;i<values.length;i++)
				values[i] = this.x[i].getValue();
		}
		// The solver is reset before unposting so the model can be changed and solved again on the
		// next call.
		this.model.getSolver().reset();
		this.model.unpost(all);
		return values;
	}
}
