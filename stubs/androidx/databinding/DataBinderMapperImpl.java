// Stand-in for the class that the data binding compiler generates for the app: the app's mapper,
// which lists its modules' mappers, and the library modules' mappers, each when it is in the build.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MAPPERS = {
        "com.melbeno.idphoto.DataBinderMapperImpl",
        "com.ralbenex.commonbase.DataBinderMapperImpl",
        "com.ralsato.common_base.DataBinderMapperImpl",
        "com.ralsato.common_ui.DataBinderMapperImpl",
        "com.ralsato.common_utils.DataBinderMapperImpl",
        "com.ralsato.album.DataBinderMapperImpl",
        "com.ralbenex.accountservices.DataBinderMapperImpl",
        "com.ralbenex.accountservices.logic.DataBinderMapperImpl",
        "com.ralbenex.accountservices.ui.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MAPPERS) {
            addMapper(name);
        }
    }
}
