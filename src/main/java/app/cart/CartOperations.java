/*
 * Carries out the cart callbacks by sending network requests whose results drive
 * ShoppingCartActivity: adding to the cart, checking VIP registration settings, checking phantom
 * membership and fetching the cart. Each method subscribes an ErrorLoggingSubscriber to an Rx
 * stream and adds the returned Disposable to the caller's DisposableHolder, so the holder's owner
 * can cancel requests still in flight. The CartTag, CartSort and CartFilter arguments are cast to
 * concrete loader classes that carry the activity, so callers must pass those types or the cast
 * throws when a result arrives. Both cart fetches store the raw JSON through setNote before
 * parsing it.
 */
package app.cart;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.torlanix.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.data.model.brivanor.PhantomMember;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.data.model.brivanor.RegistrationSettingMemberData;
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting;
import com.torlanix.data.model.shoppingcart.v4.SendToCartData;
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.api.ApiReturnCode;
import json.JsonHelper;
import app.bridge.theme.CartApi;
import app.bridge.theme.CartCallback;
import app.bridge.theme.CartFilter;
import app.bridge.theme.CartResultListener;
import app.bridge.theme.CartSort;
import app.bridge.theme.CartTag;
import app.cart.ui.CancelClickListener;
import app.shoppingcart.salepage.click.CartCountLoader;
import app.cart.ui.RegistrationConfirmListener;
import app.cart.ui.ReloadClickListener;
import app.shoppingcart.salepage.click.ShoppingCartLoadCallback;
import app.shoppingcart.salepage.click.ShoppingCartResumeLoader;
import app.shoppingcart.salepage.click.ShoppingCartTagLoader;
import app.cms.config.AppConfig;
import app.core.ShopApp;
import app.core.StringResources;
import com.torlanix.base.views.dialog.AlertDialogFragment;
import app.domain.api.ShoppingCartRequests;
import app.zenmetix.data.BrivaNorState;
import app.theme.UiStylesKt;
import app.rx.DisposableHolder;
import app.rx.ErrorLoggingSubscriber;
import app.ui.radio.AppLogger;
import app.util.registration.RegistrationSettingUtils;
import io.reactivex.disposables.Disposable;
import util.StringUtils;

public class CartOperations implements CartCallback {

