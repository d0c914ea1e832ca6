package app.util;

/** A rule line in its own colour (null: the default colour), with or without a bullet. */
public class ColorfulRuleText {
    public final CharSequence text;
    public final Integer color;
    public final boolean showBullet;

    public ColorfulRuleText(CharSequence text, Integer color, boolean showBullet) {
        this.text = text;
        this.color = color;
        this.showBullet = showBullet;
    }
}
