/*
 * A shared mutable pending flag that starts false and that ResetFlagRunnable clears.
 */
package app.core;

public class FlagHolder {

    public boolean pending = false;

}
