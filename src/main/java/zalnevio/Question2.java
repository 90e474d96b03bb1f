/*
 * Question contract: a Checkable2 that also names the media sources it needs, as a list marked
 * non-null.
 */
package zalnevio;

import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;

import java.util.List;

import app.annotations2.NonNull3;

public interface Question2 extends Checkable2 {

    @NonNull3
    List<MediaSource> provideResources();

}
