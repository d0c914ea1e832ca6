package app.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlanix.data.model.login.CountryProfile;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.apiservice.LoginApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.login.country.CountryPhoneInputPresenter;
import app.login.country.CountryProfileRepository;
import app.login.country.PhoneInputView;
import app.rx.DisposableHolder;
import io.reactivex.subscribers.TestSubscriber;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.ShopServer;

/** The shop's own phone and password login against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        TorlaNixApiClient.instance = new TorlaNixApiClient();
        TorlaNixApiClient.instance.loginApiService = new Retrofit.Builder().baseUrl("https://" + server.host() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(LoginApiService.class);
    }

    @After
    public void tearDown() {
        server.stop();
        TorlaNixApiClient.instance = null;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static LoginReturnCode login(String password) throws InterruptedException {
        TestSubscriber<LoginReturnCode> result = TorlaNixApiClient.loginTorlaNixMember(
                "886", 1, "0912345678", password, 2, "AndroidApp", "Mobile", "1.0").test();
        idleUntil(() -> result.valueCount() > 0 || !result.errors().isEmpty());
        result.assertNoErrors();
        return result.values().get(0);
    }

    @Test
    public void memberLogsInWithPhoneAndPasswordAndAWrongPasswordIsRefused() throws Exception {
        assertEquals("API3091", login("Passw0rd!").ReturnCode);
        assertEquals("API3092", login("wrong").ReturnCode);
    }

    /** A view that records what the phone input presenter asks of it. */
    private static class RecordingPhoneView implements PhoneInputView {
        final List<String> calls = new ArrayList<>();
        String phone = "";
        String countryCode;

        public void showError(String msg) { calls.add("error " + msg); }
        public String getCellPhone() { return phone; }
        public void setCountryCodeClickable(boolean clickable) { calls.add("clickable " + clickable); }
        public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
        public void showFormatError() { calls.add("format"); }
        public void showPhoneError() { calls.add("phone"); }
        public void showCountryListDialog() { calls.add("dialog"); }
        public void showKeyboard() { }
        public void hideKeyboard() { }
    }

    @Test
    public void phoneNumbersAreCheckedAgainstTheShopsCountryPattern() throws Exception {
        RecordingPhoneView view = new RecordingPhoneView();
        List<String> accepted = new ArrayList<>();
        CountryPhoneInputPresenter presenter = new CountryPhoneInputPresenter(new DisposableHolder(), new CountryProfileRepository(2));
        presenter.setOnCountrySelectedListener((CountryProfile country, String phone) -> accepted.add(country.getCountryCode() + " " + phone));
        presenter.attachView(view);

        // Before the country list arrives, no country is chosen and only the country is flagged.
        presenter.checkPhoneNumber();
        assertEquals("phone", view.calls.get(view.calls.size() - 1));

        idleUntil(() -> view.calls.contains("clickable false"));
        assertEquals("TW+886", view.countryCode);
        // The only country can't be changed.

        view.phone = "91234";
        presenter.checkPhoneNumber();
        assertEquals("format", view.calls.get(view.calls.size() - 1));
        assertEquals(0, accepted.size());

        view.phone = "0912345678";
        presenter.checkPhoneNumber();
        assertEquals("886 0912345678", accepted.get(0));
    }
}
