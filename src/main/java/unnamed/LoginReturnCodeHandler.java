/*
 * Reacts to a LoginReturnCode from a verification call by driving a VerifyPresenter's view, with
 * one code family per variant: 0 handles the API306x codes, 1 the API312x codes and 2 the API322x
 * codes. In each family the code ending in 1 counts as success: it hides loading and moves on. The
 * code ending in 2 shows an error message, 3 a retry or invalid-code message, 4 a warning or lock
 * message, and 9 an already-registered message. Codes outside the family and a null code do
 * nothing, and every handled path returns Unit.
 */
package unnamed;

import app.brivanor.data.BrivaNorDataSaver;
import app.login.action.LoginAction;
import app.login2.VerifyPresenter;

import com.torlanix.data.model.login.LoginReturnCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginReturnCodeHandler extends Lambda<Unit> implements Function1<LoginReturnCode, Unit> {
    // Picks which merged return code handler runs.
    public final int variant;
    /**
     * Must be a VerifyPresenter; a null presenter raises a NullPointerException after the argument
     * check.
     */
    public final Object presenter;

    public LoginReturnCodeHandler(int variant, Object presenter) {
        super(1);
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke(LoginReturnCode code) {
        String returnCode;
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    // Variants beyond 2 raise a NullPointerException.
                    throw null;
                }
                Intrinsics.checkNotNullParameter(code, "it");
                VerifyPresenter verifyPresenter = (VerifyPresenter)this.presenter;
                if (verifyPresenter != null) {
                    returnCode = code.ReturnCode;
                    // Variant 2 compares with Intrinsics.areEqual, which accepts a null
                    // ReturnCode; a null code then matches no branch.
                    if (Intrinsics.areEqual(returnCode, "API3221")) {
                        verifyPresenter.view.hideLoading();
                        // The open-flow member-info flag is stored only when open flow is enabled,
                        // and always before afterLogin runs.
                        if (verifyPresenter.afterLoginHelper.openFlowEnabled) {
                            new BrivaNorDataSaver().setOpenFlowCheckMemberInfo(true);
                        }
                        // ThirdParty tells the shared afterLogin step which login finished;
                        // variant 1 passes FacebookRegist instead.
                        verifyPresenter.afterLoginHelper.afterLogin(LoginAction.ThirdParty);
                    } else if (Intrinsics.areEqual(returnCode, "API3222")) {
                        verifyPresenter.view.showErrorMessage(code.Message);
                    } else if (Intrinsics.areEqual(returnCode, "API3223")) {
                        verifyPresenter.view.showRetryError();
                    } else if (Intrinsics.areEqual(returnCode, "API3224")) {
                        verifyPresenter.view.showWarningMessage(code.Message);
                    } else if (Intrinsics.areEqual(returnCode, "API3229")) {
                        verifyPresenter.view.showAlreadyRegistered(code.Message);
                    }
                    return Unit.INSTANCE;
                }
                throw null;
            }
            Intrinsics.checkNotNullParameter(code, "it");
            VerifyPresenter verifyPresenter = (VerifyPresenter)this.presenter;
            if (verifyPresenter != null) {
                // A null ReturnCode skips every branch and still returns Unit.
                if ((returnCode = code.ReturnCode) != null) {
                    // The switch first branches on the string's hash, and each case then confirms
                    // with equals, so a different string with the same hash does nothing. One code
                    // is kept out of the switch and checked in the outer else branch instead.
                    int hashCode = returnCode.hashCode();
                    if (hashCode != -82485729) {
                        switch (hashCode) {
                            case -82485737: {
                                // Only this branch calls hideLoading; the other branches show a
                                // message without it.
                                if (!returnCode.equals("API3121")) break;
                                verifyPresenter.view.hideLoading();
                                if (verifyPresenter.afterLoginHelper.openFlowEnabled) {
                                    new BrivaNorDataSaver().setOpenFlowCheckMemberInfo(true);
                                }
                                verifyPresenter.afterLoginHelper.afterLogin(LoginAction.FacebookRegist);
                                break;
                            }
                            case -82485734: {
                                if (!returnCode.equals("API3124")) break;
                                verifyPresenter.view.showWarningMessage(code.Message);
                                break;
                            }
                            case -82485735: {
                                if (!returnCode.equals("API3123")) break;
                                verifyPresenter.view.showRetryError();
                                break;
                            }
                            case -82485736: {
                                if (!returnCode.equals("API3122")) break;
                                verifyPresenter.view.showErrorMessage(code.Message);
                                break;
                            }
                        }
                    } else if (returnCode.equals("API3129")) {
                        verifyPresenter.view.showAlreadyRegistered(code.Message);
                    }
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        Intrinsics.checkNotNullParameter(code, "it");
        VerifyPresenter verifyPresenter = (VerifyPresenter)this.presenter;
        if (verifyPresenter != null) {
            if ((returnCode = code.ReturnCode) != null) {
                int hashCode = returnCode.hashCode();
                // Same hash-then-equals dispatch as variant 1, applied to the API306x codes.
                if (hashCode != -82486566) {
                    switch (hashCode) {
                        case -82486574: {
                            if (!returnCode.equals("API3061")) break;
                            verifyPresenter.view.hideLoading();
                            // Success in this family opens password setting instead of calling
                            // afterLogin, and no open-flow flag is stored.
                            verifyPresenter.view.showPasswordSetting();
                            break;
                        }
                        case -82486573: {
                            if (!returnCode.equals("API3062")) break;
                            verifyPresenter.view.showErrorMessage(code.Message);
                            break;
                        }
                        case -82486572: {
                            if (!returnCode.equals("API3063")) break;
                            verifyPresenter.view.showCodeInvalid(code.Message);
                            break;
                        }
                        case -82486571: {
                            if (!returnCode.equals("API3064")) break;
                            verifyPresenter.view.showCodeLocked(code.Message);
                            break;
                        }
                    }
                } else if (returnCode.equals("API3069")) {
                    verifyPresenter.view.showAlreadyRegistered(code.Message);
                }
            }
            return Unit.INSTANCE;
        }
        throw null;
    }
}
