package app.list.callback;

import app.annotations2.NonNull3;

import app.function.ButtonCallback;
import app.function.StringCallback;

import kotlin.Unit;

/**
 * Both setters take non-null receivers: collect gets a string and flag, select a string.
 */
public interface SelectionCallbacks {
    void setCollectCallback(@NonNull3 ButtonCallback<? super String, ? super Boolean, Unit> collectCallback);

    void setSelectCallback(@NonNull3 StringCallback<? super String, Unit> selectCallback);
}
