/*
 * Pairs a payment error code with its message. A static table maps the four setup error codes to
 * messages, and fromCode looks codes up there, falling back to unknownMessage.
 */
package app.pay;

import java.util.HashMap;

public class PayError {
    public static final HashMap<Integer, String> messages = new HashMap<>();

    public final int code;
    public final String message;

    public PayError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static String unknownMessage = "unknown";
    static final int CODE_ONE = -900001;
    public static String messageOne = "没有注册 IPreprocessingStrategy, 请先调用EasyPay.registerPreprocessing(IPreprocessingStrategy)";
    static final int CODE_TWO = -900002;
    public static String messageTwo = "没有找到对应的payStrategy，请先调用EasyPay.registerPayStrategy(String, IPayStrategy)";
    static final int CODE_THREE = -900003;
    public static String messageThree = "没有注册 IVerifyPayStrategy, 请先调用EasyPay.registerVerifyPayStrategy(IVerifyPayStrategy)";
    static final int CODE_FOUR = -900004;
    public static String messageFour = "PayInfo数据类型错误";


    static {
        // The static block sits after the message fields, so those fields are already set when it
        // copies them in. Later changes to the fields do not reach the map.
        messages.put(CODE_ONE, messageOne);
        messages.put(CODE_TWO, messageTwo);
        messages.put(CODE_THREE, messageThree);
        messages.put(CODE_FOUR, messageFour);
    }

    public static PayError fromCode(int code) {
        String localMessage = messages.get(code);
        // For example, fromCode(0) finds no entry and yields a PayError with code 0 and message
        // "unknown".
        if (localMessage == null) {
            localMessage = unknownMessage;
        }
        return new PayError(code, localMessage);
    }

    public static PayError payInfoTypeError() {
        return fromCode(CODE_FOUR);
    }
}
