/*
 * Enumerates every interaction at construction. Each one picks degree positions in increasing
 * order and gives each a value below its param.
 */
package interaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataCenter {
	public int[] param;
	// every degree-way interaction: degree entries set to a value, the rest -1
	public List<int[]> interactions;
	public DataCenter(int[] param, int degree) {
		this.param = param;
		this.interactions = new ArrayList<int[]>();
		int[] row = new int[param.length];
		Arrays.fill(row, -1);
		this.gen(row, 0, degree);
	}
	private void gen(int[] row, int from, int left) {
		if(left==0)
			this.interactions.add(row.clone());
		// For example, param {2,2} with degree 1 gives {0,-1}, {1,-1}, {-1,0} and {-1,1}.
		// Restoring -1 afterward keeps later branches unaffected.
		for(int i = from;left>0&&i<row.length;i++) {
			for(row[i] = 0;row[i]<this.param[i];row[i]++)
				this.gen(row, i+1, left-1);
			row[i] = -1;
		}
	}
}
