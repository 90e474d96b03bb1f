package com.teltatro.profile.activity;

import android.content.Intent;
import android.util.Log;

import com.teltatro.MainApplication;
import com.soundcloud.android.crop.Crop;

import java.lang.reflect.Field;

public class CropIntentHooker {

    /**
     * Replaces the Crop instance's private cropIntent, via reflection, with a copy
     * that targets CorpForAndroid15Acvitiy. Returns the new intent, or null on failure.
     */
    public static Intent hookCropIntent(Crop crop) {
        try {
            // The private field is found by its name string. If the library renames it, the lookup
            // throws and the method returns null.
            Field field = crop.getClass().getDeclaredField("cropIntent");
            field.setAccessible(true);
            Intent oldIntent = (Intent) field.get(crop);
            Intent newIntent = new Intent(oldIntent);
            // Only the component changes. The copy keeps the original's action, data and extras.
            newIntent.setClass(MainApplication.getContext(), CorpForAndroid15Acvitiy.class);
            if (oldIntent != null) {
                field.set(crop, newIntent);
            }
            return newIntent;
        } catch (Exception e) {
            // Any reflection or copy failure ends up here.
            Log.e("CropHooker", "Failed to hook Crop instance", e);
            return null;
        }
    }
}
