/*
 * Tests the save through the title flow: under the emulator both new game and continue are
 * refused, and starting or resuming a level writes the record that loadSave reads back.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.Test;

public class SaveTest {

    @Before
    public void title() throws Exception {
        Phone.title();
    }

    @Test
    public void emulatorIsRefusedOnBothEntries() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured to count the refusal message; the finally restores System.out even if
        // a press throws.
        System.setOut(new PrintStream(printed, true));
        try {
            // Fire on the first item, then right and fire on the next, are the two entries; each
            // prints the message once.
            Phone.press(Canvas.FIRE);
            Phone.press(Canvas.RIGHT);
            Phone.press(Canvas.FIRE);
        } finally {
            System.setOut(out);
        }
        // The limit of -1 keeps trailing empty parts, so parts minus one counts the message even
        // when it ends the output.
        assertEquals(2, printed.toString().split("请在真机上运行！", -1).length - 1);
        assertEquals(2, Game.state);
        assertFalse(SaveManager.hasSave());
    }

    @Test
    public void newGameWritesTheSave() {
        Game.startGame(0);
        assertEquals(3, Game.state);
        Game.savedLevel = 5;
        SaveManager.loadSave();
        assertEquals(0, Game.savedLevel);
    }

    @Test
    public void deleteDialogConfirmsOrKeeps() {
        Game.resumeLevel(4);
        MainMenu.init();
        MainMenu.showConfirmDelete = true;
        // The right soft key answers no: the dialog closes, the title stays and the save is kept.
        Phone.press(-7);
        assertFalse(MainMenu.showConfirmDelete);
        assertEquals(2, Game.state);
        assertTrue(SaveManager.hasSave());
        MainMenu.showConfirmDelete = true;
        // The left soft key answers yes: a level is entered and the save holds 0.
        Phone.press(-6);
        assertFalse(MainMenu.showConfirmDelete);
        assertEquals(3, Game.state);
        Game.savedLevel = 5;
        SaveManager.loadSave();
        assertEquals(0, Game.savedLevel);
    }

    @Test
    public void continueEntersTheSavedLevel() {
        MainMenu.showNoSave = true;
        Phone.press(-7);
        assertFalse(MainMenu.showNoSave);
        Game.resumeLevel(3);
        MainMenu.init();
        // savedLevel is reset first so that the 3 must come from the record; level 3 is labelled
        // as the fourth.
        Game.savedLevel = 0;
        SaveManager.loadSave();
        Game.resumeLevel(Game.savedLevel);
        assertEquals(3, Game.state);
        assertEquals("第4关", Game.switchLabel);
    }
}
