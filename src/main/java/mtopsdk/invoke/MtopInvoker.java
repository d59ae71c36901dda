/*
 * Runs one API request through preparation, validation, signing and sending, either blocking or
 * through a Handler. prepareRequest creates the request stat once, stores a user unit on
 * mtopContext and may force the protocol to HTTP; validate then decides between building an error
 * response locally and signing. The map the signer returns is the input the sender needs. The sync
 * path returns the response with the stat attached. The async path returns the sender's MtopCall,
 * or an MtopCall with a null first argument when it fails early. mtopContext, apiUnit and stat are
 * state inherited from the base class and shared by every step.
 */
package mtopsdk.invoke;

import android.os.Handler;

import java.util.Map;

import mtopsdk.common.util.StringUtils;
import mtopsdk.config.SdkConfig;
import mtopsdk.config.SwitchConfig;
import mtopsdk.invoke.event.EventListener;
import mtopsdk.invoke.event.MtopCall;
import mtopsdk.invoke.event.ResponseCallback;
import mtopsdk.protocol.MtopContext;
import mtopsdk.protocol.MtopResponse;
import mtopsdk.protocol.Protocol;
import mtopsdk.result.BaseResult;
import mtopsdk.result.RequestStat;
import mtopsdk.invoke.security.sign.DefaultRequestSigner;
import mtopsdk.invoke.security.sign.RequestSigner;
import mtopsdk.invoke.send.DefaultRequestSender;
import mtopsdk.invoke.send.RequestSender;
import mtopsdk.invoke.unit.UnitType;
import mtopsdk.invoke.unit.UserUnit;
import mtopsdk.xstate.UserStateHolder;

/**
 * a concrete mtop invoker
 */
public class MtopInvoker extends MtopBaseInvoker {
    /**
     * Each invoker holds its own signer and sender; the signer's output map is passed unchanged to
     * the sender.
     */
    private RequestSigner signer = new DefaultRequestSigner();
    private RequestSender sender = new DefaultRequestSender();

    public MtopInvoker(MtopContext mtopContext, EventListener listener, Object reqContext,
                       ResponseCallback responseCallback) {
        super(mtopContext, listener, reqContext, responseCallback);
    }

    /**
     * init stat.
     */
    private void initStat() {
        // A second prepareRequest on the same invoker keeps the existing stat, so onStart is
        // recorded only once.
        if (stat == null) {
            stat = new RequestStat();
            stat.onStart();
            if (apiUnit != null) {
                // The key is copied only when apiUnit is set; otherwise the stat keeps its default
                // key.
                stat.key = apiUnit.getKey();
            }
        }
    }

    /**
     * Obtains the userunit information for this request.
     */
    private void buildUserUnit() {
        String reqUserId = mtopContext.reqUserId;
        // A user id set on the context takes precedence over the one held in xstate.
        if (StringUtils.isBlank(reqUserId)) {// the input userId is blank
            // fall back to the userId kept in xstate
            reqUserId = UserStateHolder.getUserId("");
        }

        SdkConfig.getInstance().getUtdid();
        UserUnit userUnit;

        if (StringUtils.isBlank(null)) {
            userUnit = new UserUnit(reqUserId, UnitType.CENTER, "");
        } else {
            userUnit = new UserUnit(reqUserId, UnitType.UNIT, null);
        }
        // The unit is not returned; storing it on the shared context is this method's only output.
        mtopContext.userUnit = userUnit;
    }

    /**
     * Pre-work before requests
     */
    private void prepareRequest() {
        //check SdkConfig init
        checkInit();
        //init stat
        initStat();
        //build userUnit
        buildUserUnit();

        // This runs after the user unit is built. When the switch is off, any protocol the caller
        // set is replaced by HTTP; otherwise it is left as is.
        boolean primarySwitchOn = SwitchConfig.getInstance().isPrimarySwitchOn();
        if (!primarySwitchOn) {// primarySwitch is forbidden
            mtopContext.protocol = Protocol.HTTP;
        }
    }

    /**
     * Synchronous blocking request, the return result is MtopResponse
     */
    public MtopResponse executeSync() {
        // 请求准备
        prepareRequest();
        // 请求校验
        BaseResult result = validate();
        MtopResponse response = null;
        // On a validation failure nothing is signed or sent, and the error response goes to
        // handleResponse before it is returned.
        if (!result.isSuccess()) {//The request parameter verification fails
            if (apiUnit != null) {
                // The API name and version are included only when apiUnit exists; otherwise the
                // two-argument constructor is used.
                response = new MtopResponse(apiUnit.getApiName(), apiUnit.getVersion(), result.getErrorMsg(), result.getErrorDetail());
            } else {
                response = new MtopResponse(result.getErrorMsg(), result.getErrorDetail());
            }
            handleResponse(response);
        } else {// Request parameters are correct
            // signer
            Map<String, String> signMap = signer.sign(this);
            // A null map means signing failed, and the response carries a fixed sign-error code
            // instead of a network result.
            if (signMap == null) {
                response = new MtopResponse(
                        apiUnit.getApiName(),
                        apiUnit.getVersion(),
                        "ANDROID_SYS_GENERATE_MTOP_SIGN_ERROR",
                        "生成Mtop签名sign失败");
            } else {
                // send
                response = sender.send(this, signMap);
                //requestSend
                stat.netTime = response.getNetTime();
                stat.onSent();
                response.setRequestStat(stat);
            }
        }
        return response;
    }

    /**
     * Asynchronous unblocked request
     */
    public MtopCall executeAsync(Handler handler) {
        // 请求准备
        prepareRequest();
        // 请求校验
        BaseResult result = validate();
        MtopCall mtopCall = null;
        if (!result.isSuccess()) {//The request parameter verification failed
            MtopResponse response;
            if (apiUnit != null) {
                response = new MtopResponse(apiUnit.getApiName(), apiUnit.getVersion(), result.getErrorMsg(), result.getErrorDetail());
            } else {
                response = new MtopResponse(result.getErrorMsg(), result.getErrorDetail());
            }
            handleResponse(response);
            // The error has already been delivered through handleResponse, so the returned call
            // wraps no underlying request.
            mtopCall = new MtopCall(null, this);
        } else {// Request parameters are correct
            // signer
            Map<String, String> signMap = signer.sign(this);
            if (signMap == null) {
                MtopResponse response = new MtopResponse(
                        apiUnit.getApiName(),
                        apiUnit.getVersion(),
                        "ANDROID_SYS_GENERATE_MTOP_SIGN_ERROR",
                        "生成Mtop签名sign失败");
                handleResponse(response);
                mtopCall = new MtopCall(null, this);
            } else {
                // The handler passes straight to the sender; unlike the sync path, the stat is not
                // updated here.
                mtopCall = sender.sendAsync(this, signMap, handler);
            }
        }
        return mtopCall;
    }
}
