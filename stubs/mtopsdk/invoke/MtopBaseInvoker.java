/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): what every invoker holds (the call,
 * its listener and callback), its checks and the hand-over of its answer.
 */
package mtopsdk.invoke;

import mtopsdk.common.util.StringUtils;
import mtopsdk.config.SdkConfig;
import mtopsdk.invoke.event.EventListener;
import mtopsdk.invoke.event.FinishEvent;
import mtopsdk.invoke.event.ResponseCallback;
import mtopsdk.mtop.unit.ApiUnit;
import mtopsdk.protocol.MtopContext;
import mtopsdk.protocol.MtopResponse;
import mtopsdk.result.BaseResult;
import mtopsdk.result.RequestStat;

public abstract class MtopBaseInvoker {

    public final MtopContext mtopContext;
    public final EventListener listener;
    public final Object reqContext;
    public final ResponseCallback responseCallback;
    public ApiUnit apiUnit;
    public RequestStat stat;
    private volatile MtopResponse response;

    protected MtopBaseInvoker(MtopContext mtopContext, EventListener listener, Object reqContext,
                              ResponseCallback responseCallback) {
        this.mtopContext = mtopContext != null ? mtopContext : new MtopContext();
        this.listener = listener;
        this.reqContext = reqContext;
        this.responseCallback = responseCallback;
        this.apiUnit = this.mtopContext.apiUnit;
    }

    /** A call without its own API goes to the global one. */
    protected void checkInit() {
        if (apiUnit == null) {
            apiUnit = SdkConfig.getInstance().getGlobalApiUnit();
        }
    }

    protected BaseResult validate() {
        if (SdkConfig.getInstance().getContext() == null) {
            return new BaseResult(false, "ANDROID_SYS_MTOPSDK_INIT_ERROR", "MtopSDK not initialised");
        }
        if (apiUnit == null || StringUtils.isBlank(apiUnit.getApiName()) || StringUtils.isBlank(apiUnit.getVersion())) {
            return new BaseResult(false, "ANDROID_SYS_MTOPCONTEXT_INIT_ERROR", "API name or version not set");
        }
        return new BaseResult();
    }

    public void handleResponse(MtopResponse response) {
        this.response = response;
        if (responseCallback != null) {
            responseCallback.onFinished(new FinishEvent(response), reqContext);
        }
    }

    public MtopResponse getResponse() {
        return response;
    }
}
