/*
 * Static helpers for a scale: parseWeight and toHexDisplay decode a Base64 frame into a weight or
 * a hex listing, and getBodyStateText maps a value to a body-state label.
 */
package com.ixtetro.scale.weight;

import android.content.Context;
import android.text.TextUtils;

import com.elnotra.task.Base64;
import com.igenhao.wlokky.R;

public class WeightUtils {

    public static double parseWeight(String dataHex){

        if(TextUtils.isEmpty(dataHex)){
            return 0;
        }

       byte[]  data = Base64.decode(dataHex, 2);

        // Frames shorter than 8 bytes give 0, as empty input does.
        if(data.length<8){
            return 0;
        }

        // bytes 5 and 6 hold the weight in hundredths, big-endian
        int a  = 256* (0xFF & data[5]) + (0xFF & data[6]);
        // Bytes 0x1C and 0x84 give 28*256 + 132 = 7300, returned as 73.0; the largest possible
        // value is 655.35.
        return a/100.0;

    }


    public static String toHexDisplay(String dataHex){


        if(!TextUtils.isEmpty(dataHex)){

            byte[] data = Base64.decode(dataHex, 2);
            StringBuilder sb = new StringBuilder();
            for(int i=0;i <data.length; i++){
                // Hex digits are not padded, so 0x0A prints as a, and every byte, the last
                // included, is followed by a comma; empty input returns null.
                sb.append(Integer.toHexString(0xFF & data[i]));
                sb.append(",");
            }
            return sb.toString();
        }else {
            return null;
        }
    }

    public static String getBodyStateText(Context context, float userWeight) {

        int degreeRes = 0;
        // Half-open bands: exactly 24 is fat and exactly 30 is big.
        if (userWeight < 18.5) {
            degreeRes = R.string.weight_body_thin;
        } else if (userWeight >= 18.5 && userWeight < 24) {
            degreeRes = R.string.weight_body_normal;
        } else if (userWeight >= 24 && userWeight < 30) {
            degreeRes = R.string.weight_body_fat;
        } else {
            degreeRes = R.string.weight_body_big;
        }

        return context.getString(degreeRes);
    }

}
