/*
 * Plays the part of a loaded Lottie animation between two adjacent markers. It returns false
 * instead when there is no view, no composition or no following marker.
 */
package com.teltatro.utils.bussiness;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.Marker;

import java.util.List;

public class LottieMarkerHelper {
    public static boolean playMarkerSegment(int index, LottieAnimationView lottieAnimationView) {
        if(lottieAnimationView == null) {
            return false;
        }
        com.airbnb.lottie.LottieComposition composition = lottieAnimationView.getComposition();
        if(composition == null) {
            return false;
        }
        List<Marker> mList = composition.getMarkers();

        // A segment needs markers index and index + 1, so with three markers only indexes 0 and 1
        // play. The start frames are truncated to int.
        if(index+1 > mList.size() - 1) {
            return false;
        }

        int min = (int) mList.get(index).startFrame;
        int max = (int) mList.get(index+1).startFrame;

        lottieAnimationView.setMinAndMaxFrame(min, max);
        lottieAnimationView.playAnimation();

        return true;
    }

}
