package app.cms.config;

/** Whether members may sign in with a token from a third party, and the API that checks it. */
public class LoginWithTokenSettings {
    public boolean loginWithTokenEnabled;
    public String loginWithTokenApiUrl;
}
