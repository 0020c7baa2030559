/*
 * Tests the more-games entry and the exit prompt by driving the title through Phone, where each
 * press runs one frame.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class ExtrasTest {

    @Before
    public void title() throws Exception {
        Phone.title();
    }

    @Test
    public void moreGamesAsksThePhoneForTheSetAddress() throws Exception {
        final StringBuffer shown = new StringBuffer();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable thrown) {
                shown.append(text);
            }
        });
        // Fire on item 2 opens the more-games address; the loop waits up to about two seconds for
        // the emulator to report it.
        MainMenu.selected = 2;
        Phone.press(Canvas.FIRE);
        for (int i = 0; i < 100 && shown.length() == 0; ++i) {
            Thread.sleep(20);
        }
        assertTrue(shown.toString(), shown.toString().endsWith(" http://localhost/"));
        assertEquals(0, MainMenu.screen);
    }

    @Test
    public void exitThenBackReturnsToTheMenu() {
        Phone.press(Canvas.LEFT);
        Phone.press(Canvas.FIRE);
        assertEquals(6, MainMenu.screen);
        assertTrue(Phone.lit(Phone.paint(), 60, 80, 150, 100, false));
        Phone.press(-7);
        assertEquals(0, MainMenu.screen);
        Phone.press(Canvas.RIGHT);
        assertEquals(0, MainMenu.selected);
    }

    @Test
    public void exitThenConfirmEndsTheGame() {
        GameMIDlet midlet = Game.midlet;
        Game.running = true;
        // Item 5 with the left soft key opens the exit prompt, and the second press confirms it.
        MainMenu.selected = 5;
        Phone.press(-6);
        Phone.press(-6);
        // Clearing Phone.game makes the next title call start the emulator again, since this
        // MIDlet is now destroyed.
        Phone.game = null;
        assertFalse(Game.running);
        // The emulator's current MIDlet is no longer this one once it has been destroyed.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
