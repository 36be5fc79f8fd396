// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data binding compiler generates into each app:
// DataBindingUtil looks its mapper up under this name. It merges the app's mapper, which brings in its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cf.awevfx.DataBinderMapperImpl());
    }
}
