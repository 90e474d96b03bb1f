package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name: it hands every layout to the app's own
 * mapper, com.teltatro.DataBinderMapperImpl, and through its dependencies to the library adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.teltatro.DataBinderMapperImpl());
    }
}
