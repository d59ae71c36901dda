/*
 * Wraps the smart-scene endpoints for saving, deleting, starting and listing scenes; each builds a
 * JSON body, posts it through SceneHttpClient and answers asynchronously on a typed callback.
 * Every reply is parsed into ApiResponse with PlugClient.parseResponse, errcode 10000 is treated
 * as success and passed on, other server codes are passed through unchanged, and transport
 * failures or unparseable replies become 10001. Saving encrypts the IrCode entries of command-1202
 * tasks before upload, and listing turns each task's raw data back into the typed value its
 * command expects. The base URL is fixed at class load from IxtetroSdk's test-mode flag.
 */
package com.ixtetro.net.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.plug.bean.IrCode;
import com.ixtetro.smartscene.model.DefenceGroup;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.smartscene.model.SmartScene;

import java.util.List;
import com.ixtetro.icontrol.log.IxtetroSdk;

public class SceneRequest {

    /**
     * Static but assigned by every constructor, so the Context of the most recently created
     * instance is the one used to encrypt IR codes in saveScene.
     */
    private static Context context;
    /**
     * Read once when the class loads; switching test mode later leaves baseUrl unchanged.
     */
    private static boolean useTestServer = IxtetroSdk.isTestMode();
    private static String baseUrl = (useTestServer ? IxtetroSdk.localServerUrl : "http://server.example") + ":8080/smarthome/shtj/smartScene/";
    private SceneHttpClient httpClient;


    public SceneRequest(Context context) {
        this.context = context;
        httpClient = new SceneHttpClient(context);
    }

