/*
 * Tests a level from a new game: the help overlay, the animation of the box and its plate,
 * clearing a level, going back to the title, and the flyer data that entering a level loads.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class LevelTest {

    @Before
    public void newGame() throws Exception {
        Phone.title();
        Game.startGame(0);
    }

    @Test
    public void newGameShowsHelpThenOpensTheBox() {
        assertTrue(Game.showingText);
        assertTrue(Phone.lit(Phone.paint(), 0, 40, 208, 120, false));
        // The right soft key closes the help overlay, which Level.update routes to
        // MainMenu.navigate while text is shown.
        Phone.press(-7);
        assertFalse(Game.showingText);
        assertNull(Game.textLines);
        assertEquals("第1关", Game.switchLabel);
        int[] heights = new int[3];
        int[] offsets = new int[4];
        // animHeight is read before each paint and arrowOffset after it, so the arrays trace each
        // paint's step.
        for (int i = 0; i < 4; ++i) {
            if (i < 3) {
                heights[i] = MainMenu.animHeight;
                assertFalse(MainMenu.animDone);
            }
            Phone.paint();
            offsets[i] = MainMenu.arrowOffset;
        }
        // Over three paints the height grows 8, 24, 30 and the plate's offset goes -2, -1, 0, then
        // stays at 0 once animDone is set.
        assertArrayEquals(new int[] { 8, 24, 30 }, heights);
        assertTrue(MainMenu.animDone);
        assertArrayEquals(new int[] { -2, -1, 0, 0 }, offsets);
    }

    @Test
    public void confirmClearsTheLevelAndContinueFindsIt() {
        Phone.press(-7);
        // Fire clears level 0, so resumeLevel saves 1 and the plate names the second level.
        Phone.press(Canvas.FIRE);
        assertEquals("第2关", Game.switchLabel);
        Game.savedLevel = 0;
        SaveManager.loadSave();
        assertEquals(1, Game.savedLevel);
        // The label is cleared so the next check shows that resumeLevel sets it again from the
        // loaded level.
        Game.switchLabel = null;
        Game.resumeLevel(Game.savedLevel);
        assertEquals("第2关", Game.switchLabel);
    }

    @Test
    public void backGoesToAWorkingTitle() {
        Phone.press(-7);
        // The first press closes the help, the second returns to the title.
        Phone.press(-7);
        assertEquals(2, Game.state);
        Phone.press(Canvas.RIGHT);
        assertEquals(1, MainMenu.selected);
        assertTrue(Phone.lit(Phone.paint(), 80, 188, 128, 205, false));
    }

    @Test
    public void flyerDataIsWhatFlyerBinHolds() {
        // Both arrays are cleared first so the values checked can only come from the load in
        // resumeLevel.
        FlyerData.flyerMeta = null;
        FlyerData.flyerBullets = null;
        Game.resumeLevel(0);
        assertArrayEquals(new short[][] { { 1, -2, 3, -4 } }, FlyerData.flyerMeta);
        assertArrayEquals(new short[][][] { { { 10, 20, 30 }, { 40, 50, 60 } } }, FlyerData.flyerBullets);
    }

    @Test
    public void plateSlidesInFromTheRightForTheOtherSwitch() {
        // With this other value passed to drawSwitch the offset after each draw goes 2, 1, 0, 0,
        // where the level's own switch gives -2, -1, 0, 0.
        MainMenu.arrowOffset = MainMenu.arrowMax;
        int[] offsets = new int[4];
        for (int i = 0; i < 4; ++i) {
            MainMenu.drawSwitch(Image.createImage(208, 208).getGraphics(), 327681);
            offsets[i] = MainMenu.arrowOffset;
        }
        assertArrayEquals(new int[] { 2, 1, 0, 0 }, offsets);
    }
}
