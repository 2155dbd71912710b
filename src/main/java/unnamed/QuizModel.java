package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One round of the quiz. The current problem stands on top with the next ones under it; the
 * player judges its answer with the left soft key or 1 (right) or the right soft key or 3
 * (wrong). Each answer starts an AnimatorThread pass that scrolls on to the next problem. The
 * problems wait in a ring of six slots: while the generator has problems left, the pass refills
 * the slot it scrolled off; the last ones only scroll away.
 */
public class QuizModel extends Canvas {
    /** Problems in a round. */
    static final int QUESTIONS = 10;
    /** Milliseconds added to the time for each wrong answer. */
    static final int PENALTY = 5000;
    // Loads go on while fewer than MAX_LOADED - 2 problems are loaded, so QUESTIONS in all.
    private static final int MAX_LOADED = QUESTIONS + 2;
    private static final int STEP = 2;
    private static final int LEFT_SOFT_KEY = -6;
    private static final int RIGHT_SOFT_KEY = -7;
    private static final Font BOLD = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private static final Font PLAIN = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    /**
     * A place for one problem: state 0 while empty, 1 while it waits, 2 once it has scrolled off.
     */
    static class Slot {
        private String text;
        private int state;

        int getState() {
            return state;
        }

        void setText(String text) {
            this.text = text;
            state = 1;
        }
    }

    private final MainMenu menu;
    private final boolean sound;
    private final int level;
    private final Strings strings = new Strings();
    private final ProblemGenerator generator = new ProblemGenerator(QUESTIONS);
    private final Slot[] slots = new Slot[6];
    private final String[] answers = new String[6];
    private final FeedbackLabel feedback;
    private int index;
    private int remaining = QUESTIONS;
    private int loaded;
    /** Pixels the current problem has moved up in a refilling pass. */
    private int scroll;
    /** Rows the list has moved up in a pass over the last problems. */
    private int position;
    private final int rowHeight;
    /** False while a pass runs; answers wait for it. */
    boolean ready = true;
    private long startTime;
    private int correct;
    private int wrong;
    private Timer clock;

    public QuizModel(MainMenu menu, boolean sound, int level) {
        setFullScreenMode(true);
        this.menu = menu;
        this.sound = sound;
        this.level = level;
        rowHeight = PLAIN.getHeight() + 6;
        feedback = new FeedbackLabel(getWidth(), 36);
        for (int i = 0; i < 6; i++) {
            slots[i] = new Slot();
            if (loaded < QUESTIONS) {
                String[] values = generator.nextProblem();
                slots[i].setText(values[0]);
                answers[i] = values[1];
                loaded++;
            }
        }
    }

    protected void showNotify() {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        clock = new Timer();
        clock.schedule(new TimerTask() {
            public void run() {
                repaint();
            }
        }, 100, 100);
    }

    protected void hideNotify() {
        clock.cancel();
    }

    protected void keyPressed(int keyCode) {
        if (keyCode == LEFT_SOFT_KEY || keyCode == '1') {
            answer("RIGHT");
        } else if (keyCode == RIGHT_SOFT_KEY || keyCode == '3') {
            answer("WRONG");
        }
    }

    private void answer(String truth) {
        if (!ready || remaining == 0) {
            return;
        }
        ready = false;
        boolean right = truth.equals(answers[index]);
        if (right) {
            correct++;
        } else {
            wrong++;
        }
        feedback.setText(strings.getString(right ? Strings.VERDICT_RIGHT : Strings.VERDICT_WRONG));
        feedback.setResult(right);
        if (sound) {
            new SoundPlayer(level, right ? 1 : 2).play();
        }
        remaining--;
        new AnimatorThread(this).start();
    }

