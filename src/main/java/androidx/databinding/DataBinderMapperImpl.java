package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name. It hands every layout on to the app's
 * mapper, whose collectDependencies brings in the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.taobao.kepler.DataBinderMapperImpl());
  }
}
