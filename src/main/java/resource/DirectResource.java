package resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple {@link Resource} wrapping an object of the the given type.
 *
 * @param <T> The type of the wrapped data.
 */
public class DirectResource<T> implements Resource<T> {
  /**
   * Never null, enforced by the constructor check.
   */
  public final T value;

  public DirectResource(@NonNull T value) {
    this.value = Preconditions.checkNotNull(value);
  }

  @NonNull
  @Override
  public final T get() {
    return value;
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public Class<T> getResourceClass() {
    // Reports the runtime class of the wrapped value, which may be a subclass of T.
    return (Class<T>) value.getClass();
  }

  @Override
  public final int getSize() {
    // Reports a fixed size of 1 regardless of the wrapped object, so size-based accounting treats
    // every such resource alike.
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
