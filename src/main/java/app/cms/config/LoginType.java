/*
 * Lists login kinds, each with a fixed integer code from 0 to 3 that equals its ordinal.
 */
package app.cms.config;

public enum LoginType {

    Facebook(0),
    Torlanix(1),
    ThirdParty(2),
    None(3);

    public final int value;

    private LoginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
