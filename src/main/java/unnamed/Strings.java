/*
 * Maps each int key constant to the text at that index of TEXTS, so each constant's value must
 * equal its text's position in the array. getString does no range check: a key outside 0 to 27
 * throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

/**
 * The texts the program shows, by key.
 */
public class Strings {
    public static final int START = 0;
    public static final int CONTINUE = 1;
    public static final int EXIT = 2;
    public static final int BACK = 3;
    public static final int SCORES = 4;
    public static final int SETTINGS = 5;
    public static final int LINK_TEXT = 6;
    public static final int LINK_URL = 7;
    public static final int ABOUT = 8;
    public static final int RESULT_LABEL = 9;
    /**
     * Appended after formatted times, as ScoreScreen does after each score and QuizModel after its
     * timer and results.
     */
    public static final int SCORE_SUFFIX = 10;
    public static final int HINT = 11;
    public static final int FOOTER_TEXT = 12;
    public static final int SOUND = 13;
    public static final int SOUND_ON = 14;
    public static final int SOUND_OFF = 15;
    public static final int ABOUT_TEXT = 16;
    public static final int ANSWER_RIGHT = 17;
    public static final int ANSWER_WRONG = 18;
    public static final int VERDICT_RIGHT = 19;
    public static final int VERDICT_WRONG = 20;
    public static final int TIME_LABEL = 21;
    public static final int NEW_RECORD = 22;
    public static final int CORRECT_COUNT = 23;
    public static final int WRONG_COUNT = 24;
    /**
     * Shares its name with QuizModel.PENALTY, a millisecond count; this one is only a text key.
     */
    public static final int PENALTY = 25;
    public static final int BEST_TIME = 26;
    public static final int TIME = 27;

    /**
     * Twenty-eight entries, one per key 0 to 27; inserting or removing one shifts every later key
     * onto the wrong text.
     */
    private static final String[] TEXTS = {
        "Start",
        "Continue",
        "Exit",
        "Back",
        "Scores",
        "Settings",
        "Link",
        "http://localhost:8080/",
        "About",
        "Best time",
        " s",
        "Press Start and judge each sum: right or wrong? Every wrong answer adds a penalty to your time.",
        "Press to continue",
        "Sound",
        "On",
        "Off",
        "A mental arithmetic quiz. Each sum shows an answer that is right or wrong: judge it with the soft keys, or 1 and 3, as fast as you can.",
        "Right",
        "Wrong",
        "Correct!",
        "Wrong!",
        "Your time",
        "New record!",
        "Correct answers: ",
        "Wrong answers: ",
        "Penalty: ",
        "Best time: ",
        "Time: "
    };

    /**
     * Every instance reads the same static array, so screens that each make their own Strings
     * still share the texts.
     */
    public String getString(int key) {
        return TEXTS[key];
    }
}
