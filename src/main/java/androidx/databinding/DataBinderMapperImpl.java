/*
 * Registers the app package's generated mapper in the constructor, so every lookup through this
 * merged mapper reaches that one.
 */
package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the mapper DataBindingUtil loads, which
 * hands on to the app's own com.solrario.yunguo.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solrario.yunguo.DataBinderMapperImpl());
    }
}
