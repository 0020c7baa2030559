/*
 * Builds shared system fonts and metrics taken from the small bold font; static initialisers run
 * in textual order, so fontSmall exists before lineHeight and charWidth read it.
 */
import javax.microedition.lcdui.Font;

public final class Fonts {
    public static final Font fontSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    static {
        // The plain font made here is not stored.
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    public static final Font fontMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static final Font fontTitle = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public static final int lineHeight = fontSmall.getHeight() - 1;
    public static final int charWidth = fontSmall.stringWidth("宽");
    private static final int baseline = fontSmall.getBaselinePosition();

    public static final short[] softKeyCodes = new short[] { -5, -16, -19, -18, -17, -15, -20, -21 };
}
