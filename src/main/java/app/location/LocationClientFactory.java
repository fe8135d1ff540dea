package app.location;

import android.content.Context;
import android.os.Build;

/**
 * 位置服务客户端工厂类，负责根据系统版本创建对应的位置服务实现
 * 用于获取Android设备的位置信息，包括经纬度、国家等
 */
public final class LocationClientFactory {

    /**
     * 创建位置服务实例
     *
     * @param context 上下文环境
     * @return LocationService 位置服务接口实现
     */
    public static LocationService create(Context context) {
        // 根据Android版本创建相应的位置服务实现
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                // Android 7.0 (API 24)及以上
                ? new ModernLocationService(context)
                // API 24以下
                : new LegacyLocationService(context);
    }
}
