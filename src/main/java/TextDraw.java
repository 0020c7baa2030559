/*
 * Draws text in Fonts.fontSmall and the given colour, setting both on the Graphics first.
 */
import javax.microedition.lcdui.Graphics;

public final class TextDraw {

    public static final void drawString(Graphics g, String text, int x, int y, int anchor, int color) {
        g.setFont(Fonts.fontSmall);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }
}
