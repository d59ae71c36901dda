/*
 * Stand-in for the account server (not here): the paths under /tqir/tjtt/user/ that UserClient
 * calls. Users are kept in the table "user" (id, phone, email, name, password, token, loginToken,
 * push tokens); the codes it would text (table "phoneCode") are printed to the server's log.
 * Errcodes as the client's callbacks read them: 10104 the phone or e-mail is taken, 10201 no such
 * user, 10202 wrong password.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class UserArea implements Area {
    private final Store store;

    public UserArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) {
        JSONObject sent = request.json();
        // the app sends the field it doesn't use as "" (the log-in dialogs) or leaves it out
        String phone = "".equals(sent.getString("phone")) ? null : sent.getString("phone");
        String email = "".equals(sent.getString("email")) ? null : sent.getString("email");
        JSONObject user = phone != null ? store.first("user", "phone", phone)
                : email != null ? store.first("user", "email", email)
                : store.first("user", "id", sent.get("user_id"));
        switch (path) {
            case "email_verify":
            case "phone_verify":
                return LocalServer.error(user == null ? 10000 : 10104);
            case "phoneCode":
                String code = String.format("%04d", (int) (Math.random() * 10000));
                store.table("phoneCode").removeAll(store.find("phoneCode", "phone", phone));
                JSONObject texted = new JSONObject();
                texted.put("phone", phone);
                texted.put("code", code);
                store.table("phoneCode").add(texted);
                LocalServer.log("text to " + phone + ": your code is " + code);
                return LocalServer.ok(null);
            case "verifyCode":
                JSONObject last = store.first("phoneCode", "phone", phone);
                return LocalServer.error(last != null && last.getString("code").equals(sent.getString("code")) ? 10000 : 10003);
            case "register":
                if (user != null) {
                    return LocalServer.error(10104);
                }
                user = new JSONObject();
                // ids begin with 2, the friend QR type: a user's friend code is their id
                user.put("id", Long.parseLong("2" + store.nextId()));
                user.put("phone", phone);
                user.put("email", email);
                user.put("name", sent.getString("name"));
                user.put("password", sent.getString("password"));
                user.put("token", UUID.randomUUID().toString().replace("-", ""));
                store.table("user").add(user);
                return LocalServer.ok(account(user));
            case "loginv2":
                if (user == null) {
                    return LocalServer.error(10201);
                }
                if (!user.getString("password").equals(sent.getString("password"))) {
                    return LocalServer.error(10202);
                }
                user.put("loginToken", UUID.randomUUID().toString());
                return LocalServer.ok(account(user));
            case "reset_login":
                user = store.first("user", "loginToken", sent.getString("login_token"));
                if (user == null) {
                    return LocalServer.error(10201);
                }
                user.put("loginToken", UUID.randomUUID().toString());
                JSONObject token = new JSONObject();
                token.put("login_token", user.getString("loginToken"));
                return LocalServer.ok(token);
            case "reset_name":
                if (user == null) {
                    return LocalServer.error(10201);
                }
                user.put("name", sent.getString("name"));
                return LocalServer.ok(account(user));
            case "edit":
                if (user == null) {
                    return LocalServer.error(10201);
                }
                if (!user.getString("password").equals(sent.getString("old_psw"))) {
                    return LocalServer.error(10202);
                }
                user.put("password", sent.getString("new_psw"));
                return LocalServer.ok(null);
            case "phone_change_psw":
                if (user == null) {
                    return LocalServer.error(10201);
                }
                user.put("password", sent.getString("new_psw"));
                return LocalServer.ok(null);
            case "retrievePw":
                if (user == null) {
                    return LocalServer.error(10201);
                }
                LocalServer.log("mail to " + email + ": your password is " + user.getString("password"));
                return LocalServer.ok(null);
            case "setPushToken":
                if (user == null) {
                    return LocalServer.error(10201);
                }
                user.put("push_token", sent.getString("push_token"));
                user.put("xm_token", sent.getString("xm_token"));
                user.put("hw_token", sent.getString("hw_token"));
                return LocalServer.ok(null);
            default:
                return null;
        }
    }

    /** The user as the client reads it: all but the password. */
    static JSONObject account(JSONObject user) {
        JSONObject account = new JSONObject(new java.util.LinkedHashMap<String, Object>(user));
        account.remove("password");
        return account;
    }
}
