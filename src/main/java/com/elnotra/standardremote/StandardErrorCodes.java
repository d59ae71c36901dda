/*
 * Maps error codes 10001 and 10002 to their own string resource ids and every other code to
 * standard_error_code_other.
 */
package com.elnotra.standardremote;

import com.igenhao.wlokky.R;

public class StandardErrorCodes {

    public static int getErrorMessageId(int code){
        int error_id = R.string.standard_error_code_other;
        switch (code){
            case 10001:
                error_id = R.string.standard_error_code1;
                break;
            case 10002:
                error_id = R.string.standard_error_code2;
                break;
        }
        return error_id;
    }
}
