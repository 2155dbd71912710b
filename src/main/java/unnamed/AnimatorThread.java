package unnamed;

/**
 * Runs one animation pass on the model. Its ready flag is cleared at the start and set again at
 * the end, after the final repaint.
 */
class AnimatorThread extends Thread {
    private final QuizModel owner;
    
    AnimatorThread(QuizModel model) {
        owner = model;
    }
    public void run() {
        QuizModel.setReady(owner, false); 
        if (QuizModel.getRemaining(owner) > 1 && QuizModel.getLoaded(owner) < QuizModel.getMaxLoaded() - 2) {
            
            // step until the current slot reaches state 2
            while (QuizModel.getSlots(owner)[QuizModel.getIndex(owner)].getState() != 2) {
                QuizModel.advanceScroll(owner, QuizModel.getStep());
                
                // The scroll is capped at one row height while stepping.
                if (QuizModel.getScroll(owner) >= QuizModel.getRowHeight(owner)) {
                    QuizModel.setScroll(owner, QuizModel.getRowHeight(owner));
                }
                // repaint screen, sleep and continue
                owner.repaint();
                try {
                    // About 10 ms between frames. An interrupted sleep just continues the loop.
                    sleep(10L);
                } catch (Exception e) {}
            }
            // fill the slot with a new problem and move to the next slot
	    	String[] values = QuizModel.getGenerator(owner).nextProblem();


            QuizModel.getSlots(owner)[QuizModel.getIndex(owner)].setText(values[0]);
            QuizModel.getAnswers(owner)[QuizModel.getIndex(owner)] = values[1];
            // Slots form a ring of 6, so index 5 wraps to 0.
            QuizModel.setIndex(owner, (QuizModel.getIndex(owner) + 1) % 6);
            QuizModel.setScroll(owner, 0);
            
        } else {
            // step the position up to the state of the target slot
            int target = QuizModel.getSlots(owner)[(QuizModel.getIndex(owner) + QuizModel.getRemaining(owner)) % 6].getState();
            
            while (QuizModel.getPosition(owner) != target) {
                
                QuizModel.advancePosition(owner, QuizModel.getStep());
                if (QuizModel.getPosition(owner) >= target) {
                    QuizModel.setPosition(owner, target);
                }
                owner.repaint();
                
                try {
                    sleep(10L);
                } catch (Exception e) {}
            }
            QuizModel.finishAnimation(owner);
        }
        owner.repaint();
        QuizModel.setReady(owner, true);
    }
}
