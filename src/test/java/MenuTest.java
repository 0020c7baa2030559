/*
 * Tests the title menu through Phone: its first paint, moving the selection with wrap-around, the
 * help and about pages, one action per queued key, and text wrapping to a pixel width.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.Test;

public class MenuTest {

    @Before
    public void title() throws Exception {
        Phone.title();
    }

    @Test
    public void startShowsTheTitle() {
        int[] screen = Phone.paint();
        assertEquals(2, Game.state);
        assertEquals(208, MainMenu.bgImage.getWidth());
        // The three rectangles along the bottom must each hold lit pixels from the menu.
        assertTrue(Phone.lit(screen, 40, 188, 68, 205, false));
        assertTrue(Phone.lit(screen, 80, 188, 128, 205, false));
        assertTrue(Phone.lit(screen, 140, 188, 168, 205, false));
    }

    @Test
    public void arrowsStepAndWrap() {
        // Left from 0 wraps to 5 and down from 5 wraps to 0; then up and three rights go 5, 0, 1,
        // 2.
        Phone.press(Canvas.LEFT);
        assertEquals(5, MainMenu.selected);
        Phone.press(Canvas.DOWN);
        assertEquals(0, MainMenu.selected);
        Phone.press(Canvas.UP);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);
        assertEquals(2, MainMenu.selected);
        // The selected item is drawn in pure red.
        assertTrue(Phone.lit(Phone.paint(), 80, 188, 128, 205, true));
    }

    @Test
    public void helpPagesTurnAndStop() {
        MainMenu.selected = 3;
        Phone.press(Canvas.FIRE);
        assertEquals(4, MainMenu.screen);
        // Four lines make a page, so this is the last page index; for example nine lines give (9 -
        // 1) / 4 = 2.
        int last = (Game.textLines.length - 1) / 4;
        assertTrue(last > 0);
        int[] first = Phone.paint();
        // On the first page the left marker area is dark and the right one lit.
        assertFalse(Phone.lit(first, 70, 158, 96, 175, false));
        assertTrue(Phone.lit(first, 112, 158, 140, 175, false));
        // One press more than the pages need shows that paging stops at the last page.
        for (int i = 0; i <= last; ++i) {
            Phone.press(Canvas.RIGHT);
        }
        assertEquals(last, MainMenu.selected);
        int[] end = Phone.paint();
        assertTrue(Phone.lit(end, 70, 158, 96, 175, false));
        assertFalse(Phone.lit(end, 112, 158, 140, 175, false));
        // Left on the last page steps back one, and the right soft key then returns to the title.
        Phone.press(Canvas.LEFT);
        assertEquals(last - 1, MainMenu.selected);
        Phone.press(-7);
        assertEquals(0, MainMenu.screen);
    }

    @Test
    public void aboutOpensAndGoesBack() {
        MainMenu.selected = 4;
        Phone.press(-6);
        assertEquals(5, MainMenu.screen);
        assertArrayEquals(GraphicsUtil.wrapText(Game.aboutTexts[0], Fonts.fontSmall, 188), Game.textLines);
        Phone.press(-7);
        assertEquals(0, MainMenu.screen);
    }

    @Test
    public void pressesBetweenFramesEachActOnce() {
        // Two presses queued before any frame each act in their own frame and the third frame
        // finds none, so the selection ends at 2, not 1 or 3.
        Phone.game.keyPressed(Phone.game.getKeyCode(Canvas.RIGHT));
        Phone.game.keyPressed(Phone.game.getKeyCode(Canvas.RIGHT));
        Game.update();
        Game.update();
        Game.update();
        assertEquals(2, MainMenu.selected);
    }

    @Test
    public void textWrapsAtNewlinesAndWidth() {
        // This line is too wide for 188 pixels, so it must break into several lines, each at most
        // 188 wide, with no character lost.
        String line = "汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字汉字";
        String[] lines = GraphicsUtil.wrapText(line + "\n后", Fonts.fontSmall, 188);
        assertTrue(lines.length > 2);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length - 1; ++i) {
            assertTrue(Fonts.fontSmall.stringWidth(lines[i]) <= 188);
            joined.append(lines[i]);
        }
        assertEquals(line, joined.toString());
        assertEquals("后", lines[lines.length - 1]);
    }

    @Test
    public void pageCountFollowsLineCount() {
        MainMenu.screen = 4;
        // Nine lines make pages 0 to 2, so five rights stop at 2.
        MainMenu.setText("1\n2\n3\n4\n5\n6\n7\n8\n9");
        for (int i = 0; i < 5; ++i) {
            Phone.press(Canvas.RIGHT);
        }
        assertEquals(2, MainMenu.selected);
        // Null text gives a single line and so one page, where right stays at 0 and no right
        // marker is drawn.
        MainMenu.setText(null);
        assertEquals(1, Game.textLines.length);
        Phone.press(Canvas.RIGHT);
        assertEquals(0, MainMenu.selected);
        assertFalse(Phone.lit(Phone.paint(), 112, 158, 140, 175, false));
    }
}
