/*
 * Last DIY step: initViews fills a form (brand, serial, producer, appliance type, note) from the
 * pending remote held by RemoteStateManager. The finish handler runs checkInfos, which validates
 * the form and snapshots brand, model and type through makeMachine, then asks for confirmation and
 * calls finishDiy. finishDiy writes the form into that same remote object, saves it as new, in
 * place, or as a copy with renumbered keys, binds it to the scene named by the intent and opens
 * the next screen. The brand choice lives in selectedBrand; an id of -1 means a typed name.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db2.RemoteDbHelper;
import com.elnotra.dev.DeviceManager;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.TipPreferences;
import com.elnotra.util.VariableManager;
import com.elnotra.view.BrandAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.User;
import com.ixtetro.remote.sync.RemoteEventTracker;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.layout_diy_step_four)
public class DiyStepFourActivity extends IControlBaseActivity {

    /**
     * Set from an intent JSON extra, the stored remote, the database or the picker result. With id
     * -1 the name is typed into brandAutoText, and getEditBrand then replaces this field with a
     * brand built from that text.
     */
    private Brand selectedBrand;

    private AutoCompleteTextView brandAutoText;

    private TextView brandText;

    private Button finishButton;

    private TextView txtview_title;

    /**
     * brand, model and machineType are a snapshot taken by makeMachine inside checkInfos.
     * isInfoChanged compares them with diyRemote, so they are stale until checkInfos has passed.
     */
    Brand brand;
    private String model;
    private Integer machineType;

    /**
     * Pending remote from RemoteStateManager, edited in place. It stays null when no pending
     * remote exists, and in that case the form is never wired up.
     */
    Remote diyRemote;

    EditText producerEdit;

    EditText serialNumberEdit;

    EditText machineTypeEdit;

    EditText noteEdit;
    private TextView diyInfosText;

    /**
     * When true, brand and model are fixed by the caller and locked. When a scene is found,
     * finishDiy then sends an event and closes instead of opening the remote screen.
     */
    private boolean diyRemoteForCommit;

    /**
     * Set in initViews when the pending remote already has both a model and a brand.
     */
    boolean isUpdate = false; // 是否修改原有的DIY

    private BrandAdapter brandListView;


    /**
     * Runs the checks in a fixed order and stops at the first failure, which shows a notice dialog
     * and returns false. It returns true only when every check passes and, for a new DIY, no
     * matching remote exists. Passing also runs makeMachine.
     */
    final boolean checkInfos(){

        boolean ret = false;
        Brand brand = getEditBrand();
        Logger.w("DIY_FOUR","checkInfos.........editBrand="+brand);
        Editable serial = serialNumberEdit.getText();
        String remark = noteEdit.getText().toString().trim().replace("'","");
        if (brand != null) {
            Logger.d("DIY_FOUR","品牌信息是否为空 -> "+((brand.getBrand_cn() == null || brand.getBrand_cn().equals("")) && (brand.getBrand_tw() == null || brand.getBrand_tw().equals("")) && (brand.getBrand_en() == null || brand.getBrand_en().equals("")) && (brand.getBrand_other() == null || brand.getBrand_other().equals(""))));
        }
        // The brand counts as missing when getEditBrand gives null, for example a typed brand with
        // empty text, or when all four localized names are null or empty.
        if (brand == null || ((brand.getBrand_cn() == null || brand.getBrand_cn().equals("")) && (brand.getBrand_tw() == null || brand.getBrand_tw().equals("")) && (brand.getBrand_en() == null || brand.getBrand_en().equals("")) && (brand.getBrand_other() == null || brand.getBrand_other().equals("")))) {
            createNoticeDialogById(R.string.DiyStepFourActivity_havnt_input_machine_brand).show();
        } else if (serial == null || serial.toString().trim().replace("'","").equals("")) {
            // The serial is trimmed and then stripped of apostrophes, so a serial made only of
            // apostrophes, such as "''", is rejected here.
            createNoticeDialogById(R.string.DiyStepFourActivity_havnt_input_machine_serialnumber).show();
        } else if (!serial.toString().matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
            createNoticeDialogById(R.string.DiyStepFourActivity_machine_serialnumber_input_error).show();
        } else if (((brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) && !brand.getBrand_cn().matches("[^\\^\"^'^|^@^&^!^%^?]+")) ||
                ((brand.getBrand_tw() != null && !brand.getBrand_tw().equals("")) && !brand.getBrand_tw().matches("[^\\^\"^'^|^@^&^!^%^?]+")) ||
                ((brand.getBrand_en() != null && !brand.getBrand_en().equals("")) && !brand.getBrand_en().matches("[^\\^\"^'^|^@^&^!^%^?]+")) ||
                ((brand.getBrand_other() != null && !brand.getBrand_other().equals("")) && !brand.getBrand_other().matches("[^\\^\"^'^|^@^&^!^%^?]+")))
            createNoticeDialogById(R.string.DiyStepFourActivity_machine_name_error).show();
        else if (!isBrandNameLengthOk(brand)) {
            createNoticeDialogById(R.string.DiyStepFourActivity_machine_name_too_long).show();
        } else if (!isSerialNumberLengthOk(serial.toString().trim().replace("'",""))) {
            // Width is measured on the trimmed serial without apostrophes.
            CustomDialog tiqiaadialog = createNoticeDialogById(R.string.DiyStepFourActivity_machine_serialnumber_too_long);
            Logger.d("DIY_FOUR","machineSerianNumberMsg........tiqiaadialog="+tiqiaadialog);
            tiqiaadialog.show();
        }else if (remark.length() >= 200) {
            createNoticeDialogById(R.string.DiyStepFourActivity_machine_note_too_long).show();
        } else {
            // For the free-form type -1 the typed type must have 1 to 20 characters, counted
            // before trimming, and meet the character rule. These failures return before
            // makeMachine runs.
            if (diyRemote.getType() == -1) {
                String machineTypeRemark = machineTypeEdit.getText().toString();
                if (machineTypeRemark.equals("") || machineTypeRemark.length() > 20) {
                    createNoticeDialogById(R.string.DiyStepFourActivity_other_machine_type).show();
                    return ret ;
                } else if (!machineTypeRemark.matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
                    createNoticeDialogById(R.string.DiyStepFourActivity_other_machine_type_input_error).show();
                    return ret ;
                }
            }
            makeMachine();
            Logger.w("DIY_FOUR", "checkInfos...........isUpdate="+isUpdate);
            // Only new DIYs are checked for duplicates. machineType still holds the type as it was
            // before makeMachine normalized it.
            if (!isUpdate && dataManager.matchBrandRemote(brand, machineType, serial.toString(), machineTypeEdit.getText().toString())) {
                createNoticeDialogById(R.string.DiyStepFourActivity_diy_exist_ctr).show();
            } else {
                ret = true;
            }
        }


        return ret;
    }

    /**
     * Returns true when the snapshot differs from diyRemote's stored type, brand (by Brand.equals)
     * or model. It needs checkInfos to have run first, because only makeMachine sets brand, model
     * and machineType.
     */
    final boolean isInfoChanged() {
        boolean ret = false;

        if (machineType.intValue() != diyRemote.getType() || !brand.equals(diyRemote.getBrand())
                || !model.equals(diyRemote.getModel())
                ) {
            ret = true;
        }
        return ret;
    }


    /**
     * Fills the snapshot: the type from diyRemote, the model from the trimmed serial without
     * apostrophes, and the brand from getEditBrand.
     */
    private void makeMachine(){
        machineType = diyRemote.getType();
        model = serialNumberEdit.getText().toString().trim().replace("'","");

        brand = getEditBrand();

        // For type -1, the remote's type becomes RemoteDbHelper.normalizeApplianceType(-1) and -1
        // is kept as its sub-type. The typed name, trimmed and without apostrophes, becomes its
        // type name.
        if (machineType.intValue() == -1) {

            diyRemote.setType(RemoteDbHelper.normalizeApplianceType(machineType));
            diyRemote.setSub_type(machineType);
            diyRemote.setType_name(machineTypeEdit.getText().toString().trim().replace("'",""));

            Logger.d("DIY_FOUR","makeMachine..#################################################.......editMachine.remarks="+diyRemote.getType_name());
        }
    }

    /**
     * Returns null when no brand is chosen. A chosen brand with id -1 stands for a typed name. If
     * the auto-complete text, trimmed and without apostrophes, is non-empty, a brand is built from
     * it with the remote's type and stored back into selectedBrand; an empty text gives null.
     */
    private  Brand getEditBrand() {

        Brand b = null;
        Logger.d("DIY_FOUR","getEditBrand.........");
        if (selectedBrand != null) {
            Logger.d("DIY_FOUR","getEditBrand..........mSelectedBrand = " + selectedBrand);
            if (selectedBrand.getId() == -1l ) {

                if (brandAutoText.getText() != null && !brandAutoText.getText().toString().trim().replace("'","").equals("")) {
                    selectedBrand = BrandUtils.createBrand(brandAutoText.getText().toString().trim().replace("'",""), diyRemote.getType());
                }
                else
                    return b;
            }
            Logger.d("DIY_FOUR","getEditBrand..#################################################.......brand="+selectedBrand);

            b = selectedBrand;
        }
        return b;
    }

    /**
     * Brands whose id is not -1 pass unchecked. Typed brands pass only when each of the four names
     * has a getTextWidth of at most 50; null names count as 0.
     */
    private boolean isBrandNameLengthOk(Brand brand) {

        if (brand.getId() != -1) {
            return true;
        }

        if (getTextWidth(brand.getBrand_cn()) <= 50 && getTextWidth(brand.getBrand_tw()) <= 50
                && getTextWidth(brand.getBrand_en()) <= 50 && getTextWidth(brand.getBrand_other()) <= 50) {
            return true;
        }

        return false;
    }

    /**
     * 50 ASCII digits pass, and so do 25 other characters, while 26 other characters give a width
     * of 52 and fail.
     */
    private boolean isSerialNumberLengthOk(String snumber) {
        if (getTextWidth(snumber) <= 50) {
            return true;
        }
        return false;
    }

    // ASCII letters and digits count as 1, every other character as 2
    private int getTextWidth(String str) {
        // Null or empty input gives 0. Example: "TV 中" gives 1 + 1 + 2 (the space) + 2 = 6.
        int totalLen = 0;
        if (str != null && !str.equals("")) {
            for (int i = 0; i < str.length(); i ++) {
                final String easyChar = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                String curChar = str.substring(i, i + 1);
                if (easyChar.contains(curChar)) {
                    totalLen = totalLen + 1;
                } else {
                    totalLen = totalLen + 2;
                }
            }
        }
        return totalLen;
    }

    /**
     * Builds the dialog without showing it: the notice title, the message and one OK button
     * handled by DiyStepFourActivity$1. Callers call show() themselves.
     */
    private CustomDialog createNoticeDialog(String message) {
        SheetDialogBuilder builder = new SheetDialogBuilder(
                this);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.public_ok,	new DiyStepFourActivity$1(this));
        CustomDialog dialog = builder.create();
        return dialog;
    }

    /**
     * infoChanged and needRecover matter only when isUpdate is true. Unchanged info, or
     * needRecover, saves over the existing remote; otherwise the remote is saved as a copy with
     * new key ids. It expects checkInfos to have passed, because getEditBrand().getId() is read
     * without a null check.
     */
    final void finishDiy(final boolean infoChanged, final boolean needRecover){

        Logger.e("DIY_FOUR", "finishDiy........DIY结束。。回收图片@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

        if(deviceConfig!=null){
            deviceConfig.recycleBitmaps();
        }

        User user = VariableManager.getInstance().getCurrentUser();
        if (user == null) {
            user = User.getEmptyUser();
        }
        // Without a matching scene the remote goes to AddSceneActivity below instead of being
        // bound to a scene.
        int scene_id = getIntent().getIntExtra("intent_params_scene_id", -1);

        Room scene = RemoteStateManager.getInstance().getSceneById(scene_id);

        diyRemote.setDpi(ScreenUtil.getInstance(getApplicationContext()).getDpi());
        diyRemote.setUploaded(false);
        diyRemote.setModel(serialNumberEdit.getText().toString().trim().replace("'",""));
        if (diyRemote.getType() == -1) {
            diyRemote.setRemarks(machineTypeEdit.getText().toString().trim().replace("'",""));
        } else {
            diyRemote.setRemarks(noteEdit.getText().toString().trim().replace("'",""));
        }
        diyRemote.setBrand(getEditBrand());
        diyRemote.setBrand_id(getEditBrand().getId());



        Logger.e("DIY_FOUR", "##########################################  isUpdate="+isUpdate+",infoChanged="+infoChanged+",needRecover="+needRecover);
        // For a new DIY, the current user becomes author, or the empty user when nobody is signed
        // in. The language is the system default, and a funnel event is tracked.
        if (!isUpdate) {
            diyRemote.setAuthor_id(user.getId());
            diyRemote.setAuthor(user);

            Logger.e("DIY_FOUR", "finishDiy.........isUpdate="+isUpdate+",新增！！！！");
            diyRemote.setLang(Language.getSystemDefault().value());

            dataManager.saveDiy(diyRemote , false ,scene);

            AnalyticsEvents.trackFunnelDiyOk(getApplicationContext());
        } else {
            if (!infoChanged) {
                dataManager.saveDiy(diyRemote, true, scene);
            } else if (needRecover) {
                dataManager.saveDiy(diyRemote, true, scene);
            } else {
                // saved as a new remote: every key gets a fresh id
                diyRemote.setDownload_count(0);
                // Each key gets an id from LocalIrDb.nextId, and its infrared codes and positions
                // are pointed at that id so they stay attached to the renumbered key.
                List<RemoteKey> remoteKeys = diyRemote.getKeys();
                for (RemoteKey remoteKey : remoteKeys) {
                    long kid = LocalIrDb.nextId();

                    remoteKey.setId(kid);

                    for (Infrared infrared : remoteKey.getInfrareds()) {
                        infrared.setKey_id(kid);
                    }

                    for (KeyPosition keyPosition : remoteKey.getPositions()) {
                        keyPosition.setKey_id(kid);
                    }

                }
                dataManager.saveDiy(diyRemote, false, scene);
            }
        }


        // Whatever path came before, the remote is also saved as a regular remote, refreshed in
        // RemoteStateManager and RemoteDbHelper, and made the displayed remote of the displayed
        // scene.
        dataManager.saveRemote(diyRemote);

        // 刷新缓存中的本地遥控器
        RemoteStateManager.getInstance().refreshEditedRemote(diyRemote);
        RemoteDbHelper remoteDbHelper = new RemoteDbHelper();
        remoteDbHelper.refreshRemote(diyRemote);

        TipPreferences.disableIrTip(diyRemote.getId());

        // 将遥控器设置为显示的遥控器。
        app.saveRoomId(IControlApplication.getInstance().getDisplayedSceneId(), diyRemote.getId());
        IControlApplication.getInstance().saveDisplayedRemoteType(0);

        Logger.d("DIY_FOUR", "finishDiy........DIY结束............跳转到遥控器页面或添加场景页面.........scene_id = "+scene_id+",scene = "+scene);
        // The remote is bound only when the scene's list does not already hold its id. Event 2 is
        // tracked for a new binding and 1 for an existing one.
        if (scene != null) {
            boolean changeRoom = true;
            List<Remote> remotes = scene.getRemotes();
            for (Remote r : remotes) {

                if (r.getId().equals(diyRemote.getId())) {
                    changeRoom = false;
                    break;
                }
            }

            if (changeRoom) {
                dataManager.bindRemoteToScene(scene, diyRemote);

                RemoteEventTracker.INSTANCE.track(2);
            } else {
                RemoteEventTracker.INSTANCE.track(1);
            }

            // In the normal flow, BaseRemoteActivity opens with FLAG_ACTIVITY_CLEAR_TOP after
            // device mode 3 is set. In the commit flow, event 301 carries the remote and this
            // screen closes.
            if (!diyRemoteForCommit) {

                Intent intent = new Intent(this, BaseRemoteActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DeviceManager.getInstance().setMode(3);
                startActivity(intent);
            } else {

                Event event = new Event();
                event.setId(301);
                event.setObject(diyRemote);
                event.send();
                finish();
            }


        } else {
            Logger.d("DIY_FOUR", "finishDiy...........go to create a new sceneView ...");
            Intent intent = new Intent(this, AddSceneActivity.class);
            intent.putExtra("intent_params_selected_remote_id", diyRemote.getId());

            RemoteStateManager.getInstance().setPreviousRemote(diyRemote);

            startActivity(intent);

        }

        // Cleanup comes after every save and navigation step has used diyRemote: the finish
        // broadcast, then the pending remote and the app's remote map are cleared.
        broadcastDiyFinished();
        RemoteStateManager.getInstance().setPendingRemote(null);
        app.setRemoteMap(null);
    }

    private CustomDialog createNoticeDialogById(int message_id) {
        return createNoticeDialog(getString(message_id));
    }

    @Click
    void onCancelClicked(){
        // Cancel returns RESULT_CANCELED to the caller and closes without saving.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void initViews() {
        StatusBarHelper.apply(this);
        Intent intent = getIntent();
        diyRemoteForCommit = intent.getBooleanExtra("intent_params_diy_remote_for_commit", false);


        // BrandId and Model are used only in the commit-flow block at the end.
        long brandId = intent.getLongExtra("BrandId", 0);
        String Model = intent.getStringExtra("Model");
        // Without a pending remote only a toast is shown; no view is found and no finish listener
        // is set.
        if (RemoteStateManager.getInstance().getPendingRemote() == null) {
            Toast.makeText(DiyStepFourActivity.this, R.string.DiyStepFourActivity_diyctr_is_null, Toast.LENGTH_LONG).show();
        } else {
            User user = VariableManager.getInstance().getCurrentUser();
            if (user == null) {
                user = User.getEmptyUser();
            }

            diyRemote = RemoteStateManager.getInstance().getPendingRemote();

            Logger.w("DIY_FOUR", "initWidget..............diyRemote.keys.size = "+diyRemote.getKeys().size());

            machineType = diyRemote.getType();
            if (diyRemote.getModel() != null && diyRemote.getBrand() != null) {
                isUpdate = true;
            }

            diyInfosText = (TextView) this.findViewById(R.id.txtView_diy_step_four_diyInfos);
            Logger.e("DIY_FOUR", "txtView_diy_step_four_diyInfos=null?" + (diyInfosText == null));
            diyInfosText.setText(String.format(getString(R.string.DiyStepTFActivity_finish_notice), diyRemote.getKeys().size()));

            producerEdit = (EditText) this.findViewById(R.id.edittext_diy_step_four_ctr_producer);
            // A new DIY takes the current user's id as author and shows that user's name as
            // producer. An update shows the stored author's name, or a fixed fallback text.
            if (!isUpdate) {
                diyRemote.setAuthor_id(user.getId());

                producerEdit.setText(user.getName());
            } else {
                producerEdit.setText(diyRemote.getAuthor() == null ? "ixtetro.com" : diyRemote.getAuthor().getName());
            }


            brandText = (TextView) this.findViewById(R.id.spinner_diy_step_four_machine_brand);
            brandAutoText = (AutoCompleteTextView) this.findViewById(R.id.autotxtview_diy_step_four_machine_brand);

            txtview_title = (TextView) this.findViewById(R.id.txtview_title);
            txtview_title.setText(R.string.layout_textView_diy_tag);

            // A non-zero pending index lets the brand arrive as JSON in intent_params_brand_json.
            // A brand with id 0 or -1 is ignored.
            if (VariableManager.getInstance().getPendingIndex() != 0) {
                Logger.w("DIY_FOUR", "initWidget..............appTCL触发启动模式");
                String brand_json = getIntent().getStringExtra("intent_params_brand_json");
                Logger.d("DIY_FOUR","initWidget..............brand_json = "+brand_json);
                if(brand_json != null){
                    Brand brand = JSON.parseObject(brand_json,Brand.class);
                    if (brand != null && brand.getId() != 0 && brand.getId() != -1)
                        selectedBrand = brand;
                }
            } else {
                Logger.i("DIY_FOUR", "initWidget..............app正常模式");
            }

            // Otherwise the stored remote's brand is used; with no brand at all, the label shows a
            // fixed prompt.
            if (selectedBrand == null && diyRemote.getBrand() != null) {
                selectedBrand = diyRemote.getBrand();
            }
            if (selectedBrand != null) {
                brandText.setText(BrandUtils.getBrandName(selectedBrand, Language.getSystemDefault()));
            } else {
                brandText.setText("点击选择品牌");
            }

            brandText.setOnClickListener(new DiyStepFourActivity$2(this));

            serialNumberEdit = (EditText) this.findViewById(R.id.edittext_diy_step_four_machine_serial_number);

            machineTypeEdit = (EditText) this.findViewById(R.id.edittext_diy_step_four_machine_type);

            // The type field stays editable only for the free-form type -1; for other types it is
            // locked and shows the type's name.
            if (diyRemote != null && diyRemote.getType() == -1) {

            } else {
                machineTypeEdit.setEnabled(false);
                machineTypeEdit.setFocusable(false);
                machineTypeEdit.setFocusableInTouchMode(false);
                machineTypeEdit.setText(RemoteUtils.getMachineTypeName(diyRemote.getType()));
            }

            noteEdit = (EditText) this.findViewById(R.id.edittext_diy_step_four_machine_note);

            if (diyRemote != null && diyRemote.getAuthor_id() != 0 && diyRemote.getAuthor_id() != user.getId()) {
                brandAutoText.setEnabled(false);
                serialNumberEdit.setEnabled(false);

                noteEdit.requestFocus();
            }

            // Existing DIY prefill: when no brandListView entry matches, the brand name goes into
            // the auto-complete field. Both the type -1 field and the note are filled from
            // remarks.
            if (isUpdate) {

                if (diyRemote != null && diyRemote.getAuthor() != null && diyRemote.getAuthor().getName() != null && !diyRemote.getAuthor().getName().equals("")) {
                    Logger.e("DIY_FOUR", "diyCtr.getAuthor().getNickName=" + diyRemote.getAuthor().getName());
                    producerEdit.setText(diyRemote.getAuthor().getName());
                }

                int selectedPosition = -1;
                if (brandListView != null) {
                    for (int i = 0; i < brandListView.getCount(); i++) {
                        if (((Brand) brandListView.getItem(i)).getId() == diyRemote.getBrand().getId()) {
                            selectedPosition = i;
                        }
                    }
                }

                if (selectedPosition < 0) {
                    brandAutoText.setText(BrandUtils.getBrandName(diyRemote.getBrand(), Language.getSystemDefault()));
                }
                if (diyRemote.getType() == -1) {
                    machineTypeEdit.setText(diyRemote.getRemarks());
                } else {
                    machineTypeEdit.setEnabled(false);
                    machineTypeEdit.setText(RemoteUtils.getMachineTypeName(diyRemote.getType()));
                }
                noteEdit.setText(diyRemote.getRemarks());
                serialNumberEdit.setText(diyRemote.getModel());

            }

            if (!isUpdate) {
                Logger.v("DIY_FOUR", "是新DIY.....可编辑电器信息");
                brandText.setEnabled(true);
                brandAutoText.setEnabled(true);
                serialNumberEdit.setEnabled(true);

            } else {
                Logger.d("DIY_FOUR", "diyCtr.getAuthor_id()=" + diyRemote.getAuthor_id());

                // Existing DIYs are editable only when the user id is not -10 and equals the
                // author id.
                if (user.getId() != -10 && diyRemote.getAuthor_id() == user.getId()) {
                    Logger.v("DIY_FOUR", "非新DIY，但是本人所属.....可编辑电器信息");
                    brandText.setEnabled(true);
                    brandAutoText.setEnabled(true);
                    serialNumberEdit.setEnabled(true);
                } else {
                    Logger.e("DIY_FOUR", "非新DIY，非本人所属 .....不可编辑电器信息");
                    brandText.setEnabled(false);
                    brandAutoText.setEnabled(false);
                    serialNumberEdit.setEnabled(false);
                }
            }

            finishButton = (Button) this.findViewById(R.id.bttn_diy_step_four_finished);

            finishButton.setOnClickListener(new DiyStepFourActivity$3(this));
            // brand and model are given by the caller and cannot be changed
            if (diyRemoteForCommit) {
                // The database brand replaces any earlier choice, and the label is made
                // unclickable so the picker cannot change it.
                selectedBrand = DataBaseManager.getInstance().getBrandById(brandId);
                brandText.setText(BrandUtils.getBrandName(selectedBrand, Language.getSystemDefault()));
                brandText.setClickable(false);
                serialNumberEdit.setText(Model);
                serialNumberEdit.setEnabled(false);
            }
        }

    }

    /**
     * Only resultCode 20110 is handled, and requestCode is not checked. A brand with id -1 swaps
     * the label for the auto-complete field so the user can type the name; any other brand shows
     * its localized name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == 20110) {
            String brand_json = data.getStringExtra("intent_params_key_brand_json");
            if (brand_json != null && !brand_json.equals("")) {
                selectedBrand = JSON.parseObject(brand_json, Brand.class);

                if (selectedBrand != null) {
                    if (-1 == selectedBrand.getId()) {
                        brandText.setVisibility(View.GONE);
                        brandAutoText.setVisibility(View.VISIBLE);
                        brandAutoText.requestFocus();
                    } else {
                        brandText.setText(BrandUtils.getBrandName(selectedBrand, Language.getSystemDefault()));
                    }
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initialized) {
            Logger.w("DIY_FOUR", "DiyStepFourActivity.......................onCreate...");
            AnalyticsEvents.trackFunnelDiyStepFour(getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishButton = null;
        dataManager = null;
        diyRemote = null;
        producerEdit = null;
        brandAutoText = null;
        brandText = null;
        serialNumberEdit = null;

        diyInfosText = null;

        Logger.e("DIY_FOUR", "DiyStepFourActivity...onDestroy...");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setup runs here, gated by the inherited initialized flag, with
        // registerDiyFinishedReceiver called before initViews.
        if (!initialized) {
            registerDiyFinishedReceiver();
            initViews();
        }
    }

}
