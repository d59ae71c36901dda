/*
 * Edits one family member parsed from a JSON string, staging changes until saveUser. Each setter
 * shows its value on the view at once and records it in a field; saveUser copies every staged
 * value that differs from its unset marker (null or -1) onto the member and saves it. A portrait
 * path arrives through onEventMainThread with a flag for whether it was cropped, which decides
 * whether saveUser uploads a scaled copy first. The show methods only hand the stored member to
 * the view. The view is finished only when a save or delete callback reports 10000.
 */
package com.ixtetro.scale.user.info;

import android.graphics.Bitmap;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.ixtetro.callback.ImageUploadedCallback;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.net.request.DeleteMemberCallback;
import com.ixtetro.net.request.ScaleUserSaveCallback;
import com.ixtetro.scale.member.FamilyMemberManager;
import com.ixtetro.util.ImageUploader;

import java.io.File;
import java.util.Date;

public class UserInfoPresenterImpl implements UserInfoPresenter {
    /**
     * Parsed once in the constructor; staged edits reach it only in saveUser, so until then it
     * holds the loaded values.
     */
    FamilyMember userInfo;
    UserInfoView view;

    /**
     * null means no new portrait was picked.
     */
    String portraitPath = null;
    boolean portraitCropped = false;
    Date birthday;
    String userName = null;
    /**
     * -1 marks height and sex as unchanged, so a staged value of -1 is ignored by saveUser.
     */
    int height = -1;
    int sex = -1;

    public UserInfoPresenterImpl(UserInfoView view, String userInfo) {
        this.view = view;
        this.userInfo = JSON.parseObject(userInfo, FamilyMember.class);
        // The view is filled from inside the constructor, so it must accept calls before the
        // presenter is even assigned.
        this.view.fillUserInfo(this.userInfo);
    }

    @Override
    public void showSexPicker() {
        view.showSexSaved(userInfo);
    }

    @Override
    public void showBirthPicker() {
        view.showBornSaved(userInfo);
    }

    @Override
    public void showNameEditor() {
        view.showNameSaved(userInfo);
    }

    @Override
    public void showHeightPicker() {
        view.showHeightSaved(userInfo);
    }

    @Override
    public void showPortraitPicker() {
        view.showPortraitSaved(userInfo);
    }

    @Override
    public void showDeleteConfirm() {
        view.showSaveResult(userInfo, 0);
    }

    @Override
    public void deleteUser() {
        // Only retCode 10000 finishes the screen; any other code leaves it open with nothing
        // shown.
        FamilyMemberManager.getInstance().deleteFamilyMember(userInfo.getId(), new DeleteMemberCallback() {
            @Override
            public void onResult(int retCode) {
                if (retCode == 10000) {
                    view.finishWithSuccess();
                }
            }
        });
    }

    @Override
    public void saveUser() {
        // Only staged fields overwrite the member; for example, after just setSex(1) a save
        // changes sex and keeps the loaded name, height and birthday.
        if (userName != null) {
            userInfo.setName(userName);
        }
        if (sex != -1) {
            userInfo.setSex(sex);
        }
        if (height != -1) {
            userInfo.setStature(height);
        }
        if (birthday != null) {
            userInfo.setBirthday(birthday);
        }

        // An uncropped pick goes through upload first; a cropped pick, or no pick, is saved
        // directly.
        if (portraitPath != null && !portraitCropped) {
            // Scale the picked image down, upload it, then save the member with the uploaded name
            String portraitFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tmp.jpg";
            // Scaled with 720 and 960 as bounds, then written as JPEG to tmp.jpg at the external
            // storage root.
            Bitmap bm = BitmapHelper.loadScaledBitmap(portraitPath, 720, 960);
            BitmapHelper.saveBitmap(bm, portraitFile, Bitmap.CompressFormat.JPEG);
            // Only result code 0 leads to a save; on any other code nothing happens and the screen stays
            // open.
            ImageUploader.uploadFile(portraitFile, "icontrol/", IControlApplication.getAppContext(), new ImageUploadedCallback() {
                @Override
                public void onUploaded(int resultCode, String url) {
                    if (resultCode == 0) {
                        // The save runs inside the upload callback, so the member is saved with
                        // the uploaded url, never with the local path.
                        userInfo.setPortrait(url);
                        FamilyMemberManager.getInstance().saveFamilyMember(userInfo, new ScaleUserSaveCallback() {
                            @Override
                            public void onAddUserResult(int value, long start) {
                                if (value == 10000) {
                                    view.finishWithSuccess();
                                    // deleteOnExit only schedules removal for when the JVM exits,
                                    // and only after a successful save.
                                    new File(portraitFile).deleteOnExit();
                                }
                            }
                        });
                    }

                }
            });
        } else {
            // A cropped path is stored on the member as-is, without upload.
            if (portraitPath != null) {
                userInfo.setPortrait(portraitPath);
            }
            FamilyMemberManager.getInstance().saveFamilyMember(userInfo, new ScaleUserSaveCallback() {

                @Override
                public void onAddUserResult(int ret, long id) {
                    if (ret == 10000) {
                        view.finishWithSuccess();
                    }
                }
            });
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            // portraitPath is assigned before the check, so a null or empty object still replaces
            // an earlier pick while the view and cropped flag stay as they were.
            case 31143:
                portraitPath = (String) event.getObject();
                if (portraitPath != null && !portraitPath.isEmpty()) {
                    portraitCropped = false;
                    view.showPortrait(portraitPath, false);
                }
                break;
            case 31144:
                portraitPath = (String) event.getObject();
                if (portraitPath != null && !portraitPath.isEmpty()) {
                    // Marks the path as cropped so saveUser skips the upload and stores the path
                    // directly.
                    portraitCropped = true;
                    view.showPortrait(portraitPath, true);
                }
                break;
        }
    }

    @Override
    public void setBirthday(Date birthday) {
        // Setters only display and stage the value; nothing is sent until saveUser.
        view.showBirthday(birthday);
        this.birthday = birthday;
    }

    @Override
    public void setHeight(int height) {
        view.showHeight(height);
        this.height = height;
    }

    @Override
    public void setSex(int sex) {
        view.showSex(sex);
        this.sex = sex;
    }

    @Override
    public void setName(String name) {
        view.showName(name);
        this.userName = name;
    }
}
