package reactive2;

import io.reactivex.i_2;

/**
 * Not generic, unlike ObservableHolder, MaybeHolder and the other holders here.
 */
public interface FlowableHolder {

    i_2 source();

}
