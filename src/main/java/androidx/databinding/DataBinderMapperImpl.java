package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; it hands each layout on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * This is package-private: DataBindingUtil creates it by name, not app code.
   */
  DataBinderMapperImpl() {
    addMapper(new com.prisavia.nav.DataBinderMapperImpl());
  }
}
