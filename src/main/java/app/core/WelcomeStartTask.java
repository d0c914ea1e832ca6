/*
 * A Runnable that, when run, calls the welcome page's try-navigate step for the activity held by
 * the given delayed-start callback.
 */
package app.core;

import com.torlanix.WelcomePageActivity;

public class WelcomeStartTask implements Runnable {

  public final WelcomePageActivity.DelayedStartCallback source;

  public WelcomeStartTask(WelcomePageActivity.DelayedStartCallback source) {
    this.source = source;
  }

  @Override
  public void run() {
    WelcomePageActivity.callTryNavigate(source.activity);
  }
}
