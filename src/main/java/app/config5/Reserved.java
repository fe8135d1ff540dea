package app.config5;

/**
 * 空的占位类
 */
public final class Reserved {
}
