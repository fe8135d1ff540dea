package app.ads.banner;

import app.ads.core.AdExtras;
import codec.StringDecoder;

/**
 * Banner广告参数对象
 */
public class AdParams extends AdExtras {

    /**
     * 设置Int参数
     * @param value 参数值
     * @return 当前实例
     */
    public AdParams putInt(int value) {
        putParam(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), value);
        return this;
    }

    /**
     * 设置Boolean参数
     * @param value 参数值
     * @return 当前实例
     */
    public AdParams putBoolean(boolean value) {
        putParam(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), value);
        return this;
    }

    /**
     * 设置Int参数
     * @param value 参数值
     * @return 当前实例
     */
    public AdParams putIntOption(int value) {
        putParam(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), value);
        return this;
    }

}
