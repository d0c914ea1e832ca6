package app.core.module.login.facebook;

/**
 * A Facebook member's registration: the Facebook token, and the country and mobile number the
 * member entered.
 */
public class FacebookRegisterData {
    public final String token;
    public int countryId;
    public String cellPhone;

    public FacebookRegisterData(String token) {
        this.token = token;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCellPhone() {
        return cellPhone;
    }
}
