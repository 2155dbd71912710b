/*
 * Builds questions+1 random equations of the form "a op b = c" at construction, each paired with
 * "RIGHT" or "WRONG", and hands them out in order through nextProblem. generateProblem works on
 * shared fields and fillProblem writes them into problems[index], so index must point at the slot
 * being filled. Afterwards index is set to -1 so that the first nextProblem returns slot 0. At
 * most questions+1 calls are valid.
 */
package unnamed;

import java.util.Random;

public class ProblemGenerator {
	private Random random;
     private String operator;
    private String[][] problems;
    private int index = 0;
         /**
          * Shared limits: operands below 40, products below 99, and wrong-answer offsets below 5.
          */
         private static int maxOperand = 40;
    private static int maxResult = 99;
    private static int maxOffset = 5;	
	private int operandA;
	private int operandB;
	private int answer;
	private int offset;
	private boolean isCorrect;
	
	
	public ProblemGenerator(int questions) {		
 		random = new Random(System.currentTimeMillis());
		problems = new String[questions+1][2]; 
		
		for (int count = 0; count <= questions; count++) {
			generateProblem();				
			index++;
		}
		index = -1;
	}
	
	private void generateProblem() {
		try {		
			// Zero is redrawn, so both operands start between 1 and 39.
			operandA = random.nextInt(maxOperand);
			
			while (operandA == 0) {
				operandA = random.nextInt(maxOperand);      
			}
			
			operandB = random.nextInt(maxOperand);
			
			while (operandB == 0) {

				operandB = random.nextInt(maxOperand);
			}			
			// decide at random whether the shown answer is the right one
			isCorrect = random.nextInt(maxOperand) % 2 == 0;
			// operator set as local random operator string 
			operator = randomOperator();
			
			
			// Requires addition operation
			if (operator.equals(" + ")) {
				answer = operandA + operandB;
			} else if (operator.equals(" - ")) {
			
				answer = operandA - operandB;
			} else if (operator.equals(" X ")) {
  	
                // Redraws B until the product is below 99 and B is at least 2. A is at most 39,
                // and 39*2 is 78, so the loop always ends. For A=30 only B of 2 or 3 fits.
                while (operandA * operandB >= maxResult || operandB <= 1) {
                     
                     operandB = random.nextInt(maxOperand);
					
                }
                answer = operandA * operandB;
            } else {
      
                // Division uses B from 3 to 9 and redraws A to at least 3 with A*B below 99. The
                // dividend then becomes A*B and the answer A, so the quotient is exact: A=7 and
                // B=4 show "28 : 4 = 7".
                operandB = random.nextInt(10);
                while (operandB <= 2) {
                	
					operandB = random.nextInt(10);
                }
                
                while (operandA * operandB >= maxResult || operandA <= 2) {

                	operandA = random.nextInt(maxOperand);
    
                }

                if (operandA == 0) {

                	operandA += 2;
                }
                answer = operandA;

                operandA *= operandB;
            }

            // Wrong answers are off by 1 to 4, subtracted for + and X and added for - and :. With
            // offset 3, 5 + 7 shows 9.
            if (!isCorrect) {

            	offset = random.nextInt(maxOffset);
            	while (offset == 0) {
                	
            		offset = random.nextInt(maxOffset);
                }

                if (operator.equals(" + ") || operator.equals(" X ")) {

                	answer -= offset;
                } else {

                	answer += offset;
                }
            }

            fillProblem();
		} catch(Exception e) {
			System.out.println("Exce - " + e.toString());
		}		
	}
	public String[] nextProblem() {
		index++;
		return problems[index];
	}
	
	private void fillProblem() {
		problems[index][0] = Integer.toString(operandA);

        problems[index][0] += operator;

		problems[index][0] += Integer.toString(operandB);

		problems[index][0] += " = " + Integer.toString(answer);

		
		// The second entry is the verdict the shown equation should get.
		if(isCorrect)
            problems[index][1] = "RIGHT";
		else
			problems[index][1] = "WRONG";
	}
	
	/**
	 * Two even-or-odd draws pick one of four operators with equal odds: + if both are even, - if
	 * only the first is, X if only the second is, and : if neither is. Also stores the result in
	 * the operator field.
	 */
	private String randomOperator() {
		
		boolean op1 = random.nextInt(maxOperand) % 2 == 0;
		boolean op2 = random.nextInt(maxOperand) % 2 == 0;
		
		if (op1 && op2) {
		
			operator = " + ";
		}
		
		if (op1 && !op2) {
		
			operator = " - ";
		}
		
		if (!op1 && op2) {
		
			operator = " X ";
		
		}
		
		if (!op1 && !op2) {
		
			operator = " : ";
			
		}
		return operator;
	}
}
