package com.elnotra.cloud;

import com.elnotra.app.IControlApplication;
import com.ixtetro.client.UserClient;
import com.ixtetro.callback.PasswordRetrievedCallback;
import com.ixtetro.callback.PhoneCodeRequestedCallback;
import com.ixtetro.callback.PhoneVerifiedCallback;
import com.ixtetro.callback.CodeVerifiedCallback;
import com.ixtetro.callback.PasswordChangedCallback;
import com.ixtetro.callback.RegisteredCallback;
import com.ixtetro.callback.EmailVerifiedCallback;
import com.ixtetro.remote.entity.User;

/**
 * Static wrappers over one shared UserClient. Each method forwards its arguments and callback
 * unchanged, so results arrive only through the callback.
 */
public class AccountApi {
    /**
     * This is created when the class is first loaded, so the application context must already be
     * available by then.
     */
    private static UserClient client = new UserClient(IControlApplication.getAppContext());

    public static void submitToAccount(String account, EmailVerifiedCallback emailVerifyCallback) {
        client.verifyEmail(account, emailVerifyCallback);
    }

    public static void submitByCode(String phone, PhoneCodeRequestedCallback phoneVerifyCallback) {
        client.requestPhoneCode(phone, phoneVerifyCallback);
    }

    public static void submitByToken(String token, PhoneVerifiedCallback tokenVerifyCallback) {
        client.verifyPhone(token, tokenVerifyCallback);
    }

    public static void sendEmailCode(String email, PasswordRetrievedCallback sendEmailCodeCallback) {
        User user = new User();
        user.setEmail(email);
        // The request carries a User whose only field set is the email.
        client.retrievePassword(user, sendEmailCodeCallback);
    }

    public static void submitWithPassword(String email, String emailCode, CodeVerifiedCallback resetPasswordCallback) {
        client.verifyCode(email, emailCode, resetPasswordCallback);
    }

    public static void submitWithExtra(String extra, String phone, PasswordChangedCallback submitOkCallback) {
        client.changePhonePassword(extra, phone, submitOkCallback);
    }

    public static void queryRemote(String phone, String name, String password,
                                   RegisteredCallback registerCallback) {
        // Registers by phone, passing null for the email.
        client.register(phone, null, name, password, registerCallback);
    }

    public static void queryRemoteAlt(String email, String name, String password,
                                      RegisteredCallback registerCallback) {
        // Registers by email, passing null for the phone.
        client.register(null, email, name, password, registerCallback);
    }
}
