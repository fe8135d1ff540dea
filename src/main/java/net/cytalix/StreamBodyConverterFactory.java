/*
 * Lets the converter framework send InputStream values as raw bytes by handing out a
 * StreamBodyConverter for matching target types.
 */
package net.cytalix;

import java.io.InputStream;
import java.lang.reflect.Type;

import app.convert.Converter;

import okhttp3.RequestBody;

/**
 * @description:用于创建 StreamBodyConverter 的工厂类
 */
public class StreamBodyConverterFactory extends Converter.ConverterFactory {


    public static Converter.ConverterFactory create() {
        return new StreamBodyConverterFactory();
    }

    //当需要send一个类型为InputStream的对象时，使用StreamBodyConverter
    @Override
    public Converter<? extends InputStream, RequestBody> createEncoder(Type targetType) {
        // Only a plain Class that is InputStream or a subclass of it, such as FileInputStream,
        // matches; a generic Type or any other class gets null.
        if (targetType instanceof Class && InputStream.class.isAssignableFrom((Class<?>) targetType)) {
            return new StreamBodyConverter<>();
        }
        return null;
    }

}
