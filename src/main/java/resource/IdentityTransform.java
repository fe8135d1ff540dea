package resource;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that returns the given {@link Resource} without modification.
 *
 * @param <T> The type of data returned by the given {@link Resource}.
 */
public final class IdentityTransform<T> implements Transformation<T> {
  /**
   * Stateless, so one shared instance serves every type parameter; the unchecked cast in
   * getInstance is harmless because transform returns its input.
   */
  public static final Transformation<?> INSTANCE = new IdentityTransform<>();

  @NonNull
  public static <T> IdentityTransform<T> getInstance() {
    return (IdentityTransform<T>) INSTANCE;
  }

  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    // Returns the same Resource object, so no new resource is created and the input must not be
    // recycled by the caller.
    return resource;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Nothing to do.
  }
}
