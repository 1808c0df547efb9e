/*
 * Builds six three-valued parameters, four reified constraints and three metamorphic relations,
 * then generates a covering array with ART_Cons. For every row of that array and every relation,
 * BaseLine asks the MetaRelation for one follow-up test. Both the array rows and the follow-ups
 * are written, space-separated, to one text file, and the elapsed milliseconds are printed.
 */
package metaMorphic;

import ca.ART_Cons;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.constraints.Constraint;

public class BaseLine {
	public List<int[]> sourceSet;
	public MetaRelation metaRelation;
	public List<int[]> followSet;
	public  BaseLine(MetaRelation metaRelation, List<int[]>sourceSet) {
		this.metaRelation = metaRelation;
		this.sourceSet = sourceSet;
		this.followSet = new ArrayList<int[]>();
	}
	/**
	 * Asks genOne for one follow-up per pair of source row and relation, in source order. Null
	 * results are dropped, so followSet holds at most sources × relations entries, and a second
	 * call appends again.
	 */
	public void process() {
		for(int[] source:this.sourceSet) {
			for(Constraint[] cs:this.metaRelation.MR) {
				int[] follow = this.metaRelation.genOne(source, cs);
				if(follow!=null)
					this.followSet.add(follow);
			}
		}
	}
	public static void main(String[] args){
		long start = System.currentTimeMillis();
		// Example: args "out/", "2", "7" give path "out/2/" and output file "out/2/7.txt".
		int degree = Integer.parseInt(args[1]);
		String path = args[0]+degree+"/";
		int [] param = new int[6];
		param[0] = 3;param[1] = 3;param[2] = 3;
		param[3] = 3;param[4] = 3;param[5] = 3;
		DataCenter dataCenter = new DataCenter(param,degree);
		CA_Constraint cacs = new CA_Constraint();
		cacs.init(dataCenter);
		cacs.addConstraint_reify(1,"=", 0,2,"=",0, 3,"=",0);
		cacs.addConstraint_reify(1,"=", 0,2,"=",0, 0,"=",2);
		cacs.addConstraint_reify(3,"=", 1,0,">",0);
		cacs.addConstraint_reify(3,"=", 2,0,">",0);
		MetaRelation metaRelation = new MetaRelation(cacs);
		// The loop skips slot 5 and the line after it fills that slot, so no slot stays null.
		Constraint [] mr = new Constraint[param.length];
		for(int i = 0;i<mr.length;i++){
			if(i==param.length-1)continue;
			mr[i] = metaRelation.addMrPart_1(i, "-", i, "=", 0);
		}
		mr[param.length-1] = metaRelation.addMrPart_1(5, "-", 5, "!=", 0);
		metaRelation.addMR(mr);
		Constraint [] mr1 = new Constraint[param.length];
		for(int i = 0;i<mr1.length;i++){
			if(i==param.length-2)continue;
			mr1[i] = metaRelation.addMrPart_1(i, "-", i, "=", 0);
		}
		mr1[param.length-2] = metaRelation.addMrPart_1(4, "-", 4, "!=", 0);
		metaRelation.addMR(mr1);
		// Two extra slots, 6 and 7, hold parts added after the loop, as do slots 1 and 2, which
		// the loop skips.
		Constraint [] mr2 = new Constraint[param.length+2];
		for(int i = 0;i<mr2.length-2;i++){
			if(i==1||i==2)continue;
			mr2[i] = metaRelation.addMrPart_1(i, "-", i, "=", 0);
		}
		mr2[1] = metaRelation.addMrPart_1(1, "-", 2, "=", 0);
		mr2[2] = metaRelation.addMrPart_1(2, "-", 1, "=", 0);
		mr2[6] = metaRelation.addMrPart_1(1, "-", 1, "!=", 0);
		mr2[7] = metaRelation.addMrPart_forSourceValue(4, "=", 0);
		metaRelation.addMR(mr2);
		int runIndex = Integer.parseInt(args[2]);
		ART_Cons art = new ART_Cons(dataCenter, cacs);
		art.process();
		String filename = path+runIndex+".txt";
		try {
			FileWriter fileWriter = new FileWriter(filename);
			for(int[]i:art.coveringArray) {
				for(int j:i) {
					fileWriter.write(j+" ");
				}
				fileWriter.write("\r\n");
			}
			BaseLine baseLine = new BaseLine(metaRelation, art.coveringArray);
			baseLine.process();
			// Timing stops before the follow-ups are written.
			long time  = System.currentTimeMillis()-start;
			System.out.print(time);
			// Follow-up rows are appended after the covering-array rows in the same format.
			for(int[]i:baseLine.followSet) {
				for(int j:i) {
					fileWriter.write(j+" ");
				}
				fileWriter.write("\r\n");
			}
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
