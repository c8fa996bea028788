/*
 * Registers the app package's mapper with MergedDataBinderMapper at construction, so every lookup
 * goes to that one mapper.
 */
package androidx.databinding;

/**
 * The module mapper that DataBindingUtil creates by this name. It hands every lookup to the app's
 * own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.DataBinderMapperImpl());
  }
}
