/*
 * Single-method contract for a CharSequence, implemented by both the plain wrapper and the
 * decorators.
 */
package app.text.span;

public interface TextSource {

    CharSequence getText();
}
