package cache;

import app.annotations2.Nullable2;

import android.view.View;

/**
 * Supplies the container view, or null if there is none.
 */
public interface ContainerHost {
    /**
     * Callers must handle null, which means there is no container.
     */
    @Nullable2
    View getContainerView();
}
