package app.core.ui;

import app.core.base.facade.ui.UiManager;

/**
 * The app's UI delegate, installed in UiManager by NyApp.
 */
public class UiDelegateImpl implements UiManager.UiDelegate {
}
