import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsUtil {

    public static final Image loadImage(String name, Image image) {
        // Loads only when no image is given, so a caller can keep its image in a field and pass it
        // back.
        return image != null ? image : createImage(name, false);
    }

    /**
     * Loads /name.png from the jar. Every caller passes false, which asks for the image as it is
     * stored. A missing image is printed and gives null.
     */
    public static final Image createImage(String name, boolean flag) {
        try {
            // The name has no leading slash and no extension; "switch" becomes "/switch.png".
            return Image.createImage("/" + name + ".png");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Breaks at each newline, and between any two characters where the line would grow wider than
     * width.
     */
    public static final String[] wrapText(String text, Font font, int width) {
        Vector lines = new Vector();
        int start = 0;
        for (int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) == '\n') {
                lines.addElement(text.substring(start, i));
                start = i + 1;
            } else if (i > start && font.substringWidth(text, start, i + 1 - start) > width) {
                lines.addElement(text.substring(start, i));
                start = i;
            }
        }
        // The last line is always added: empty text gives one empty line, and a trailing newline
        // gives an empty last line.
        lines.addElement(text.substring(start));
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * An outline colour of -1 draws no outline.
     */
    public static final void drawOutlinedString(Graphics g, String text, int x, int y, int anchor, int color, int outline) {
        if (outline != -1) {
            // Four copies shifted 1 px make the outline; the text is drawn last so it sits on top.
            TextDraw.drawString(g, text, x - 1, y, anchor, outline);
            TextDraw.drawString(g, text, x + 1, y, anchor, outline);
            TextDraw.drawString(g, text, x, y - 1, anchor, outline);
            TextDraw.drawString(g, text, x, y + 1, anchor, outline);
        }
        TextDraw.drawString(g, text, x, y, anchor, color);
    }

    public static final void fillTranslucentRect(Graphics g, int x, int y, int w, int h, int argb) {
        // One row of w pixels is drawn h times with alpha blending, so memory grows with w, not
        // w*h.
        int[] row = new int[w];
        for (int i = 0; i < w; ++i) {
            row[i] = argb;
        }
        for (int i = 0; i < h; ++i) {
            g.drawRGB(row, 0, w, x, y + i, w, 1, true);
        }
    }
}
