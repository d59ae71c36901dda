/*
 * Supplies the trigger screen's fixed list of condition choices and decides what to open when one
 * is tapped. parseIntent stores any condition passed in as JSON. The timer and detector open
 * methods hand that stored condition to the view instead of the tapped one when type and RF device
 * type both match, so an existing condition's settings reach the next screen. Manual picks are
 * broadcast as an Event rather than opened.
 */
package com.ixtetro.smartscene.trigger;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.SceneCondition;

import java.util.ArrayList;
import java.util.List;

public class TriggerPresenterImpl implements TriggerPresenter {

    TriggerView view;

    public TriggerPresenterImpl(TriggerView view) {
        this.view = view;
    }

    @Override
    public void loadConditions() {
        List<SceneCondition> conditions = buildDefaultConditions();
        view.showConditions(conditions);
    }

    /**
     * Six entries in display order: manual (type 0), timed (type 1), then four type 2 detectors
     * with RF device types 6, 3, 12 and 11; names come from string resources.
     */
    List<SceneCondition> buildDefaultConditions() {
        List<SceneCondition> conditions = new ArrayList<>();

        SceneCondition condition0 = new SceneCondition();
        condition0.setType(0);
        condition0.setRf_device_name(IControlApplication.getOrCreateInstance().getString(R.string.scene_trigger_mode_manual));

        SceneCondition condition1 = new SceneCondition();
        condition1.setType(1);
        condition1.setRf_device_name(IControlApplication.getOrCreateInstance().getString(R.string.scene_mode_auto));

        SceneCondition condition2 = new SceneCondition();
        condition2.setType(2);
        condition2.setRf_device_name(IControlApplication.getOrCreateInstance().getString(R.string.scene_mode_detector));
        condition2.setRf_device_type(6);

        SceneCondition condition3 = new SceneCondition();
        condition3.setType(2);
        condition3.setRf_device_name(IControlApplication.getOrCreateInstance().getString(R.string.detector_ranqi));
        condition3.setRf_device_type(12);

        SceneCondition condition4 = new SceneCondition();
        condition4.setType(2);
        condition4.setRf_device_name(IControlApplication.getOrCreateInstance().getString(R.string.detector_yanwu));
        condition4.setRf_device_type(11);

        SceneCondition condition5 = new SceneCondition();
        condition5.setType(2);
        condition5.setRf_device_name(IControlApplication.getOrCreateInstance().getString(R.string.scene_mode_doormag));
        condition5.setRf_device_type(3);

        conditions.add(condition0);
        conditions.add(condition1);
        conditions.add(condition2);
        conditions.add(condition5);
        conditions.add(condition3);
        conditions.add(condition4);
        return conditions;
    }


    @Override
    public void back() {
        view.back();
    }

    @Override
    public void parseIntent(Intent intent) {
        String conditionStr = intent.getStringExtra("condition");
        // Without the extra, selectedCondition stays null and every open call uses the tapped
        // condition.
        if (conditionStr != null) {
            selectedCondition = JSON.parseObject(conditionStr, SceneCondition.class);
        }
    }

    /**
     * No substitution here: the RF device list always receives the tapped condition.
     */
    @Override
    public void openRfDevices(SceneCondition condition) {
        view.openRfDevices(condition);
    }

    @Override
    public void saveCondition(SceneCondition condition) {
        // Posts the condition as an Event tagged 32110; nothing goes back to the view.
        new Event(32110, condition).send();
    }

    @Override
    public void openTimerCondition(SceneCondition condition) {
        // The stored condition is reused only when both its type and RF device type equal the
        // tapped row's.
        if (selectedCondition != null && selectedCondition.getType() == condition.getType() && selectedCondition.getRf_device_type() == condition.getRf_device_type()) {
            view.openTimerCondition(selectedCondition);
        } else {
            view.openTimerCondition(condition);
        }
    }

    @Override
    public void openDetectorCondition(SceneCondition condition) {
        // Example: an incoming condition of type 2 with RF device type 6 replaces a tapped type 2,
        // RF type 6 row, but not the type 2, RF type 3 row.
        if (selectedCondition != null && selectedCondition.getType() == condition.getType() && selectedCondition.getRf_device_type() == condition.getRf_device_type()) {
            view.openDetectorCondition(selectedCondition);
        } else {
            view.openDetectorCondition(condition);
        }
    }

    /**
     * Set only by parseIntent and read by the timer and detector open methods.
     */
    SceneCondition selectedCondition;
}
