/*
 * Image question whose single media resource is the asset that ZalneVioAssets2 resolves from the
 * first content entry.
 */
package zalnevio;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teltatro.data.bean.unproguard.common.PathUrlPair;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.zalnevio.ZalneVioAssets2;

import java.util.List;

import app.annotations2.NonNull3;
import kotlin.collections.CollectionsKt;

public final class ImageQuestion extends TextIntroModel {

    @JsonIgnore
    @NonNull3
    public final PathUrlPair getImageResource() {
        // Reads content index 0, so the content must hold at least one entry before this or
        // provideResources is called.
        return ZalneVioAssets2.INSTANCE.fileAssets(this.getContent().get(0));
    }

    @Override
    @NonNull3
    public List<MediaSource> provideResources() {
        // Returns a one-element list holding the resolved image pair.
        return CollectionsKt.listOf(this.getImageResource());
    }
}
