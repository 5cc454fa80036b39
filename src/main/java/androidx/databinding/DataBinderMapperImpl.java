/*
 * Gives DataBindingUtil one merged mapper whose only entry is the app's package, so every layout
 * binding is resolved through it.
 */
package androidx.databinding;

/**
 * DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`. The
 * app's mapper, com.garbeno.abssstations.DataBinderMapperImpl, is added by its package name and
 * loaded on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.garbeno.abssstations");
    }
}
