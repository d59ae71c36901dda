package com.ixtetro.scale.user.newuser;

import java.util.Date;

/**
 * This interface must be implemented by activities that contain the
 * new-user fragments to allow the values entered in those fragments
 * to be communicated to the activity.
 */
public interface UserInfoListener {
    void setName(String name);

    void setPortrait(String portrait);

    void setBirthday(Date date);

    void setSex(int sex);

    void setHeight(int height);

    /**
     * The last value of the flow; the activity passes it on to be saved.
     */
    void setWeight(double weight);
}
