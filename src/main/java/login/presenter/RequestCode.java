/*
 * Immutable holder for one int code, set once by the constructor.
 */
package login.presenter;

public class RequestCode {

    public final int code;

    public RequestCode(int code) {
        this.code = code;
    }
}
