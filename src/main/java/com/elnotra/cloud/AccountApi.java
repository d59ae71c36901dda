/*
 * Static facade for account tasks: email and phone verification, phone code requests, code checks,
 * password retrieval and change, and registration. Every method hands its work and its callback to
 * one shared UserClient, so results come back only through the callbacks. No state is kept here
 * besides that client.
 */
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

public class AccountApi {
    /**
     * Built once from the application context when the class is first used, and shared by every
     * method below.
     */
    private static UserClient client = new UserClient(IControlApplication.getAppContext());

    public static void verifyEmail(String email, EmailVerifiedCallback callback) {
        client.verifyEmail(email, callback);
    }

    public static void requestPhoneCode(String phone, PhoneCodeRequestedCallback callback) {
        client.requestPhoneCode(phone, callback);
    }

    public static void verifyPhone(String phone, PhoneVerifiedCallback callback) {
        client.verifyPhone(phone, callback);
    }

    public static void retrievePassword(String email, PasswordRetrievedCallback callback) {
        // The client's password retrieval takes a User rather than a string, so the email is
        // wrapped in a fresh User with only that field set.
        User user = new User();
        user.setEmail(email);
        client.retrievePassword(user, callback);
    }

    public static void verifyCode(String phone, String verifyCode, CodeVerifiedCallback callback) {
        client.verifyCode(phone, verifyCode, callback);
    }

    public static void changePhonePassword(String phone, String newPassword, PasswordChangedCallback callback) {
        client.changePhonePassword(phone, newPassword, callback);
    }

    public static void registerByPhone(String phone, String name, String password,
                                   RegisteredCallback callback) {
        // Phone registration and email registration share one register call; each passes null for
        // the identifier it lacks, so only one of phone or email is set.
        client.register(phone, null, name, password, callback);
    }

    public static void registerByEmail(String email, String name, String password,
                                      RegisteredCallback callback) {
        client.register(null, email, name, password, callback);
    }
}
