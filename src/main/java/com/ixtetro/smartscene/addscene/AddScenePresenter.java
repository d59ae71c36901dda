/*
 * Edits one smart scene: init reads it from the intent as JSON or starts a new manual scene, and
 * loadScene turns its stored tasks into a display list that also holds delay rows. Delay rows have
 * scene_id -1 and carry the gap since the previous row, while each real task carries its delay in
 * seconds from the start, kept in line with totalDelay. Edits (addAction, addDelay, deleteTask,
 * insertTask, condition events) change tasks and scene and call markDirty to enable saving. Device
 * probing, remote loading and the save and delete requests report back through numbered Events
 * that onEventMainThread turns into view calls. init must run before any other method, because all
 * of them read scene and some read savedScene.
 */
package com.ixtetro.smartscene.addscene;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welraro.callback.DeviceCallback;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.net.request.DeleteSceneCallback;
import com.ixtetro.net.request.SceneRequest;
import com.ixtetro.net.request.SaveSceneCallback;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AddScenePresenter implements AddSceneContract {

    /**
     * Built once with the application context and used only by deleteScene and saveScene.
     */
    SceneRequest sceneApi;

    /**
     * Set only by init; every other method reads it, so they all need init to have run first.
     */
    SmartScene scene;
    /**
     * Display list mixing real tasks with delay rows (scene_id -1). It stays null until loadScene,
     * addAction or addDelay creates it.
     */
    List<SceneTask> tasks;

    AddSceneView view;
    /**
     * Only markDirty sets this and nothing here clears it; while it is true, setName and setNotify
     * no longer change the save button and back asks for confirmation.
     */
    boolean modified = false;
    /**
     * Created in probeDevices with one count per driver; the waiting thread sends event 33015 once
     * every driver has counted down.
     */
    CountDownLatch loadLatch;
    /**
     * Delay in seconds at the end of the list, the sum of all delay rows. addAction stamps it on
     * new tasks, addDelay raises it and deleteTask lowers it.
     */
    private long totalDelay;
    //保存当前编辑的原始场景
    SmartScene savedScene;

    public AddScenePresenter(AddSceneView view) {
        this.view = view;
        sceneApi = new SceneRequest(IControlApplication.getAppContext());
    }

    /**
     * 标记场景发生了编辑
     */
    private void markDirty() {
        // Save stays enabled after this call because modified is never reset in this class.
        this.modified = true;
        view.setSaveEnabled(true);
    }


    /**
     * Each distinct driver is checked on the shared cached executor, and every branch below counts
     * the latch down once. An empty list starts no work and sends no 33015 event.
     */
    private void probeDevices(List<String> drivers) {
        if (drivers.size() > 0) {
            loadLatch = new CountDownLatch(drivers.size());
            for (final String driver : drivers) {
                TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        final WifiPlug wifiPlug = WifiPlugManager.getInstance().findPlug(driver);
                        if (wifiPlug != null && WifiPlugManager.isPlugAvailable(wifiPlug, IControlApplication.getAppContext())) {
                            // State 3 is what a 1002 (no permission) result sets below, so such
                            // plugs are not queried again.
                            if (wifiPlug.getState() != 3) {
                                final WifiPlugApi wifiPlugApi = WifiPlugApi.create(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, IControlApplication.getAppContext());
                                wifiPlugApi.queryDeviceInfo(new DeviceCallback() {
                                    @Override
                                    public void onDevice(int resultCode, PlugInfo plugInfo) {
                                        // A successful query copies name, mac, ip, sn and version
                                        // into the plug, marks it state 1 and stores it.
                                        if (resultCode == 0) {   //成功从设备取得设备信息
                                            wifiPlug.setName(plugInfo.getName());
                                            wifiPlug.setMac(plugInfo.getMac());
                                            wifiPlug.setIp(plugInfo.getIp());
                                            wifiPlug.setSn(plugInfo.getSn());
                                            wifiPlug.setVersion(plugInfo.getVersion());
                                            wifiPlug.setState(1);
                                            WifiPlugManager.savePlug(wifiPlug, IControlApplication.getAppContext());
                                        } else if (resultCode == 1002) {  //表示用户获取到设备，但是此用户没有对设备的操作权限。
                                            wifiPlug.setState(3);
                                            TrackingEvents.onEventConfigUbang("设备异常警告：没有控制权限");
                                        } else { //查询不到，智能设备未连接或者设备已被复位。
                                            // State 0 means the api still reports a connection,
                                            // state 4 means it does not.
                                            if (wifiPlugApi.isConnected()) {
                                                wifiPlug.setState(0);
                                            } else {
                                                wifiPlug.setState(4);
                                            }
                                            TrackingEvents.onEventConfigUbang("设备异常警告：连接不上或已复位");
                                        }

                                        // Counted down after whichever result branch ran, so a
                                        // failed query still lets the waiter finish.
                                        loadLatch.countDown();
                                    }
                                });
                            } else {
                                loadLatch.countDown();
                            }
                        } else {
                            loadLatch.countDown();
                        }

                    }
                });
            }//for(String driver:drivers)

            // Waiting happens on its own thread so the caller of loadScene is not blocked. An
            // interrupt is swallowed and 33015 is still sent, which onEventMainThread turns into
            // view.onDevicesDetected.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadLatch.await();
                    } catch (InterruptedException e) {
                    }

                    new Event(33015).send();
                }
            }).start();
        }//if (drivers.size() > 0)

    }

    /**
     * 根据用户红外的ID拉取红外按键数据
     */
    private void removeTaskRemote(final SceneTask task) {
        // A remote that needs a download (so isRemoteSaved answers) is loaded through the uploader.
        // Otherwise it is read from the database and its key positions are filled in. Either way
        // event 33005 or 33006 reports back to the main thread. This method runs on a worker thread.
        if (DataBaseManager.getInstance().isRemoteSaved(task.getRemote_id())) {
            UserDataUploader userUploader = new UserDataUploader(IControlApplication.getAppContext());
            userUploader.loadRemote(task.getRemote_id(), new RemoteLoadCallback() {
                @Override
                public void onRemoteLoaded(int resultCode, final Remote remote) {
                    // On success the remote gets its key positions repaired, becomes the last used
                    // remote, is stored, joins the current room's scene and has its id registered
                    // as a widget remote before 33005 opens it.
                    if (remote != null) {
                        DataBaseManager.getInstance().repairKeyPositions(remote, false);

                        RemoteStateManager.getInstance().setLastUsedRemote(remote);

                        DataBaseManager.getInstance().saveOrUpdateDownloadedRemote(remote);
                        Room room = RemoteStateManager.getInstance().getCurrentScene();
                        RemoteStateManager.getInstance().addRemoteToScene(remote, room);
                        VariableManager.getInstance().addWidgetRemoteId(task.getRemote_id());

                        new Event(33005, task).send();
                    } else {
                        new Event(33006, task).send();
                    }
                }
            });
        } else {
            // The database path needs no callback, so 33005 is sent straight away on this worker
            // thread.
            Remote remote = DataBaseManager.getInstance().getRemoteById(task.getRemote_id());
            DataBaseManager.getInstance().fillKeyPositions(remote);
            DataBaseManager.getInstance().fillDefaultPositions(remote);
            RemoteStateManager.getInstance().addRemoteToCurrentScene(remote);
            new Event(33005, task).send();
        }
    }

    /**
     * delay is in seconds. The string resource is chosen so that zero parts are left out. Example:
     * 3725 gives h=1, min=125/60=2, second=5, so delay_hour_minute_second gets 1, 2, 5. 3600 uses
     * delay_hour, 90 uses delay_minute_second (1, 30) and 0 uses delay_second with 0.
     */
    private String formatDelay(int delay) {
        int h = delay / 3600;
        int min = (delay % 3600) / 60;
        int second = (delay % 3600) % 60;
        if (h == 0) {
            if (min == 0) {
                return String.format(IControlApplication.getOrCreateInstance().getString(R.string.delay_second), second);
            } else if (second == 0) {
                return String.format(IControlApplication.getOrCreateInstance().getString(R.string.delay_minute), min);
            } else {
                return String.format(IControlApplication.getOrCreateInstance().getString(R.string.delay_minute_second), min, second);
            }
        } else {
            if (min == 0 && second == 0) {
                return String.format(IControlApplication.getOrCreateInstance().getString(R.string.delay_hour), h);
            } else if (min == 0) {
                return String.format(IControlApplication.getOrCreateInstance().getString(R.string.delay_hour_second), h, second);
            } else if (second == 0) {
                return String.format(IControlApplication.getOrCreateInstance().getString(R.string.delay_hour_minute), h, min);
            } else {
                return String.format(IControlApplication.getOrCreateInstance().getString(R.string.delay_hour_minute_second), h, min, second);
            }
        }
    }

    @Override
    public void openCondition() {
        view.openConditionEditor(scene.getCondition());
    }

    @Override
    public void saveToDesktop() {
        // Only a scene that already has a server id (set after a successful save) can be placed on
        // the desktop.
        if (scene.getId() > 0) {
            TrackingEvents.trackSmartScenePageEvent("添加场景到桌面");
            view.addSceneToDesktop(scene);
        }
    }

    @Override
    public void deleteScene() {
        TrackingEvents.trackSmartScenePageEvent("删除智能场景");
        view.showProgress();
        // Result 10000 removes the scene from SceneManager and sends 32118; any other code sends
        // 32119. onEventMainThread turns these events into view calls.
        sceneApi.deleteScene(VariableManager.getInstance().getCurrentUser().getToken(), scene.getId(), new DeleteSceneCallback() {
            @Override
            public void onDeleteSceneResult(int resultCode) {
                if (resultCode == 10000) {
                    SceneManager.getSceneManager().removeScene(scene);
                    new Event(32118).send();
                } else {
                    new Event(32119).send();
                }
            }
        });
    }

    @Override
    public void saveScene() {
        // validateName also writes the checked name into scene. Delay rows (scene_id -1) are
        // filtered out because each real task already carries its delay from the start.
        if (validateName(scene.getName())) {
            List<SceneTask> scenes = new ArrayList<>();
            if (tasks != null && tasks.size() > 0) {
                for (SceneTask task : tasks) {
                    if (task.getScene_id() >= 0)
                        scenes.add(task);
                }
            }
            // With no real task left, only a toast is shown and no request is made.
            if (scenes.isEmpty()) {
                view.showToast(IControlApplication.getOrCreateInstance().getString(R.string.smartscene_tasklist_not_null));
            } else {
                // The scene gets the filtered copy; the tasks field keeps its delay rows for
                // display.
                scene.setTasks(scenes);
                view.showProgress();
                scene.setUser_token(VariableManager.getInstance().getCurrentUser().getToken());
                sceneApi.saveScene(scene, new SaveSceneCallback() {
                    @Override
                    public void onSaveSceneResult(int resultCode, long id) {
                        // 10000 stores the new id and registers the scene; 12001 leads to the
                        // duplicate-name message through 32117; any other code leads to the
                        // generic failure message through 32116.
                        if (resultCode == 10000) {
                            scene.setId(id);
                            SceneManager.getSceneManager().addScene(scene);
                            new Event(32115).send();
                        } else if(resultCode == 12001){
                            new Event(32117).send();
                        } else{
                            new Event(32116).send();
                        }
                    }
                });
            }
        }

    }

    @Override
    public void back() {
        if (modified) {
            view.showExitConfirmDialog();
        } else {
            view.back();
        }
    }

    @Override
    public void deleteTask(SceneTask task) {
        // Delay rows are recomputed. Each real task gets the sum of the remaining delay rows above
        // it. Example: [D10, A, D20, B] minus D10 lowers totalDelay by 10 and leaves A=0, D20,
        // B=20. Removing the last row changes no task, so the scene is not marked dirty then.
        if (task.getScene_id() < 0) { //如果为插入的延迟设备，则需要重算延迟时间
            Iterator<SceneTask> it = tasks.iterator();
            if (!tasks.get(tasks.size() - 1).equals(task)) {
                markDirty();
            }

            long delay = 0;
            while (it.hasNext()) {
                SceneTask t = it.next();
                if (t.getScene_id() < 0) {
                    if (t.equals(task)) {
                        totalDelay -= t.getDelay();
                        it.remove();
                    } else {
                        delay += t.getDelay();
                    }
                } else {
                    t.setDelay(delay);
                }
            }

        } else {
            // Removing a real task leaves the other tasks' delays unchanged.
            TrackingEvents.trackSmartSceneModified("删除响应");
            tasks.remove(task);
            markDirty();
        }
        view.showTasks(tasks);
    }


    @Override
    public void setNotify(boolean notify) {
        // Tracking only applies to scenes already saved on the server.
        if (scene.getId() > 0)
            TrackingEvents.trackSmartSceneModified(notify ? "开启通知" : "取消通知");
        scene.setNotify(notify);
        // While nothing else has changed, save is enabled only if notify differs from the value
        // the scene was opened with. New scenes (id 0) keep save enabled from init.
        if (!modified && scene.getId() != 0)
            view.setSaveEnabled(notify != savedScene.isNotify());

    }


    @Override
    public void openTaskEditor(SceneTask task) {
        view.openTaskEditor(task);
    }


    @Override
    public void onTaskClicked(final SceneTask task) {
        // A task whose remote is already known to RemoteStateManager opens at once. Otherwise
        // removeTaskRemote loads it on a new thread and answers with event 33005 or 33006.
        if (TextUtils.isEmpty(task.getRemote_id())) {
            view.showToast(IControlApplication.getOrCreateInstance().getString(R.string.smartscene_task_no_remote));
        } else {
            Remote remote = RemoteStateManager.getInstance().findRemoteById(task.getRemote_id());
            if (remote == null) {
                view.showRemoteLoading();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        removeTaskRemote(task);
                    }
                }).start();
            } else {
                view.openTaskRemote(task);
            }
        }
    }

    @Override
    public void loadScene(SmartScene scene) {
        tasks = new ArrayList<>();
        List<SceneTask> sceneTasks = scene.getTasks();
        List<String> drivers = new ArrayList<>();
        List<SceneTask> delayTasks = new ArrayList<>();
        if (sceneTasks != null && sceneTasks.size() > 0) {
            for (SceneTask task : sceneTasks) {
                if (delayTasks.size() == 0) {
                    if (task.getDelay() > 0) {
                        SceneTask delayTask = new SceneTask();
                        totalDelay = task.getDelay();
                        delayTask.setDelay(task.getDelay());
                        delayTask.setDevice(formatDelay((int) delayTask.getDelay()));

                        delayTask.setScene_id(-1);
                        delayTasks.add(delayTask);
                        tasks.add(delayTask);
                        tasks.add(task);
                    } else {
                        tasks.add(task);
                    }
                } else {
                    if (task.getDelay() == 0) {
                        tasks.add(task);
                    } else {

                        if ((totalDelay != task.getDelay()) && (totalDelay < task.getDelay())) {
                            SceneTask delayTask = new SceneTask();
                            delayTask.setDelay(task.getDelay() - totalDelay);
                            totalDelay = task.getDelay();
                            delayTask.setDevice(formatDelay((int) delayTask.getDelay()));

                            delayTask.setScene_id(-1);
                            delayTasks.add(delayTask);
                            tasks.add(delayTask);
                        }
                        tasks.add(task);
                    }
                }

                // Each driver is collected once, so probeDevices runs a single query per device.
                if (!drivers.contains(task.getDriver())) {
                    drivers.add(task.getDriver());
                }
            }
        }
        // The list is shown before probing, so it appears without waiting for devices.
        view.showTasks(tasks);

        probeDevices(drivers);
    }

    public void addAction(SceneTask task) {
        // Adding a task is tracked only for scenes that already have a server id.
        if (scene.getId() > 0)
            TrackingEvents.trackSmartSceneModified("添加新响应");

        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        // A cmd 110 task always goes to index 0. If any cmd 110 task is already in the list, index
        // 0 is overwritten instead of inserting a second one.
        if (task.getCmd() == 110) {
            boolean findSpecTask = false;
            for (int i = 0; i < tasks.size(); i++) {
                SceneTask t = tasks.get(i);
                if (t.getCmd() == 110) {
                    findSpecTask = true;
                    break;
                }

            }

            if (findSpecTask)
                tasks.set(0, task);
            else
                tasks.add(0, task);

        } else {
            // New tasks are appended after every delay row, so their delay is the current
            // totalDelay. The millisecond mark is the key insertTask matches on.
            task.setDelay(totalDelay);
            task.setMark(new Date().getTime());
            tasks.add(task);
        }

        view.showTasks(tasks);
        markDirty();
    }

    /**
     * Preset scenes skip the checks and keep their name. Otherwise the name must be non-empty and
     * free of ^ " ' | @ & ! % and ?; for example "Home!" fails. A toast explains which check
     * failed.
     */
    public boolean validateName(String name) {
        boolean result = true;
        if (!SceneManager.getSceneManager().isPresetScene(scene)) {
            if (TextUtils.isEmpty(name)) {
                view.showToast(IControlApplication.getOrCreateInstance().getString(R.string.name_not_null));
                result = false;
            } else if (!name.matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
                view.showToast(IControlApplication.getOrCreateInstance().getString(R.string.AddSceneActivity_input_error));
                result = false;
            }
            if (result)
                scene.setName(name);
        }
        return result;
    }


    @Override
    public void init(Intent intent) {
        // The scene arrives as a JSON string parsed with fastjson; without it a new scene with
        // notify on is created.
        String content = intent.getStringExtra("intent_param_scene");
        if (content != null) {//如果从intent中传递了scnee对，则为编辑进入
            scene = JSON.parseObject(content, SmartScene.class);
        } else {
            scene = new SmartScene();
            scene.setNotify(true);
        }

        // Any scene with id 0 counts as new: its condition is replaced by a manual trigger (type
        // 0) and save starts enabled. A stored scene starts disabled until something changes.
        if (scene.getId() == 0) {
            SceneCondition condition = new SceneCondition();
            condition.setType(0);
            condition.setRf_device_name(IControlApplication.getOrCreateInstance().getString(R.string.scene_trigger_mode_manual));
            scene.setCondition(condition);

            view.setSaveEnabled(true);
        } else {
            view.setSaveEnabled(false);
        }

        savedScene = new SmartScene();
        savedScene.setId(scene.getId());
        savedScene.setName(scene.getName());
        savedScene.setNotify(scene.isNotify());
        savedScene.setDefence_control(scene.getDefence_control());

        view.showScene(scene);
    }


    @Override
    public void addDelay(String hour, String minute, String second) {


        // Integer.valueOf throws NumberFormatException on text that is not a number, before any
        // state changes.
        int h = Integer.valueOf(hour);
        int min = Integer.valueOf(minute);
        int s = Integer.valueOf(second);

        if (tasks == null) {
            tasks = new ArrayList<>();
        }

        // Converted to seconds: 1 h, 2 min, 5 s add 3725.
        totalDelay += (h * 60 + min) * 60 + s;

        if (tasks.size() == 0) {
            int delay = (h * 60 + min) * 60 + s;
            SceneTask task = new SceneTask();
            task.setScene_id(-1);
            task.setDelay(delay);
            task.setDevice(formatDelay(delay));
            tasks.add(task);
        } else {
            SceneTask lastTask = tasks.get(tasks.size() - 1);
            // A trailing delay row absorbs the new delay instead of adding another row. For
            // example, a 30 s row plus 3725 becomes 3755 and is relabelled.
            if (lastTask.getScene_id() < 0) {
                int delay = (int) (((h * 60 + min) * 60 + s) + lastTask.getDelay());
                lastTask.setDevice(formatDelay(delay));
                lastTask.setDelay(delay);
            } else {
                int delay = (h * 60 + min) * 60 + s;

                SceneTask delayTask = new SceneTask();
                delayTask.setScene_id(-1);
                delayTask.setDelay(delay);
                delayTask.setDevice(formatDelay(delay));
                tasks.add(delayTask);
            }
        }

        // The list is refreshed but markDirty is not called here.
        view.showTasks(tasks);
    }


    @Override
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 32115:
                view.onOperationSuccess();
                break;
            case 32116:
                view.onOperationFailed(IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_wifiplug_superheat_set_error));
                break;
            case 32117:
                view.onOperationFailed(IControlApplication.getOrCreateInstance().getString(R.string.smartscene_name_duplicated));
                break;
            case 32118:
                view.onOperationSuccess();
                view.onSceneDeleted(scene);
                break;
            case 32119:
                view.onOperationFailed(IControlApplication.getOrCreateInstance().getString(R.string.DownDiyActivity_delete_failure));
                break;
            case 33015:
                view.onDevicesDetected();
                break;
            case 32113:
                addAction((SceneTask) event.getObject());
                break;
            case 33004:
                insertTask((SceneTask) event.getObject());
                break;
            case 33005:
                SceneTask sceneTask = (SceneTask) event.getObject();
                view.openTaskRemote(sceneTask);
                break;
            case 33006:
                view.onOperationFailed(IControlApplication.getAppContext().getString(R.string.smartscene_task_loading_remote_error));
                break;
            // A new condition replaces the scene's one. For stored scenes the change is tracked by
            // type: 0 manual, 1 timed, any other value smart.
            case 32110:
                SceneCondition condition = (SceneCondition) event.getObject();
                scene.setCondition(condition);
                if (scene.getId() > 0) {
                    if (condition.getType() == 0) {
                        TrackingEvents.trackSmartSceneModified("修改为手动触发");
                    } else if (condition.getType() == 1) {
                        TrackingEvents.trackSmartSceneModified("修改为定时触发");
                    } else {
                        TrackingEvents.trackSmartSceneModified("修改为智能触发");
                    }
                }
                view.showCondition(condition);
                markDirty();
                break;
            case 32123:
                // The RF device type picks the label and rf type: 3 for door magnet, 6 for
                // detector, and any other type becomes rf type 5. Each becomes a type 2 condition
                // handed to the view; the scene itself is not changed here.
                RfDevice device = (RfDevice) event.getObject();
                SceneCondition sceneCondition = new SceneCondition();
                if (device.getType() == 3) {
                    sceneCondition.setType(2);
                    sceneCondition.setRf_device_name(IControlApplication.getOrCreateInstance().getString(R.string.scene_mode_doormag));
                    sceneCondition.setRf_device_type(3);
                } else if (device.getType() == 6) {
                    sceneCondition.setType(2);
                    sceneCondition.setRf_device_name(IControlApplication.getOrCreateInstance().getString(R.string.scene_mode_detector));
                    sceneCondition.setRf_device_type(6);
                } else {
                    sceneCondition.setType(2);
                    sceneCondition.setRf_device_name(IControlApplication.getOrCreateInstance().getString(R.string.other_detector));
                    sceneCondition.setRf_device_type(5);

                }
                view.onRfSensorMatched(sceneCondition);

                break;
        }
    }

    /**
     * 用编辑后的任务更新列表中标记相同的任务
     */
    private void insertTask(SceneTask object) {
        // Only the first task with the same mark is updated, and only if its remarks are null or
        // differ. Equal remarks leave data and desc untouched and do not mark the scene dirty, but
        // the list is still redrawn.
        if (tasks != null && tasks.size() > 0) {
            for (SceneTask t : tasks) {
                if (t.getMark() == object.getMark()
                        && (t.getRemarks() == null || !t.getRemarks().equals(object.getRemarks()))) {
                    t.setRemarks(object.getRemarks());
                    t.setData(object.getData());
                    t.setDesc(object.getDesc());
                    markDirty();
                    break;
                }
            }
        }
        view.showTasks(tasks);
    }

    @Override
    public void setName(String name) {
        // Until another edit marks the scene dirty, save follows whether the name differs from the
        // one the scene was opened with.
        scene.setName(name);
        if (!name.equals(savedScene.getName())) {
            if (!modified) {
                view.setSaveEnabled(true);
            }
        } else if (!modified) {
            view.setSaveEnabled(false);
        }
    }

}
