/*
 * Runs the title menu and its sub-screens as static state driven by the game loop: update handles
 * input and render draws, both dispatching on screen (0 for the menu, 4 and 5 for paged help and
 * about text, 6 for the extras screen). The overlay flags showNoSave and showConfirmDelete take
 * over drawing on every screen and input on the menu screen. setText wraps a string into
 * Game.textLines and reuses selected as the page index, so selected is a menu index on screen 0
 * and a page number on screens 4 and 5. The panel helpers look up coordinate rows by id and grow a
 * framed box one step per call.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu {

    public static String[] menuItems = { "开始游戏", "继续游戏", "更多游戏", "帮助", "关于", "退出" };
    /**
     * Values other than 0, 4, 5 and 6 get no input handling and no drawing beyond the background.
     */
    public static byte screen;
    public static int selected;
    public static Image bgImage;
    public static boolean showNoSave = false;
    public static boolean showConfirmDelete = false;
    /**
     * Shrinks the range menuCursor cycles through: with six items it runs 0 to 5 when this is 0,
     * and 0 to 3 when it is 2.
     */
    public static int hiddenCount = 0;
    public static short menuCursor = 0;
    /**
     * Number of pages in the current text, set by setText.
     */
    private static int pageCount = 0;
    public static boolean animDone;
    /**
     * Half the current height of the box drawExpandingBox draws; it starts at 8 and this class
     * never resets it.
     */
    public static int animHeight = 8;
    public static int boxColor = -485687252;
    public static int borderLight = 16777215;
    public static int borderDark = 2434103;
    /**
     * Horizontal slide for drawSwitch, counted in half handle widths; setting it to arrowMax
     * starts a slide.
     */
    public static byte arrowOffset = 0;
    public static byte arrowMax = 100;
    /**
     * Rows returned by getLayout; each row is read as {-1, x, y, width, height} by
     * drawExpandingBox and drawSwitch, and the fourth layout has only a panel row.
     */
    private static int[][][] layouts = new int[][][] { { { -1, 8, 146, 178, 60 }, { -1, 2, 128, 103, 16 } }, { { -1, 8, 146, 192, 58 }, { -1, 113, 128, 103, 16 } }, { { -1, 0, 150, 208, 58 }, { -1, 0, 134, 16, 16 } }, { { -1, Fonts.charWidth, 64, 208 - 2 * Fonts.charWidth, 80 } } };

    public static final void init() {
        Game.prepareScreen();
        selected = 0;
        menuCursor = 0;
        bgImage = GraphicsUtil.loadImage("fengmian", bgImage);
    }

    public static final void clearBackground() {
        bgImage = null;
    }

    public static final void update() {
        switch (screen) {
        case 0:
            handleInput();
            break;
        case 4:
        case 5:
            navigate();
            break;
        case 6:
            updateExtras();
        }
    }

    public static final void render(Graphics g) {
        // The overlay checks come before the screen dispatch, so a pending prompt hides whatever
        // screen is active.
        Game.drawBackground(g, 0);
        if (showNoSave) {
            TextDraw.drawString(g, "没有存档", 104, 104 - Fonts.lineHeight, Graphics.BOTTOM | Graphics.HCENTER, 16777215);
            TextDraw.drawString(g, "返回", 206, 203, Graphics.BOTTOM | Graphics.RIGHT, 16777215);
            return;
        }
        if (showConfirmDelete) {
            TextDraw.drawString(g, "删除存档？", 104, 104 - Fonts.lineHeight, Graphics.BOTTOM | Graphics.HCENTER, 16777215);
            TextDraw.drawString(g, "确定", 2, 203, Graphics.BOTTOM | Graphics.LEFT, 16777215);
            TextDraw.drawString(g, "返回", 206, 203, Graphics.BOTTOM | Graphics.RIGHT, 16777215);
            return;
        }
        switch (screen) {
        case 0:
            drawMenu(g);
            break;
        case 4:
        case 5:
            drawTextPage(g);
            break;
        case 6:
            drawExtras(g);
        }

    }

    public static final void handleInput() {
        // Selection moves even while an overlay is showing, because this runs before the overlay
        // checks.
        selected = moveSelection(menuItems, selected);
        if (showNoSave) {
            if (KeyInput.isPressed(131072)) {
                KeyInput.clear();
                showNoSave = false;
            }
        } else if (showConfirmDelete) {
            // While the prompt is up, mask 327680 deletes the save and starts a new game at 0, and
            // 131072 only closes the prompt; both clear KeyInput before acting.
            if (KeyInput.isPressed(327680)) {
                KeyInput.clear();
                SaveManager.deleteSave();
                Game.startGame(0);
                showConfirmDelete = false;
            }
            if (KeyInput.isPressed(131072)) {
                KeyInput.clear();
                showConfirmDelete = false;
            }
        } else if (KeyInput.isPressed(327680)) {
            KeyInput.clear();
            switch (selected) {
            case 0:
                // With the device check on and an emulator detected, starting only prints a
                // message and stays on the menu; otherwise an existing save must be confirmed for
                // deletion before a new game starts.
                if (Game.deviceCheck && Game.isEmulator()) {
                    System.out.println("请在真机上运行！");
                } else if (SaveManager.hasSave()) {
                    showConfirmDelete = true;
                } else {
                    Game.startGame(0);
                }
                break;
            case 1:
                if (Game.deviceCheck && Game.isEmulator()) {
                    System.out.println("请在真机上运行！");
                } else if (SaveManager.hasSave()) {
                    SaveManager.loadSave();
                    Game.resumeLevel(Game.savedLevel);
                } else {
                    showNoSave = true;
                }
                break;
            case 2:
                Game.extras.openMoreGames();
                break;
            case 3:
                screen = 4;
                setText(Game.helpTexts[0]);
                break;
            case 4:
                screen = 5;
                setText(Game.aboutTexts[0]);
                break;
            case 5:
                screen = 6;
                Game.extras.start();
            }
        }

    }

    public static final void drawMenu(Graphics g) {
        // Reloads the background that setText releases before text is shown.
        if (bgImage == null) {
            bgImage = GraphicsUtil.loadImage("fengmian", bgImage);
        }
        g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(16776960);
        g.drawString("<<", 54, 204, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(">>", 154, 204, Graphics.BOTTOM | Graphics.HCENTER);
        // Entry 2 is drawn in a different colour from the other entries.
        if (selected == 2) {
            g.setColor(16711680);
        }
        g.drawString(menuItems[selected], 104, 204, Graphics.BOTTOM | Graphics.HCENTER);
    }

    public static final void setText(String str) {
        bgImage = null;
        if (str == null) {
            str = "";
        }
        Game.textLines = null;
        Game.textLines = GraphicsUtil.wrapText(str, Fonts.fontSmall, 188);
        // Four lines make a page, so 9 lines give (9-1)/4+1 = 3 pages, and a zero-line result
        // still gives (0-1)/4+1 = 1 page because integer division truncates toward zero.
        pageCount = (Game.textLines.length - 1) / 4 + 1;
        selected = 0;
    }

    public static final void backToMenu() {
        // In game state 2 the back key returns to the menu; in any other state the same viewer is
        // closed by clearing Game.textLines and Game.showingText.
        if (Game.state == 2) {
            screen = 0;
        } else {
            Game.textLines = null;
            Game.showingText = false;
        }
    }

    public static final void navigate() {
        if (KeyInput.isPressed(131072)) {
            KeyInput.clear();
            backToMenu();
        }
        // Next and previous page stay within 0 to pageCount-1 and do not wrap.
        if (KeyInput.isPressed(8)) {
            if (selected < pageCount - 1) {
                ++selected;
            }
        } else if (KeyInput.isPressed(4) && selected > 0) {
            --selected;
        }
    }

    public static final void drawTextPage(Graphics g) {
        Game.drawBackground(g, 0);
        // Out-of-range pages wrap around: selected -1 with 3 pages becomes (-1+3)%3 = 2.
        if (selected >= pageCount || selected < 0) {
            selected = (selected + pageCount) % pageCount;
        }
        int startLine = selected * 4;
        for (int i = 0; i < 4 && startLine + i < Game.textLines.length; ++i) {
            GraphicsUtil.drawOutlinedString(g, Game.textLines[startLine + i], 104, 64 + (Fonts.lineHeight + 3) * i, Graphics.BOTTOM | Graphics.HCENTER, 16777215, -1);
        }
        // Arrows appear only when a previous or next page exists.
        if (selected != 0) {
            GraphicsUtil.drawOutlinedString(g, "<<", 104 - Fonts.charWidth, 173, Graphics.BOTTOM | Graphics.RIGHT, 8421504, 16777215);
        }
        if (selected != pageCount - 1) {
            GraphicsUtil.drawOutlinedString(g, ">>", 104 + Fonts.charWidth, 173, Graphics.BOTTOM | Graphics.LEFT, 8421504, 16777215);
        }
        TextDraw.drawString(g, "返回", 206, 203, Graphics.BOTTOM | Graphics.RIGHT, 16777215);
    }

    public static final void goTitle() {
        screen = 0;
    }

    private static void updateExtras() {
        Game.extras.update();
        // The flag is cleared before returning to the title, so the next visit to extras starts
        // unfinished.
        if (Game.extras.finished) {
            Game.extras.finished = false;
            goTitle();
        }
    }

    private static void drawExtras(Graphics g) {
        Game.extras.draw(g);
    }

    // Moves the selection to the next or previous non-empty entry, wrapping around.
    public static final int moveSelection(String[] items, int sel) {
        // For menuItems, menuCursor also cycles from 0 to length-hiddenCount-1 apart from sel;
        // with 6 items and 1 hidden it wraps to 0 after 4.
        if (KeyInput.isPressed(10)) {
            if (items == menuItems) {
                ++menuCursor;
                if (menuCursor > menuItems.length - hiddenCount - 1) {
                    menuCursor = 0;
                }
            }
            ++sel;
            sel %= items.length;
            while (items[sel] == null || items[sel].equals("")) {
                ++sel;
                sel %= items.length;
            }
            return sel;
        } else if (KeyInput.isPressed(5)) {
            if (items == menuItems) {
                --menuCursor;
                if (menuCursor < 0) {
                    menuCursor = (short) (menuItems.length - hiddenCount - 1);
                }
            }
            --sel;
            if (sel < 0) {
                sel = items.length - 1;
            }
            while (items[sel] == null || items[sel].equals("")) {
                --sel;
                if (sel > items.length - 1) {
                    sel = 0;
                }
            }
            return sel;
        } else {
            return sel;
        }
    }

    public static final void drawPanel(Graphics g, int id) {
        // Only the panel row is drawn here; drawSwitch uses the second row.
        int[][] layout = getLayout(id);
        drawExpandingBox(g, layout[0]);
    }

    public static final void drawSwitch(Graphics g, int id) {
        int[][] layout = getLayout(id);
        int[] handle = layout[1];
        switch (id) {
        // For 327680, a value of arrowMax restarts the slide at -2, which then rises by one per
        // call to 0 and stays there; 327681 mirrors this, falling from 2 to 0.
        case 327680:
            if (arrowOffset == arrowMax) {
                arrowOffset = -2;
            } else {
                ++arrowOffset;
                arrowOffset = arrowOffset < 0 ? arrowOffset : 0;
            }
            break;
        case 327681:
            if (arrowOffset == arrowMax) {
                arrowOffset = 2;
            } else {
                --arrowOffset;
                arrowOffset = arrowOffset > 0 ? arrowOffset : 0;
            }
        }

        // Layout 0 has handle width 103, so iconHalfW is 51, and an offset of -2 moves the image
        // 102 pixels left.
        int iconHalfW = handle[3] >> 1;
        g.drawImage(Game.switchImage, handle[1] + arrowOffset * iconHalfW, handle[2] + handle[4], Graphics.BOTTOM | Graphics.LEFT);
        // The label is centred over the image, 8 pixels above the handle's y.
        int labelY = handle[2] - 8;
        TextDraw.drawString(g, Game.switchLabel, handle[1] + iconHalfW + arrowOffset * iconHalfW, labelY, Graphics.TOP | Graphics.HCENTER, Game.switchLabelColor);
    }

    /**
     * Ids 327680 to 327683 map to layouts 0 to 3, and any other id gives null.
     */
    public static final int[][] getLayout(int id) {
        switch (id) {
        case 327680:
            return layouts[0];
        case 327681:
            return layouts[1];
        case 327682:
            return layouts[2];
        case 327683:
            return layouts[3];
        default:
            return null;
        }
    }

    public static final void drawExpandingBox(Graphics g, int[] box) {
        // The fill is centred vertically on y + height/2, is animHeight*2 pixels tall, and is
        // widened by 4 pixels on each side.
        GraphicsUtil.fillTranslucentRect(g, box[1] - 4, box[2] + box[4] / 2 - animHeight - 2, box[3] + 8, animHeight * 2, boxColor);
        g.setColor(borderLight);
        // The light frame sits one pixel outside the fill, and the dark frame sits on its edge.
        g.drawRect(box[1] - 4 - 1, box[2] + box[4] / 2 - animHeight - 2 - 1, box[3] + 8 + 1, animHeight * 2 + 1);
        g.setColor(borderDark);
        g.drawRect(box[1] - 4, box[2] + box[4] / 2 - animHeight - 2, box[3] + 8 - 1, animHeight * 2 - 1);
        // animHeight grows by 16 per call, capped at half the box height: for height 60 it goes 8,
        // 24, 30, and animDone is set on the call after it reaches 30.
        if (animHeight < box[4] >> 1) {
            animHeight += 16;
            animHeight = animHeight < box[4] >> 1 ? animHeight : box[4] >> 1;
        } else {
            animDone = true;
        }
    }
}
