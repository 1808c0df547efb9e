/*
 * Builds a covering array that respects the constraints, using a greedy random search. It first
 * keeps only those DataCenter interactions that some valid row can hold. Each round it then draws
 * ten random valid rows and adds the one holding the most still-uncovered interactions, and drops
 * the interactions that row holds.
 */
package ca;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ART_Cons {
	public DataCenter dataCenter;
	public CA_Constraint cacs;
	public List<int[]> coveringArray;
	public ART_Cons(DataCenter dataCenter, CA_Constraint cacs) {
		this.dataCenter = dataCenter;
		this.cacs = cacs;
		this.coveringArray = new ArrayList<int[]>();
	}
	public void process() {
		// interactions that no valid row holds can never be covered
		List<int[]> uncovered = new ArrayList<int[]>();
		for(int[] t:this.dataCenter.interactions)
			if(this.cacs.isValid(t))
				uncovered.add(t);
		int[] param = this.dataCenter.param;
		Random random = new Random();
		while(!uncovered.isEmpty()) {
			int[] best = null;
			int max = 0;
			// If all ten candidates hold nothing, no row is added and the round repeats, so the
			// loop ends only once every kept interaction is held.
			for(int k = 0;k<10;k++) {
				int[] row = new int[param.length];
				do {
					for(int i = 0;i<row.length;i++)
						row[i] = random.nextInt(param[i]);
				} while(!this.cacs.isValid(row));
				int n = 0;
				for(int[] t:uncovered)
					if(holds(row, t))
						n++;
				if(n>max) {
					max = n;
					best = row;
				}
			}
			if(best!=null) {
				this.coveringArray.add(best);
				final int[] added = best;
				uncovered.removeIf(t -> holds(added, t));
			}
		}
	}
	/**
	 * A -1 entry in t matches any value; for example, t={1,-1} holds in both {1,0} and {1,2}.
	 */
	static boolean holds(int[] row, int[] t) {
		for(int i = 0;i<t.length;i++)
			if(t[i]!=-1&&t[i]!=row[i])
				return false;
		return true;
	}
}
