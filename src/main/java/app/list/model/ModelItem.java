/*
 * Final row of view type 10 wrapping an optional WeeklyLessonGroup; the field starts null, and
 * callers must handle null from getModel, as the Nullable2 markers declare.
 */
package app.list.model;

import app.annotations2.Nullable2;

import app.lesson.model.WeeklyLessonGroup;
import app.list.item.BaseListItem;

public final class ModelItem extends BaseListItem {
    @Nullable2
    private WeeklyLessonGroup model;

    @Override
    public int getItemViewType() {
        return 10;
    }

    @Nullable2
    public final WeeklyLessonGroup getModel() {
        return this.model;
    }

    public final void setModel(@Nullable2 WeeklyLessonGroup value) {
        this.model = value;
    }
}
