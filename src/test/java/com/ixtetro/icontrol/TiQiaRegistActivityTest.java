package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TiQiaRegistActivityTest {

    @Test
    public void signUpTakesAnEmailOrAPhoneNumber() {
        TiQiaRegistActivity signUp = new TiQiaRegistActivity();
        assertEquals(AccountType.Email, signUp.detectAccountType("a.b@example.com"));
        assertEquals(AccountType.Phone, signUp.detectAccountType("13800138000"));
        assertEquals(AccountType.None, signUp.detectAccountType("1380013800"));
        assertEquals(AccountType.None, signUp.detectAccountType(""));
        assertEquals(AccountType.None, signUp.detectAccountType(null));
    }

    @Test
    public void emailOnlySignUpRefusesPhoneNumbers() {
        TiQiaRegistActivity signUp = new TiQiaRegistOnlyEmailActivity();
        assertEquals(AccountType.Email, signUp.detectAccountType("a.b@example.com"));
        assertEquals(AccountType.None, signUp.detectAccountType("13800138000"));
    }
}
