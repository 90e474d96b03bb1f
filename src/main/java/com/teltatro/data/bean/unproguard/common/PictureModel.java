/*
 * An Option that also carries picture url, file name and id, and packs them into a new
 * MediaResource on each getPicture call.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.data.bean.unproguard.interfaces.HasPicture;

import java.io.Serializable;

public class PictureModel extends Option implements Serializable, HasPicture {
  public String PicUrl;
  public String PicFileName;
  public String PicId;

  @Override
  public MediaResource getPicture() {
    MediaResource resource = new MediaResource();
    resource.FileName = PicFileName;
    resource.Url = PicUrl;
    resource.Id = PicId;
    return resource;
  }
}
