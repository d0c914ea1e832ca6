package app.login.validation;

/**
 * The member password rule checked before a password is set: 6 to 20 characters (the input
 * field's limit), holding at least one letter and one digit.
 */
public final class PasswordValidator {

    private PasswordValidator() {
    }

    public static boolean isValid(String password) {
        return password != null
                && password.length() >= 6
                && password.length() <= 20
                && password.matches(".*[A-Za-z].*")
                && password.matches(".*[0-9].*");
    }
}
