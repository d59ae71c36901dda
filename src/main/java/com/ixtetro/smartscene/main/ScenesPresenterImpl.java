/*
 * Presenter that turns SceneManager's scenes into SmartSceneState rows, hands them to a ScenesView
 * and keeps a favourites selection that selectScene caps at four. loadScenes rebuilds allScenes
 * and selectedScenes together, marking rows found in the top list with edit state 1 and the rest
 * with -1. selectScene and unselectScene then change those same row objects, so loadScenes has to
 * run before them. Running a scene and syncing from the cloud are asynchronous: their callbacks
 * send numbered Events, and onEventMainThread reacts to those ids by refreshing or reloading. The
 * editing flag decides whether done and cancel end edit mode, or sync and go back.
 */
package com.ixtetro.smartscene.main;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.net.request.SceneListCallback;
import com.ixtetro.net.request.SceneRequest;
import com.ixtetro.net.request.SceneRunCallback;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

public class ScenesPresenterImpl implements ScenesPresenter {

    /**
     * Every scene row built by the last loadScenes call, in SceneManager order; null until
     * loadScenes runs.
     */
    List<SmartSceneState> allScenes;

    /**
     * Favourite rows (edit state 1), oldest first, which selectScene and unselectScene read and
     * change. They are null until loadScenes runs.
     */
    List<SmartSceneState> selectedScenes;

    /**
     * Edit mode flag that onEditDone and onEditCancel use to choose between ending edit mode and
     * their non-editing actions.
     */
    boolean editing = false;

    ScenesView view;

    public ScenesPresenterImpl(ScenesView view) {
        this.view = view;
    }

    @Override
    public void runScene(final SmartSceneState sceneItem) {
        // A scene is only started when at least one Wi-Fi plug is known; otherwise the view shows
        // its no-plug tip.
        if (WifiPlugManager.getInstance().getPlugs().size() > 0) {
            SceneRequest sceneRequest = new SceneRequest(IControlApplication.getAppContext());
            // State 1 marks the row as running, so the adapter shows the operating layout before
            // the request returns; the callback resets it to 0.
            sceneItem.setState(1);
            view.refreshState();

            sceneRequest.startScene(VariableManager.getInstance().getCurrentUser().getToken(), sceneItem.getSmartScene().getId(), new SceneRunCallback() {
                @Override
                public void onStartSceneResult(int resultCode) {
                    // The running state is cleared whatever the result; the view itself is
                    // refreshed once event 32121 or 32122 reaches onEventMainThread.
                    sceneItem.setState(0);
                    // 10000 is the only code treated as success; any other code is reported as a
                    // failure.
                    if (resultCode == 10000) {
                        //手动执行场景成功上报
                        TrackingEvents.trackSmartSceneManualTrigger(true);
                        //发送场景执行成功事件
                        new Event(32121).send();
                    } else {
                        //手动执行场景失败上报
                        TrackingEvents.trackSmartSceneManualTrigger(false);
                        //发送场景执行失败事件
                        new Event(32122).send();
                    }
                }
            });
        } else {
            view.showNoPlugTip();
        }
    }

    @Override
    public void loadScenes() {
        // Both lists are read fresh on each call. A scene counts as a favourite when topScenes
        // contains it, which uses SmartScene equals.
        List<SmartScene> scenes = SceneManager.getSceneManager().getScenes();
        //for quick scene
        List<SmartScene> topScenes = SceneManager.getSceneManager().getTopScenes();
        // New lists replace the old ones, so selections made since the last load but never saved
        // are lost here.
        selectedScenes = new ArrayList<>();
        allScenes = new ArrayList<>();

        // With no scenes, both lists stay empty and the view is not told, so the lists and bottom
        // bar it shows are left as they were.
        if (scenes != null && scenes.size() > 0) {
            SmartSceneState sceneItem;
            for (SmartScene scene : scenes) {
                sceneItem = new SmartSceneState();
                sceneItem.setSmartScene(scene);

                // For example, with scenes A, B, C and top scenes [B], only B gets edit state 1
                // and goes into selectedScenes, while A and C get -1.
                if (topScenes.isEmpty() || !topScenes.contains(scene)) {
                    sceneItem.setmEditState(-1);
                } else {
                    sceneItem.setmEditState(1);
                    selectedScenes.add(sceneItem);

                }
                allScenes.add(sceneItem);
            }

            //加载收藏的场景
            view.showSelectedScenes(selectedScenes);
            //加载全部的场景
            view.showScenes(allScenes);
           

            // The second argument tells the view whether any favourite exists; in the example
            // above it is true.
            if (selectedScenes == null || selectedScenes.isEmpty()) {
                view.updateBottomBar(editing, false);
            } else {
                view.updateBottomBar(editing, true);
            }
        }

    }

    @Override
    public void onAddScene() {
        // Adding a scene needs at least one plug, the same check runScene makes.
        if (WifiPlugManager.getInstance().getPlugs().size() > 0) {
            view.goToAddScene();
        } else {
            view.showNoPlugTip();
        }
    }

