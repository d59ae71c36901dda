/*
 * Restricts sign-up to e-mail accounts by narrowing the parent's account type detection.
 */
package com.ixtetro.icontrol;

/**
 * Sign-up that takes e-mail accounts only (the plug and hub login pages open it for their e-mail
 * login); a phone number counts as an illegal account. Like sign-up, it answers 1011 once the new
 * account is logged in.
 */
public class TiQiaRegistOnlyEmailActivity extends TiQiaRegistActivity {

    @Override
    public AccountType detectAccountType(String account) {
        // The parent decides the type; any result other than Email becomes None.
        AccountType type = super.detectAccountType(account);
        return type == AccountType.Email ? type : AccountType.None;
    }
}
