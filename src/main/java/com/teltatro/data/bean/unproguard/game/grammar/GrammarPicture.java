/*
 * Serializable picture reference that, under the HasPicture contract, copies PicId and PicUrl into
 * a new MediaResource on each getPicture call.
 */
package com.teltatro.data.bean.unproguard.game.grammar;

import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.interfaces.HasPicture;

import java.io.Serializable;

public class GrammarPicture implements Serializable, HasPicture {
    public String PicId;
    public String PicUrl;

    @Override
    public MediaResource getPicture() {
        // Leaves FileName unset on the MediaResource, unlike MatchingPicture.getPicture, which
        // copies its file name.
        MediaResource mediaResource = new MediaResource();
        mediaResource.Url = this.PicUrl;
        mediaResource.Id = this.PicId;
        return mediaResource;
    }
}
