/*
 * Tests BaseLine. The first test runs its main in a temporary directory and requires every line of
 * 2/1.txt to be a valid row, with those lines holding each value pair that some valid row holds.
 * The second test builds three relations on a two-parameter model and expects exactly one follow
 * row.
 */
package metaMorphic;

import static org.junit.Assert.*;

import constraint.CA_Constraint;
import interaction.DataCenter;
import java.nio.file.*;
import java.util.*;
import org.chocosolver.solver.constraints.Constraint;
import org.junit.Test;

public class BaseLineTest {
	// the four constraints of BaseLine.main
	static boolean valid(int[] r) {
		return (r[1]!=0||r[2]!=0||r[3]==0&&r[0]==2)&&(r[3]==0||r[0]>0);
	}
	static void pairs(int[] r, Set<String> s) {
		// Keys a pair by positions and values; for example, r[0]=2 and r[1]=0 give "0 1 2 0".
		for(int i = 0;i<6;i++)
			for(int j = i+1;j<6;j++)
				s.add(i+" "+j+" "+r[i]+" "+r[j]);
	}
	@Test
	public void coveringArray() throws Exception {
		Path dir = Files.createTempDirectory("t");
		Files.createDirectory(dir.resolve("2"));
		BaseLine.main(new String[]{dir+"/", "2", "1"});
		Set<String> want = new HashSet<>(), got = new HashSet<>();
		for(int k = 0;k<729;k++) {
			// k runs over all 729 rows of six base-3 digits, lowest first; for example, k=10 gives
			// {1,0,1,0,0,0}.
			int[] r = {k%3, k/3%3, k/9%3, k/27%3, k/81%3, k/243};
			if(valid(r))
				pairs(r, want);
		}
		for(String line:Files.readAllLines(dir.resolve("2/1.txt"))) {
			int[] r = Arrays.stream(line.split(" ")).mapToInt(Integer::parseInt).toArray();
			assertTrue(line, valid(r));
			pairs(r, got);
		}
		// Only pairs from valid rows are required, so pairs that no valid row can hold are not
		// demanded.
		assertTrue(got.containsAll(want));
	}
	@Test
	public void followRows() {
		CA_Constraint cacs = new CA_Constraint();
		cacs.init(new DataCenter(new int[]{2, 2}, 1));
		cacs.addConstraint_reify(0, "=", 1, 1, "=", 1);
		MetaRelation m = new MetaRelation(cacs);
		// source condition fails; {1,0} breaks the constraint; {1,1}
		m.addMR(new Constraint[]{m.addMrPart_forSourceValue(0, "=", 1)});
		m.addMR(new Constraint[]{m.addMrPart_1(0, "-", 0, "=", 1), m.addMrPart_1(1, "-", 1, "!=", 0)});
		m.addMR(new Constraint[]{m.addMrPart_1(0, "-", 1, "=", 0), m.addMrPart_1(1, "-", 0, "=", 1)});
		BaseLine b = new BaseLine(m, Arrays.asList(new int[]{0, 1}));
		b.process();
		assertEquals(1, b.followSet.size());
		assertArrayEquals(new int[]{1, 1}, b.followSet.get(0));
	}
}
