/*
 * PictureModel subclass that adds a boolean IsFixed flag, default false.
 */
package com.teltatro.data.bean.unproguard.game.listeningcomprehension;

import com.teltatro.data.bean.unproguard.common.PictureModel;

public class ListeningOption extends PictureModel {
    public boolean IsFixed;
}
