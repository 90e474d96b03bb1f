/*
 * Contract for receiving two Kotlin callbacks: one taking a String and a Boolean, one taking only
 * a String, both returning Unit.
 */
package app.list.callback;

import app.annotations2.NonNull3;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public interface SelectionCallbacks {
    void setCollectCallback(@NonNull3 Function2<? super String, ? super Boolean, Unit> collectCallback);

    void setSelectCallback(@NonNull3 Function1<? super String, Unit> selectCallback);
}
