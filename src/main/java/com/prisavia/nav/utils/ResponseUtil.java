/*
 * RxJava transformers that turn a stream of BaseResponse into a stream of its data. Both
 * dataTransformer and responseTransformer end in toDataObservable, which maps each response
 * through extractData. A non-zero code becomes an ApiException, and null data either fails or is
 * replaced by an empty instance built by reflection. Errors still reach the subscriber, because
 * the no-op doOnNext and doOnError hooks only observe them.
 */
package com.prisavia.nav.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import model.BaseResponse;

/**
 * 扩展了 {@link BaseResponse} 的 Transformer
 */
public class ResponseUtil {

    /**
     * A Handler on the main looper; runnables posted to it run on the UI thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 根据 data 空判断异常
     *
     * @param dataEmptyAllow date 为空是否允许
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> dataTransformer(final boolean dataEmptyAllow) {
        // This goes through applyResponseTransformer, which composes responseTransformer, so it
        // ends in the same toDataObservable chain.
        return upstream -> applyResponseTransformer(dataEmptyAllow, upstream);
    }

    /**
     * {@link #toDataObservable(boolean, Observable)}
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> responseTransformer(final boolean dataEmptyAllow) {
        return upstream -> toDataObservable(dataEmptyAllow, upstream);
    }

    /**
     * {@link #responseTransformer(boolean)}
     */
    public static <T> ObservableSource<T> applyResponseTransformer(final boolean dataEmptyAllow, Observable<BaseResponse<T>> upstream) {
        return upstream.compose(responseTransformer(dataEmptyAllow));
    }

    /**
     * 从 {@link BaseResponse} 中提取出 data 或处理异常{@link ApiException}
     * <p>
     *
     * @param dataEmptyAllow data 为空是否允许
     */
    public static <T> ObservableSource<T> toDataObservable(final boolean dataEmptyAllow, Observable<BaseResponse<T>> upstream) {
        return upstream
            .map(response -> extractData(dataEmptyAllow, response))
            .doOnNext(ResponseUtil::ignoreData)
            .doOnError(ResponseUtil::ignoreError);
    }

    /**
     * 生成一个数据为空的 Data 对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T createEmptyData(@NonNull BaseResponse<T> response) {
        try {
            // getDeclaredField sees only fields declared on the response's runtime class, not
            // inherited ones.
            Field dataField = response.getClass().getDeclaredField("data");
            Class<T> dataClazz = (Class<T>) dataField.getType();
            // The field's declared type needs a public no-argument constructor; any reflective
            // failure is printed and null is returned.
            Constructor<T> constructor = dataClazz.getConstructor();
            return constructor.newInstance();
        } catch (NoSuchMethodException
                 | IllegalAccessException
                 | InstantiationException
                 | InvocationTargetException
                 | NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从 {@link BaseResponse} 中提取出 data 或处理异常{@link ApiException}
     * <p>
     *
     * @param dataEmptyAllow data 数据为空时是否允许
     */
    public static <T> T extractData(final boolean dataEmptyAllow, BaseResponse<T> response) throws Throwable {
        // A null response, a non-zero code and disallowed null data each throw here, and map turns
        // the throw into an onError signal.
        if (response == null) {
            throw new Exception("response is null");
        }
        final int code = response.getCode();
        final T data = response.getData();
        if (code != 0) {
            // For example, code 401 with message "x" becomes ApiException(401, "x").
            throw new ApiException(code, response.getMessage());
        }
        if (data == null && !dataEmptyAllow) {
            throw new Exception("data is null");
        }

        //如果 data 为空，返回一个 data 类型的空对象
        if (data == null) {
            // If reflection fails this is null, and RxJava 3 map reports a null result as a
            // NullPointerException error.
            return createEmptyData(response);
        } else {
            return data;
        }
    }

    /**
     * 忽略错误
     */
    public static void ignoreError(Throwable ignore) {
    }

    /**
     * 忽略数据
     */
    public static <T> void ignoreData(T ignore) {
    }

    /**
     * Holds the server code and message in its own fields; read them with getCode and
     * getErrorMessage rather than getMessage.
     */
    public static class ApiException extends Exception {
        public final int code;
        public final String errorMessage;

        public ApiException(int code, String errorMessage) {
            this.code = code;
            this.errorMessage = errorMessage;
        }

        public int getCode() {
            return code;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
