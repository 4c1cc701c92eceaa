package androidx.databinding;

/**
 * The mapper DataBindingUtil loads. The data-binding compiler normally generates it for each app:
 * it merges the app's own mapper, which in turn brings in the base adapters' mapper. The app's
 * mapper is named, so MergedDataBinderMapper loads it on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.pelrebex.stylishtext.DataBinderMapperImpl");
    }
}
