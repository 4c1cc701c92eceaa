package androidx.databinding;

/**
 * The mapper DataBindingUtil loads. The data-binding compiler normally generates it for each app:
 * it merges the app's own mapper, which in turn brings in the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelrebex.stylishtext.DataBinderMapperImpl());
    }
}
