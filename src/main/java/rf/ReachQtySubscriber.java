package rf;

import androidx.fragment.app.Fragment;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import app.bridge.theme.CartResultListener;
import app.cart.error.ErrorListener;
import app.ui.net.AdIdProvider;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Reads the cart the reach-quantity page asked for: its JSON goes to the callback as a cart, a
 * failure to the error handler; once the page is gone, neither hears of it.
 */
public class ReachQtySubscriber extends DisposableSubscriber<String> {

    private final Fragment fragment;
    private final CartResultListener callback;
    private final ErrorListener errorCallback;

    public ReachQtySubscriber(Fragment fragment, CartResultListener callback, ErrorListener errorCallback) {
        this.fragment = fragment;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onNext(String json) {
        if (fragment.isAdded()) {
            callback.onResult(AdIdProvider.gson.fromJson(json, ShoppingCartV4.class));
        }
    }

    @Override
    public void onError(Throwable t) {
        if (fragment.isAdded()) {
            errorCallback.onError();
        }
    }

    @Override
    public void onComplete() {
    }
}
