package events;

import android.widget.ImageView;

import app.course.ThemeResources;

/**
 * Asks the lesson screen to play an asset audio file, animating imageView (when given) with the
 * colours of config while it plays, at speed (1 is normal).
 */
public class PlayAudioEvent {
    private final ImageView imageView;
    private final String filePath;
    private final ThemeResources config;
    public float speed = 1.0f;

    public PlayAudioEvent(ImageView imageView, String filePath, ThemeResources config) {
        this.imageView = imageView;
        this.filePath = filePath;
        this.config = config;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getFilePath() {
        return filePath;
    }

    public ThemeResources getConfig() {
        return config;
    }
}
