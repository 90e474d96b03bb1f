/*
 * Exposes one CompletableSource through source(), with no type parameter.
 */
package reactive2;

import io.reactivex.CompletableSource;

public interface FlowableHolder {

    CompletableSource source();

}
