package androidx.databinding;

/**
 * The merged mapper that {@link DataBindingUtil} instantiates by this exact name (its static
 * initializer does {@code new androidx.databinding.DataBinderMapperImpl()}). The Android Gradle
 * plugin normally generates it; this build has no data-binding compiler, so it is written by hand
 * in the same shape.
 *
 * <p>{@link MergedDataBinderMapper#addMapper(DataBinderMapper)} also adds every mapper returned by
 * the app mapper's {@code collectDependencies()}, which brings in
 * {@code androidx.databinding.library.baseAdapters.DataBinderMapperImpl}.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalsaren.homelibrary.DataBinderMapperImpl());
  }
}
