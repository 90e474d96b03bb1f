/*
 * Serializable matching picture that carries an id, a URL, a file name, an answer Word and a
 * Conflicts list. getPicture copies the file name, id and URL into a new MediaResource. getMedia
 * builds a local path and a remote URL from the course configuration.
 */
package com.teltatro.data.bean.unproguard.game.matching;

import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.PathUrlPair;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.interfaces.HasPicture;
import com.teltatro.utils.CourseConfigs;

import java.io.Serializable;
import java.util.List;

public class MatchingPicture implements Serializable, HasPicture {
    public String PicId;
    public String PicUrl;
    public Word Answer;
    public String PicFileName;
    public List<String> Conflicts;


    public PathUrlPair getMedia(String courseSet) {
        // Resolves the course type from courseSet twice and appends PicFileName to its picture
        // directory and to its picture URL. Both halves of the PathUrlPair therefore end in the
        // same file name.
        return new PathUrlPair(CourseConfigs.toCourseType(courseSet).getPicDir() + this.PicFileName,
                CourseConfigs.toCourseType(courseSet).getPicURL() + this.PicFileName);
    }

    @Override
    public MediaResource getPicture() {
        MediaResource mediaResources = new MediaResource();
        mediaResources.FileName = this.PicFileName;
        mediaResources.Id = this.PicId;
        mediaResources.Url = this.PicUrl;
        return mediaResources;
    }
}
