/*
 * Runnable that clears a shared FlagHolder's pending flag whenever it runs.
 */
package app.core;

public class ResetFlagRunnable implements Runnable {

    public final FlagHolder holder;

    public ResetFlagRunnable(FlagHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.pending = false;
    }
}
