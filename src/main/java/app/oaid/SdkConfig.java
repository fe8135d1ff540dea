/*
 * Holds `SDK_TAG`, plus two callback contracts with identical methods: `ResultCallback`, which
 * `AdFacade.init` uses, and `ResultListener`, which its request methods use.
 */
package app.oaid;

import internal.ConfigBase;
import codec.StringDecoder;

public interface SdkConfig extends ConfigBase {

    /**
     * The value comes from a method call, so it is not a compile-time constant. Reading it from
     * another class therefore runs this interface's initialisation.
     */
    String SDK_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 回调结果监听器
     */
    interface ResultCallback {

        /**
         * 正常接口：成功调用
         */
        void onSuccess();

        /**
         * 异常接口：错误调用
         *
         * @param errorInfo 错误信息
         */
        void onError(ErrorInfo errorInfo);

    }

    /**
     * 回调结果监听器
     */
    interface ResultListener {

        /**
         * 正常接口：成功调用
         */
        void onSuccess();

        /**
         * 异常接口：错误调用
         *
         * @param errorInfo 错误信息
         */
        void onError(ErrorInfo errorInfo);

    }

}
