/*
 * Base for the decorators, holding the TextSource whose text subclasses restyle.
 */
package app.text.span;

public abstract class TextDecorator implements TextSource {

    public TextSource source;

    public TextDecorator(TextSource source) {
        this.source = source;
    }
}
