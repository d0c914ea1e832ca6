/*
 * Plain TextSource that returns its String unchanged, forming the innermost link of a decorator
 * chain.
 */
package app.text.span;

public class TextWrapper implements TextSource {

    public String text;

    public TextWrapper(String text) {
        this.text = text;
    }

    @Override
    public CharSequence getText() {
        return text;
    }
}
