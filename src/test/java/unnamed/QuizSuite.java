package unnamed;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Runs the tests in one emulator, the start first while the splash is still up.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({StartTest.class, MainMenuTest.class, HandlerTest.class, ChoiceGroupTest.class,
        ItemsTest.class, QuizRoundTest.class, ProgramScreensTest.class,
        ToolkitPartsTest.class})
public class QuizSuite {
}
