package mtopsdk.result;

import java.io.Serializable;

public class BaseResult implements Serializable{

    /**
     * Fixed so instances serialized under this value still deserialize after fields are added;
     * changing it makes previously stored or sent results unreadable.
     */
    private static final long serialVersionUID = 8852253200756618077L;

    /** 请求结果是否成功 */
    protected boolean success = true;

    /** 结果业务数据 */
    protected Object  data;

    /** 请求失败错误码 */
    protected String  errorCode;

    /** 请求失败错误信息 */
    protected String  errorMsg;

    /** 错误详细信息 */
    protected String  errorDetail;


    /**
     * A bare result counts as successful, since success defaults to true and no error fields are
     * set.
     */
    public BaseResult() {
    }

    /**
     * Wrapping data alone also yields success true with all error fields null.
     */
    public BaseResult(Object data) {
        this.data = data;
    }

    /**
     * The error code is left null here; callers needing a code must use the four-argument form.
     */
    public BaseResult(boolean success, String errorMsg, String errorDetail) {
        this(success, null, errorMsg, errorDetail);
    }

    /**
     * Data stays null; a failure result carries only its error fields unless setData is called
     * later.
     */
    public BaseResult(boolean success, String errorCode, String errorMsg, String errorDetail) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.errorDetail = errorDetail;
    }

    /**
     * Setter method for property <tt>data</tt>.
     *
     * @param data value to be assigned to property data
     */
    public void setData(Object data) {
        this.data = data;
    }
    /**
     * Getter method for property <tt>data</tt>.
     *
     * @return property value of data
     */
    public Object getData() {
        return data;
    }
    /**
     * Getter method for property <tt>errorMsg</tt>.
     *
     * @return property value of errorMsg
     */
    public String getErrorMsg() {
        return errorMsg;
    }
   /**
    * Getter method for property <tt>errorDetail</tt>.
    * 
    * @return property value of errorDetail
    */
   public String getErrorDetail() {
       return errorDetail;
   }
    /**
     * Getter method for property <tt>success</tt>.
     *
     * @return property value of success
     */
    public boolean isSuccess() {
        return success;
    }
    /**
     * Setter method for property <tt>success</tt>.
     *
     * @param success value to be assigned to property success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

}