    public void saveScene(final SmartScene smartScene, final SaveSceneCallback callback) {
        String url = baseUrl + "saveScene";
        // A missing or empty task list is rejected locally with 10001 and scene id 0, and no
        // request is sent.
        if (smartScene.getTasks() == null || smartScene.getTasks().size() == 0) {
            callback.onSaveSceneResult(10001, 0);
            return;
        }
        // Tasks are rewritten in place, so the caller's SmartScene itself carries the encrypted
        // codes afterwards.
        for (SceneTask task : smartScene.getTasks()) {
            if (task.getCmd() == 1202) {
                List<IrCode> irCodeList;
                try {
                    // Round-trips the task data through JSON so it becomes a list of IrCode
                    // whatever form it had, then encrypts each entry with the shared context.
                    irCodeList = JSON.parseArray(JSON.toJSONString(task.getData()), IrCode.class);
                    for (IrCode irCode : irCodeList) {
                        irCode.encrypt(context);
                    }
                    task.setData(irCodeList);
                } catch (Exception e) {
                    // Any conversion or encryption failure aborts the whole save with 10001 before
                    // posting; tasks already rewritten earlier in the loop stay rewritten.
                    callback.onSaveSceneResult(10001, 0);
                    return;
                }
            }
        }

        httpClient.post(url, smartScene, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onSaveSceneResult(10001, 0);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse res = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
                // On 10000 the data field holds the new scene id; any other outcome reports id 0,
                // with a null parse mapped to 10001.
                if (res != null && res.getErrcode() == 10000) {
                    long sceneId = (long) res.getData();
                    callback.onSaveSceneResult(10000, sceneId);
                } else {
                    callback.onSaveSceneResult(res == null ? 10001 : res.getErrcode(), 0);
                }
            }
        });
    }

    /**
     * Posts user_token and scene_id, then reports 10000, the server's own errcode, or 10001 when
     * the request fails or the reply does not parse.
     */
    public void deleteScene(final String userToken, long sceneId, final DeleteSceneCallback callback) {
        String url = baseUrl + "deleteScene";
        JSONObject json = new JSONObject();
        json.put("user_token", userToken);
        json.put("scene_id", sceneId);
        httpClient.post(url, json, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onDeleteSceneResult(10001);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse res = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
                if (res != null && res.getErrcode() == 10000) {
                    callback.onDeleteSceneResult(10000);
                } else {
                    callback.onDeleteSceneResult(res == null ? 10001 : res.getErrcode());
                }
            }
        });
    }

    /**
     * Same request body and code mapping as deleteScene, reported through onStartSceneResult.
     */
    public void startScene(String userToken, long sceneId, final SceneRunCallback callback) {
        String url = baseUrl + "startScene";
        JSONObject json = new JSONObject();
        json.put("user_token", userToken);
        json.put("scene_id", sceneId);
        httpClient.post(url, json, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onStartSceneResult(10001);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse res = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
                if (res != null && res.getErrcode() == 10000) {
                    callback.onStartSceneResult(10000);
                } else {
                    callback.onStartSceneResult(res == null ? 10001 : res.getErrcode());
                }
            }
        });
    }

    /**
     * Sends only user_token; on success the data becomes a SmartScene list and each task's data is
     * then retyped according to its cmd value.
     */
    public void getScenes(String userToken, final SceneListCallback callback) {
        String url = baseUrl + "getScenes";
        JSONObject json = new JSONObject();
        json.put("user_token", userToken);
        httpClient.post(url, json, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onGetScenesResult(10001, null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse res = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
                if (res != null && res.getErrcode() == 10000) {
                    // getData yields null for empty or unparseable data, and that null list is
                    // still delivered with 10000.
                    List<SmartScene> sceneList = res.getData(new TypeReference<List<SmartScene>>() {
                    });
                    if(sceneList!=null && sceneList.size()>0){
                        for(SmartScene scene:sceneList){
                            if(scene.getTasks()!=null && scene.getTasks().size()>0){
                                 for(SceneTask sceneTask :scene.getTasks()){
                                     if(sceneTask.getCmd() == 1202) {//红外控制命令
                                         try {
                                             // A parse failure is swallowed here and the task
                                             // keeps its original raw data.
                                             List<IrCode> irCodeList = JSON.parseArray(sceneTask.getData().toString(), IrCode.class);
                                             if(irCodeList!=null && irCodeList.size()>0){
                                                 for (IrCode irCode : irCodeList) {
                                                     // Loaded codes are flagged as encrypted instead of
                                                     // being passed through encrypt, matching saveScene,
                                                     // which encrypts them before upload.
                                                     irCode.setEcrypted(true);
                                                 }
                                             }
                                             sceneTask.setData(irCodeList);
                                         }catch (Exception e){
                                         }

                                     }else if(sceneTask.getCmd() == 1208) {
                                        try {
                                            // Command 1208 data becomes a generic JSONArray
                                            // without any bean type.
                                            JSONArray array = JSON.parseArray(sceneTask.getData().toString());
                                            sceneTask.setData(array);
                                        }catch (Exception e){
                                        }
                                     }else if(sceneTask.getCmd() == 110) {
                                         try {
                                             // Command 110 data becomes a DefenceGroup; on failure
                                             // the stack trace is printed and the data is left as
                                             // it was.
                                             DefenceGroup defenceGroup = JSON.parseObject(sceneTask.getData().toString(), DefenceGroup.class);
                                             sceneTask.setData(defenceGroup);
                                         }catch (Exception e){
                                             e.printStackTrace();
                                         }
                                     }else if (sceneTask.getCmd()==1302||sceneTask.getCmd()==1301){
                                         try {
                                             // Commands 1301 and 1302 carry a plain integer, so
                                             // data "1" becomes Integer 1, while non-numeric text
                                             // leaves the data unchanged.
                                             int status = Integer.parseInt(sceneTask.getData().toString());
                                             sceneTask.setData(status);
                                         }catch (Exception e){

                                         }
                                     }
                                 }
                            }
                        }
                    }
                    callback.onGetScenesResult(10000, sceneList);
                } else {
                    // Failures always deliver a null list, never an empty one.
                    callback.onGetScenesResult(res == null ? 10001 : res.getErrcode(), null);
                }
            }
        });
    }
}