    private void endRound() {
        long score = System.currentTimeMillis() - startTime + (long) wrong * PENALTY;
        HighScoreStore store = HighScoreStore.getInstance();
        int place = store.submit(score);
        String[] results = new String[7];
        results[0] = strings.getString(Strings.TIME_LABEL);
        results[1] = menu.formatScore(Long.toString(score)) + strings.getString(Strings.SCORE_SUFFIX);
        results[2] = place == 1 ? strings.getString(Strings.NEW_RECORD) : "";
        results[3] = strings.getString(Strings.CORRECT_COUNT) + correct;
        results[4] = strings.getString(Strings.WRONG_COUNT) + wrong;
        results[5] = strings.getString(Strings.PENALTY) + menu.formatScore(Integer.toString(wrong * PENALTY))
                + strings.getString(Strings.SCORE_SUFFIX);
        results[6] = strings.getString(Strings.BEST_TIME) + menu.formatScore(store.getTopScore())
                + strings.getString(Strings.SCORE_SUFFIX);
        menu.showResult(true, results);
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, w, h);
        g.setColor(0);
        g.setFont(PLAIN);
        long elapsed = startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
        g.drawString(strings.getString(Strings.TIME) + elapsed / 1000 + "." + elapsed / 100 % 10
                + strings.getString(Strings.SCORE_SUFFIX), 4, 2, Graphics.TOP | Graphics.LEFT);
        g.drawString((QUESTIONS - remaining) + "/" + QUESTIONS, w - 4, 2, Graphics.TOP | Graphics.RIGHT);
        int top = rowHeight + 4;
        int rows = 5;
        g.setClip(0, top, w, rows * rowHeight);
        int y = top - scroll - position * rowHeight;
        for (int k = 0; k < 6; k++) {
            Slot slot = slots[(index + k) % 6];
            if (slot.state == 1) {
                g.setFont(k == 0 ? BOLD : PLAIN);
                if (k == 0) {
                    g.drawRect(2, y + 1, w - 5, rowHeight - 3);
                }
                g.drawString(slot.text, w / 2, y + 3, Graphics.TOP | Graphics.HCENTER);
            }
            y += rowHeight;
        }
        g.setClip(0, 0, w, h);
        feedback.render(g, top + rows * rowHeight);
        g.setColor(0);
        g.setFont(PLAIN);
        g.drawString(strings.getString(Strings.ANSWER_RIGHT), 2, h - 2, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(strings.getString(Strings.ANSWER_WRONG), w - 2, h - 2, Graphics.BOTTOM | Graphics.RIGHT);
    }

    // Accessors for AnimatorThread.

    static Slot[] getSlots(QuizModel model) {
        return model.slots;
    }

    static int getIndex(QuizModel model) {
        return model.index;
    }

    /**
     * Moves on to the next slot after a refill, so it also counts the problem just loaded.
     */
    static void setIndex(QuizModel model, int index) {
        model.index = index;
        model.loaded++;
    }

    /** Problems not yet answered. */
    static int getRemaining(QuizModel model) {
        return model.remaining;
    }

    /** Problems loaded from the generator. */
    static int getLoaded(QuizModel model) {
        return model.loaded;
    }

    static int getMaxLoaded() {
        return MAX_LOADED;
    }

    static int getStep() {
        return STEP;
    }

    static int getScroll(QuizModel model) {
        return model.scroll;
    }

    /** The height of a row: how far the current problem scrolls. */
    static int getRowHeight(QuizModel model) {
        return model.rowHeight;
    }

    static void setScroll(QuizModel model, int scroll) {
        model.scroll = scroll;
    }

    /**
     * Scrolls the current problem up by step; it has passed once it has moved a whole row.
     */
    static void advanceScroll(QuizModel model, int step) {
        model.scroll += step;
        if (model.scroll >= model.rowHeight) {
            model.slots[model.index].state = 2;
        }
    }

    static int getPosition(QuizModel model) {
        return model.position;
    }

    static void advancePosition(QuizModel model, int step) {
        model.position += step;
    }

    static void setPosition(QuizModel model, int target) {
        model.position = target;
    }

    /**
     * Ends a pass over the last problems: the current one has passed and the next one is current.
     * After the last one the round ends.
     */
    static void finishAnimation(QuizModel model) {
        model.slots[model.index].state = 2;
        model.index = (model.index + 1) % 6;
        model.position = 0;
        if (model.remaining == 0) {
            model.endRound();
        }
    }

    static void setReady(QuizModel model, boolean ready) {
        model.ready = ready;
    }

    static ProblemGenerator getGenerator(QuizModel model) {
        return model.generator;
    }

    static String[] getAnswers(QuizModel model) {
        return model.answers;
    }
}
