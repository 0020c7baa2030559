import javax.microedition.lcdui.Graphics;

/**
 * A plain stand-in for the game's level play, which is not in this source. It opens each level
 * with the help text as the in-game overlay, then shows the level's box and its plate: fire or
 * the left soft key clears the level, the right soft key goes back to the title.
 */
public final class Level {

    public static final void enter() {
        MainMenu.setText(Game.helpTexts[0]);
        Game.showingText = true;
        Game.switchLabel = "第" + (Game.savedLevel + 1) + "关";
        Game.switchImage = GraphicsUtil.loadImage("switch", Game.switchImage);
        MainMenu.animHeight = 8;
        MainMenu.animDone = false;
        MainMenu.arrowOffset = MainMenu.arrowMax;
    }

    public static final void update() {
        if (Game.showingText) {
            MainMenu.navigate();
        } else if (KeyInput.isPressed(327680)) {
            KeyInput.clear();
            Game.resumeLevel(Game.savedLevel + 1);
        } else if (KeyInput.isPressed(131072)) {
            KeyInput.clear();
            MainMenu.init();
        }
    }

    public static final void render(Graphics g) {
        if (Game.showingText) {
            MainMenu.drawTextPage(g);
        } else {
            Game.drawBackground(g, 0);
            MainMenu.drawPanel(g, 327680);
            MainMenu.drawSwitch(g, 327680);
        }
    }
}
