/*
 * The quiz's main screen. It is a Form whose commands start or continue a game, show the scores,
 * settings, about screen or a link, or exit. showResult rebuilds its content from the last game's
 * results, or from the stored top score and a hint. setOptions updates the sound flag and volume,
 * which are passed to each new QuizModel and CountdownCanvas. goBack and the back command show
 * this form again.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class MainMenu extends Form implements CommandListener {
    
    private Display display;
    private MIDlet midlet;
    private Strings strings;
    private QuestionItem questionItem;

    /**
     * Static and recreated by each constructor, so a newer MainMenu replaces the commands that
     * every instance compares against.
     */
    private static Command startCommand;
    private static Command exitCommand;
    private static Command scoresCommand;
    private static Command settingsCommand;
    private static Command linkCommand;
    private static Command continueCommand;
    private static Command backCommand;
    private static Command aboutCommand;

    /**
     * Defaults used until setOptions is called.
     */
    private boolean soundEnabled = true;
    private int volumeLevel = 5;
    
    public MainMenu(Display display, MIDlet midlet) {
    
        super(null);
        this.setScreenStyle(StyleSheet.formOpeningScreenStyle);
        this.display = display;
        this.midlet = midlet;
        strings = new Strings();
        
        // One item is reused: showResult clears the form and re-adds it with new content.
        questionItem = new QuestionItem(getWidth(), "", "");
        createCommands();
        showResult(false, null);
    }

    /*
    * Handles the menu commands.
    */
    public void commandAction(Command cmd, Displayable d) {

        if (cmd == startCommand || cmd == continueCommand) {

            // Start and continue both begin a fresh model with the current sound settings, and the
            // countdown canvas is shown first.
            QuizModel model = new QuizModel(this, soundEnabled, volumeLevel);
            
            // Update/change what is currently on the screen and display a new one
            StyleSheet.showDisplayable(display, new CountdownCanvas(display, model, soundEnabled, volumeLevel));

        } else if(cmd == exitCommand) {

            midlet.notifyDestroyed();

        } else if (cmd == scoresCommand) {

     		// Expects the store to return at least five entries, each a number formatScore can
     		// parse.
     		String[] formatted = new String[5];
            String[] raw = HighScoreStore.getInstance().getScores();
            
            for (int i=0; i <= 4; i++) {
           
            	formatted[i] = formatScore(raw[i]);
            	
            }
            StyleSheet.showDisplayable(display, new ScoreScreen(this, formatted));

        } else if (cmd == settingsCommand) {

            StyleSheet.showDisplayable(display, new SettingsScreen(this, volumeLevel, soundEnabled));

        } else if (cmd == backCommand) {

            StyleSheet.showDisplayable(display, this);
            
        } else if (cmd == linkCommand) {

            try {
                String url = strings.getString(Strings.LINK_URL);
                // platformRequest returns true when the MIDlet must exit before the platform can
                // handle the request, so the app exits.
                if (midlet.platformRequest(url)) {
            	
                    midlet.notifyDestroyed();
                }
            } catch (Exception e) {
            	
                System.out.println("Exception in URL - " + e.toString());
            }
            
        } else if (cmd == aboutCommand) {
        	
            new AboutScreen(display, this);
        }
    }

    public void setOptions(boolean sound, int level) {
    	
        soundEnabled = sound;
        volumeLevel = level;
    }

    /* Creates all commands and adds the menu ones to this Displayable*/
    private void createCommands() {

        // Start and Continue share type BACK and priority 0. Only Start is added here, and
        // showResult swaps in Continue after a game.
        startCommand = new Command(strings.getString(Strings.START), Command.BACK, 0);
        continueCommand = new Command(strings.getString(Strings.CONTINUE), Command.BACK, 0);        
        exitCommand = new Command(strings.getString(Strings.EXIT), Command.SCREEN, 1);
        backCommand = new Command(strings.getString(Strings.BACK), Command.BACK, 0);
        
        scoresCommand = new Command(strings.getString(Strings.SCORES), Command.SCREEN, 1);
        settingsCommand = new Command(strings.getString(Strings.SETTINGS), Command.SCREEN, 1);    		
        linkCommand = new Command(strings.getString(Strings.LINK_TEXT), Command.SCREEN, 1);    		
        aboutCommand = new Command(strings.getString(Strings.ABOUT), Command.SCREEN, 1);

        addCommand(startCommand);
        addCommand(settingsCommand);                
        addCommand(aboutCommand);
        addCommand(scoresCommand);
        addCommand(linkCommand);    	
        addCommand(exitCommand);        

        setCommandListener(this);
    }

    // Rebuilds the form: the game results when finished, otherwise the top score and a hint
    public void showResult(boolean finished, String[] results) {

        clear();

        // When finished, results needs at least seven entries. Entry 2 is shown only when it is not
        // empty.
        if(finished) {

            // Start is replaced by Continue, and Exit is removed and added back after it.
            removeCommand(startCommand);
            removeCommand(exitCommand);
            
            addCommand(continueCommand);
            addCommand(exitCommand);

            // Entry 1 fills the item's first field and entry 0 its second, the same fields that
            // the score text and result label fill below.
            questionItem.setContent(results[1], results[0]);
            addItem(questionItem);
            if(!results[2].equals("")) {
            
            	addText("\n" + results[2]);
	            
            }
            addText(results[3]);
            addText(results[4]);    		    		
            addText(results[5]);
            addText(results[6]);
            
        } else {
        	
            String score = HighScoreStore.getInstance().getTopScore();
            questionItem.setContent(formatScore(score) + strings.getString(Strings.SCORE_SUFFIX), strings.getString(Strings.RESULT_LABEL));
            addItem(questionItem);
            addText("\n" + strings.getString(Strings.HINT));
        }
        
        // empty last item that receives the focus
        BaseItem spacer = new BaseItem(null, null);
        addItem(spacer);
        setFocusItem(spacer);
        
        // Only the finished case switches the display. At construction, nothing is shown here.
        if (finished) {
        
            StyleSheet.showDisplayable(display, this);  
            
        }

    }

    // Inserts a thousands separator, e.g. 3750 becomes 3.750
    public String formatScore(String score) {
    	
        // Convert a String to Integer in java
        int scoreNumber = Integer.parseInt(score);
        // 3750 gives "3" + "." + "750". Only one separator is added, so 1234567 gives "1234.567".
        // Values below 1000 return the input string unchanged, and text that is not a number
        // throws NumberFormatException.
        if (scoreNumber >= 1000) {
        
            // Convert an int to a String in java
            String number = Integer.toString(scoreNumber);
            
            // the last three digits
            String lastDigits = number.substring(number.length() - 3);
            // everything before the last three digits
            String leadingDigits = number.substring(0, number.length() - 3);
            
            return leadingDigits + "." + lastDigits;
        }
        return score;
    }
    
    public void goBack() {
    	
        StyleSheet.showDisplayable(display, this);
    }
}
