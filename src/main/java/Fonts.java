import javax.microedition.lcdui.Font;

public final class Fonts {
    /**
     * All text metrics below come from fontSmall. Initialisation runs in textual order, so
     * fontSmall must stay declared before lineHeight and charWidth.
     */
    public static final Font fontSmall = Font.getFont(0, 1, 8);

    static {
        Font.getFont(0, 0, 8);
    }

    public static final Font fontLarge = Font.getFont(0, 1, 0);
    public static final Font fontTitle = Font.getFont(64, 1, 16);
    /**
     * Line pitch is one pixel tighter than the font height.
     */
    public static final int lineHeight = fontSmall.getHeight() - 1;
    public static final int charWidth = fontSmall.stringWidth("宽");
    private static final int baseline = fontSmall.getBaselinePosition();

    public static final short[] softKeyCodes = new short[] { -5, -16, -19, -18, -17, -15, -20, -21 };
}