    @Override
    public void onAdd(@NonNull DisposableHolder disposable, @NonNull final CartTag tag, @NonNull String data) {
        // Sends the payload string through getSendToCart on the schedulers from applySchedulers.
        // The return code then picks exactly one branch below, and codes matched by none of them
        // produce no feedback.
        Disposable rxDisposable = UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.getSendToCart(data))
                .subscribeWith(new ErrorLoggingSubscriber<SendToCartReturnCode>() {
                    @Override
                    public void onError(Throwable e) {
                        StringUtils.logError(e);
                    }

                    @Override
                    public void onNext(SendToCartReturnCode returnCode) {

                        String code = returnCode.getReturnCode();

                        // On API5101 a success toast is shown and isCartLoaded is cleared before
                        // the activity's manager is handed a new ShoppingCartLoadCallback and
                        // shipping settings are loaded again.
                        if (code.equals(ApiReturnCode.API5101.toString())) {

                            ShoppingCartTagLoader loader = (ShoppingCartTagLoader) tag;

                            AppLogger.showToast(loader.activity.getBaseContext(), loader.activity.getString(R.string.add_cart_success));
                            ShoppingCartActivity activity = loader.activity;
                            activity.isCartLoaded = false;
                            ShoppingCartLoadCallback cartLoaderCallback = new ShoppingCartLoadCallback(activity);
                            activity.shoppingCartManager.onError(activity.disposableHolder, cartLoaderCallback);
                            activity.loadShippingSettings();
                        } else if (code.equals(ApiReturnCode.API5110.toString())) {
                            String message;
                            // On API5110 the choice of message depends on the data size. For
                            // example, two entries show returnCode.getMessage(), while a single
                            // entry shows that entry's own message.
                            if (returnCode.getData().size() > 1) {
                                message = returnCode.getMessage();
                            } else {
                                SendToCartData sendToCartData = returnCode.getData().get(0);
                                message = sendToCartData.getMessage();
                            }
                            ((ShoppingCartTagLoader) tag).showMessage(message);
                        } else if (code.equals(ApiReturnCode.API5109.toString())) {
                            // On API5109 only the top-level message is shown, whatever the data
                            // holds.
                            String message = returnCode.getMessage();
                            ((ShoppingCartTagLoader) tag).showMessage(message);
                        }
                    }
                });
        disposable.disposables.add(rxDisposable);
    }

    @Override
    public void onUpdate(int vipid, @NonNull DisposableHolder disposable, @NonNull final CartSort sort) {
        // Requests the registration setting for the given VIP id. A failure offers a reload
        // dialog, and a success may offer a registration prompt.
        Disposable rxDisposable = UiStylesKt.applySchedulers(
                TorlaNixApiClient.instance.webApiService.getVIPMemberItemForRegistrationSetting(vipid))
                .subscribeWith(new ErrorLoggingSubscriber<VIPMemberRegistrationSetting>() {
                    @Override
                    public void onError(Throwable e) {
                        StringUtils.logError(e);
                        // Offer to reload after a network failure
                        CartCountLoader loader = (CartCountLoader) sort;
                        ShoppingCartActivity activity = loader.activity;
                        String message = activity.getString(R.string.setting_network_disable_msg);
                        ReloadClickListener reloadListener = new ReloadClickListener(loader);
                        String positiveText = activity.getString(StringResources.action_reload);
                        CancelClickListener cancelListener = new CancelClickListener(loader);
                        String negativeText = activity.getString(StringResources.cancel);
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        // The dialog is configured only through its argument Bundle: no title, not
                        // cancelable, and Reload and Cancel buttons whose listeners hold the same
                        // loader. It is shown under the tag shared by every dialog in this class.
                        AlertDialogFragment dialog = new AlertDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", null);
                        bundle.putString("message", message);
                        bundle.putBoolean("cancelable", false);
                        bundle.putString("positiveButtonText", positiveText);
                        bundle.putString("negativeButtonText", negativeText);
                        dialog.setArguments(bundle);
                        dialog.positiveListener = reloadListener;
                        dialog.negativeListener = cancelListener;
                        dialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog");
                    }

                    @Override
                    public void onNext(VIPMemberRegistrationSetting vipMemberRegistrationSetting) {
                        RegistrationSettingMemberData registrationSettingMemberData = vipMemberRegistrationSetting.getData();
                        // Null data means nothing is stored and no dialog appears.
                        if (registrationSettingMemberData != null) {
                            // The member setting is saved in BrivaNorState before the checks, so
                            // it is kept even when no prompt is shown.
                            BrivaNorState.registrationSetting = registrationSettingMemberData.getRegistrationSettingMember();
                            RegistrationSettingMember member = registrationSettingMemberData.getRegistrationSettingMember();
                            CartCountLoader loader = (CartCountLoader) sort;
                            // The prompt needs the setting to be active, at least one of the two
                            // conditions to be met, and shopping-cart prompts to be allowed. For
                            // example, active with the primary condition false, the secondary true
                            // and prompts allowed shows the dialog, while the same values with
                            // prompts disallowed show nothing.
                            if (RegistrationSettingUtils.isActive(member)
                                    && (RegistrationSettingUtils.meetsPrimaryCondition(member)
                                    || RegistrationSettingUtils.meetsSecondaryCondition(member))
                                    && RegistrationSettingUtils.allowsShoppingCartPrompt(member)) {
                                // isFromShoppingCart is set before the dialog appears and stays
                                // set whatever the user does next.
                                BrivaNorState.isFromShoppingCart = true;
                                ShoppingCartActivity activity = loader.activity;
                                String title = activity.getString(R.string.registration_setting_shopping_cart_dialog_title);
                                String message = activity.getString(R.string.registration_setting_shopping_cart_dialog_subtitle);
                                RegistrationConfirmListener confirmListener = new RegistrationConfirmListener(loader);
                                String positiveText = activity.getString(
                                        StringResources.registration_setting_shopping_cart_dialog_confirm_button_text);
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                // Only a confirm button is given, with null negative text and
                                // listener, and the dialog is not cancelable, so confirming is the
                                // only way to dismiss it.
                                AlertDialogFragment dialog = new AlertDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", title);
                                bundle.putString("message", message);
                                bundle.putBoolean("cancelable", false);
                                bundle.putString("positiveButtonText", positiveText);
                                bundle.putString("negativeButtonText", null);
                                dialog.setArguments(bundle);
                                dialog.positiveListener = confirmListener;
                                dialog.negativeListener = null;
                                dialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog");
                            }
                        }
                    }
                });
        disposable.disposables.add(rxDisposable);
    }

    @Override
    public void onRemove(@NonNull DisposableHolder disposable, @Nullable final CartResultListener listener) {
        // Fetches the cart using the cart API's token. A null listener still lets the response be
        // stored through setNote.
        CartApi cartApi = ShopApp.instance.getCartApi();
        Disposable rxDisposable = ShoppingCartRequests.fetchCart(cartApi.getToken())
                .subscribeWith(new ErrorLoggingSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        // The raw response string is stored before parsing, so it is saved even
                        // when no listener is present.
                        cartApi.setNote(response);
                        JsonElement json = new JsonParser().parse(response);

                        if (listener != null) {
                            listener.onResult(JsonHelper.gson.fromJson(json, ShoppingCartV4.class));
                        }
                    }
                });
        disposable.disposables.add(rxDisposable);
    }

    @Override
    public void onSelect(@NonNull DisposableHolder disposable, @NonNull final CartFilter filter) {
        // Asks whether the user is a phantom member and reports to the ShoppingCartResumeLoader.
        Disposable rxDisposable = UiStylesKt.applySchedulers(
                TorlaNixApiClient.instance.webApiService.getIsPhantomMember())
                .subscribeWith(new ErrorLoggingSubscriber<PhantomMember>() {
                    @Override
                    public void onError(Throwable e) {
                        ((ShoppingCartResumeLoader) filter).showResult(e.getMessage(), false, true);
                    }

                    @Override
                    public void onNext(PhantomMember result) {
                        // A false Data value produces no callback at all.
                        if (result.Data) {
                            ((ShoppingCartResumeLoader) filter).showResult(result.Message, true, false);
                        }
                    }
                });
        disposable.disposables.add(rxDisposable);
    }

    @Override
    public void onError(@NonNull DisposableHolder disposable, @Nullable final CartResultListener listener) {
        // Works like onRemove, but fetches the cart from the configured base URL instead of using
        // a token, and reads the cart API from ShopApp inside onNext.
        Disposable rxDisposable = ShoppingCartRequests.fetchCartFromServer(
                AppConfig.instance.getBaseUrl())
                .subscribeWith(new ErrorLoggingSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        ShopApp.instance.getCartApi().setNote(response);
                        JsonElement json = new JsonParser().parse(response);

                        if (listener != null) {
                            listener.onResult(JsonHelper.gson.fromJson(json, ShoppingCartV4.class));
                        }
                    }
                });
        disposable.disposables.add(rxDisposable);
    }
}