    @Override
    public void onEditDone() {
        // While editing, Done leaves edit mode and saves the favourites in their current order,
        // oldest surviving one first. Outside edit mode the same call pulls the scene list from
        // the cloud instead.
        if (editing) {
            editing = !editing;
            view.onEditModeChanged(editing);

            List<SmartScene> tops = new ArrayList<>();

            for (SmartSceneState sceneItem : selectedScenes) {
                tops.add(sceneItem.getSmartScene());
            }
            SceneManager.getSceneManager().saveTopScenes(tops);

        } else {
            view.showMessageRes(R.string.layout_tiqia_cloud_config_sync);
            SceneRequest sceneRequest = new SceneRequest(IControlApplication.getOrCreateInstance());
            sceneRequest.getScenes(VariableManager.getInstance().getCurrentUser().getToken(), new SceneListCallback() {
                @Override
                public void onGetScenesResult(int resultCode, List<SmartScene> scenes) {
                    if (resultCode == 10000) {
                        List<SmartScene> sysScenes = SceneManager.getSceneManager().getSystemScenes();
                        List<SmartScene> mergeScene = new ArrayList<>();
                        List<SmartScene> addedScene = new ArrayList<>();

                        // A null or empty cloud list skips the merge and save, yet 32114 (success)
                        // is still sent below.
                        if (scenes != null && scenes.size() > 0) {
                            // Each cloud scene that SceneManager calls a system scene replaces the
                            // local system scene of the same name in place, so system scenes keep
                            // their local order; other cloud scenes follow in cloud order.
                            // Example: local system [S1, S2] and cloud [S2', U1] give [S1, S2',
                            // U1].
                            for (SmartScene scene : scenes) {
                                if (SceneManager.getSceneManager().isSystemScene(scene)) {
                                    for (SmartScene sysScene : sysScenes) {
                                        if (sysScene.getName().equals(scene.getName())) {
                                            sysScenes.set(sysScenes.indexOf(sysScene), scene);
                                        }
                                    }
                                } else {
                                    addedScene.add(scene);
                                }
                            }
                            mergeScene.addAll(sysScenes);
                            mergeScene.addAll(addedScene);
                            SceneManager.getSceneManager().saveScenes(mergeScene);

                        }
                        // On the main thread, 32114 reports success and reloads the list, while
                        // 32215 shows the sync failure.
                        new Event(32114).send();
                    } else {
                        new Event(32215).send();
                    }
                }
            });
        }
    }

    @Override
    public void onEditCancel() {
        // Cancel while editing drops unsaved selection changes by rebuilding both lists from
        // SceneManager; outside edit mode it leaves the screen.
        if (editing) {
            editing = !editing;
            view.onEditModeChanged(editing);

            loadScenes();
        } else {
            view.goBack();
        }
    }

    @Override
    public void selectScene(SmartSceneState sceneItem) {
        // A row that is already selected is ignored, but the bottom bar is still updated below.
        if (!selectedScenes.contains(sceneItem)) {
            //删除首位的item
            if (selectedScenes.size() == 4) {
                selectedScenes.get(0).setmEditState(-1);
                selectedScenes.remove(0);
            }
            //添加到编辑态中
            sceneItem.setmEditState(1);
            selectedScenes.add(sceneItem);
            view.refreshState();
        }
        if (selectedScenes.size() == 0) {
            view.updateBottomBar(editing, false);
        } else {
            view.updateBottomBar(editing, true);
        }
    }

    @Override
    public void unselectScene(SmartSceneState sceneItem) {
        // Removing a row clears its favourite mark; the bottom bar then shows whether any
        // favourite is left.
        if (selectedScenes.contains(sceneItem)) {
            selectedScenes.remove(sceneItem);
            sceneItem.setmEditState(-1);
            view.refreshState();
        }
        if (selectedScenes == null || selectedScenes.isEmpty()) {
            view.updateBottomBar(editing, false);
        } else {
            view.updateBottomBar(editing, true);
        }
    }

    @Override
    public void setEditing(boolean editing) {
        // Only the flag and the view change here; the lists are not reloaded.
        this.editing = editing;
        view.onEditModeChanged(editing);
    }

    @Override
    public void onEventMainThread(Event event) {
        // 32114 and 32215 come from the cloud sync in onEditDone, and 32121 and 32122 from
        // runScene; 32115 and 32118 only trigger a reload.
        switch (event.getId()) {
            case 32114:
                view.onSyncSuccess();
                loadScenes();
                break;
            case 32215:
                view.showSyncFailed();
                break;
            case 32115:
            case 32118:
                loadScenes();
                break;
            case 32121:
                view.refreshState();
                view.showMessage(IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_wifiplug_plugs_control_ok));
                break;
            case 32122:
                view.refreshState();
                view.showMessage(IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_wifiplug_plugs_control_fail));
            default:
                break;
        }
    }

    @Override
    public void editScene(SmartScene scene) {
        // Ids of zero or less take the new-scene path, which needs a plug; positive ids open the
        // stored scene directly.
        if (scene.getId() <= 0) {
            if (WifiPlugManager.getInstance().getPlugs().size() > 0) {
                view.openNewScene(scene);
            } else {
                view.showNoPlugTip();
            }
        } else {
            view.openScene(scene);
        }
    }
}
