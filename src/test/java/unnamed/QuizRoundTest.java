/*
 * Tests a whole quiz round and the high-score table. The round answers each question once it is
 * ready, reading the true answer from the model and pressing 1 for right or the right soft key for
 * wrong, then checks the result rows and that the time entered the table; the table test fills the
 * stored strings by hand and checks where submit puts new times.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class QuizRoundTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    private static String text(Handler screen, int index) {
        return ((BaseItem) screen.items.elementAt(index)).text;
    }

    private static void waitUntilReady(QuizModel model) throws InterruptedException {
        // Polls every 10 ms for up to 500 tries, about five seconds.
        for (int i = 0; i < 500 && !model.ready; i++) {
            Thread.sleep(10);
        }
        assertTrue(model.ready);
    }

    @Test
    public void aRoundWithRightAndWrongAnswersEndsOnTheMenuWithItsResultsAndScore() throws Exception {
        MainMenu menu = Emulator.newMenu();
        QuizModel model = new QuizModel(menu, false, 3);
        Emulator.show(model);
        for (int i = 0; i < QuizModel.QUESTIONS; i++) {
            waitUntilReady(model);
            boolean truth = "RIGHT".equals(QuizModel.getAnswers(model)[QuizModel.getIndex(model)]);
            // every third answer is judged the wrong way
            boolean sayRight = i % 3 == 0 ? !truth : truth;
            model.keyPressed(sayRight ? '1' : Emulator.RIGHT_SOFT);
            // A second key right after an answer must not count: remaining falls by exactly one
            // per question.
            model.keyPressed('3');
            assertEquals("keys wait while the pass runs", QuizModel.QUESTIONS - i - 1, QuizModel.getRemaining(model));
        }
        Emulator.waitFor(MainMenu.class);
        assertSame(menu, StyleSheet.display.getCurrent());
        assertEquals("the generator gave exactly one round", QuizModel.QUESTIONS, QuizModel.getLoaded(model));
        QuestionItem result = (QuestionItem) menu.items.elementAt(0);
        assertEquals("Your time", result.caption);
        // The time is cut at its first space and the dot removed, so "25.300 s" becomes 25300.
        long score = Long.parseLong(result.text.substring(0, result.text.indexOf(' ')).replace(".", ""));
        assertTrue("time plus four penalties", score >= 4 * QuizModel.PENALTY);
        int i = text(menu, 1).indexOf("New record") >= 0 ? 2 : 1;
        // Wrong answers come at i = 0, 3, 6 and 9 of ten questions, giving 6 right and 4 wrong.
        assertEquals("Correct answers: 6", text(menu, i));
        assertEquals("Wrong answers: 4", text(menu, i + 1));
        assertEquals("Penalty: 20.000 s", text(menu, i + 2));
        boolean listed = false;
        String[] scores = HighScoreStore.getInstance().getScores();
        for (int k = 0; k < 5; k++) {
            listed |= Long.parseLong(scores[k]) == score;
        }
        assertTrue(listed);
        menu.keyPressed(Emulator.RIGHT_SOFT);
        Emulator.waitFor(CountdownCanvas.class);
        assertNotSame(model, Emulator.waitFor(QuizModel.class));
    }

    @Test
    public void scoreTableKeepsTheFiveLowestAndReportsANewBest() {
        HighScoreStore store = HighScoreStore.getInstance();
        String[] scores = store.getScores();
        String[] full = {"10", "20", "30", "40", "50"};
        System.arraycopy(full, 0, scores, 0, 5);
        assertEquals(-1, store.submit(60));
        assertArrayEquals("worse than all five", full, scores);
        assertEquals(-1, store.submit(30));
        assertArrayEquals("equal to one listed", full, scores);
        // 25 goes between 20 and 30 and 50 drops off; -1 means it is not a new best.
        assertEquals(-1, store.submit(25));
        assertArrayEquals(new String[] {"10", "20", "25", "30", "40"}, scores);
        // 5 beats every entry, so submit returns 1.
        assertEquals(1, store.submit(5));
        assertArrayEquals(new String[] {"5", "10", "20", "25", "30"}, scores);
        String[] open = {"50", "100", "0", "0", "0"};
        // Entries of "0" count as empty places, so 200 fills the first of them even though it is
        // larger than the others.
        System.arraycopy(open, 0, scores, 0, 5);
        assertEquals(-1, store.submit(200));
        assertArrayEquals("an empty place takes it", new String[] {"50", "100", "200", "0", "0"}, scores);
    }
}
