/*
 * Error codes for WeChat payment failures, with a lookup of their messages. The static block fills
 * ERROR_MESSAGES once, when the class loads.
 */
package wxpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;

public class WxErrorCodes implements BaseResp.ErrCode {
    // 统一错误码
    public static final int ERR_NOT_INSTALLED_OR_TOO_LOW = 1000;
    public static final int ERR_PARAM_VALIDATION = 1001;
    // 错误码对应的错误信息
    public static final HashMap<Integer, String> ERROR_MESSAGES = new HashMap<>();

    static {
        ERROR_MESSAGES.put(ERR_NOT_INSTALLED_OR_TOO_LOW,
                "未安装微信或者微信版本太低");
        ERROR_MESSAGES.put(ERR_PARAM_VALIDATION,
                "订单参数不合法");
    }

    /**
     * Returns null for any code without an entry, such as an SDK code from BaseResp.ErrCode.
     */
    public static String getErrorMessage(int errorCode) {
        return ERROR_MESSAGES.get(errorCode);
    }
}
