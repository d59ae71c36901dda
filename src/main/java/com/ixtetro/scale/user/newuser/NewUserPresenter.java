/*
 * Declares the inputs of the new-member flow: reading the starting intent, setting each field of
 * the member, and saving the weight.
 */
package com.ixtetro.scale.user.newuser;

import android.content.Intent;

import java.util.Date;

public interface NewUserPresenter {
    void readIntent(Intent intent);

    void setBirthday(Date date);

    void setHeight(int height);

    void setName(String name);

    void setPortrait(String portrait);

    void setSex(int sex);

    void saveWeight(double weight);
}
