/*
 * ArrayList of CourseConfigs whose Object-typed lookups are narrowed. Each of contains, indexOf,
 * lastIndexOf and remove(Object) first rejects arguments that are not CourseConfigs. It then
 * delegates to a typed *Item method that calls the ArrayList version. The size method is routed
 * through countItems in the same way.
 */
package app.types;

import java.util.ArrayList;

public final class TypeList extends ArrayList<CourseConfigs> implements ProcessData {

    public TypeList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final boolean contains(Object o) {
        // A null argument fails instanceof, so contains(null) is false and indexOf(null) is -1
        // even when a null element was added.
        if (!(o instanceof CourseConfigs)) {
            return false;
        }
        return containsItem((CourseConfigs)o);
    }

    public boolean containsItem(CourseConfigs o) {
        return super.contains(o);
    }

    /**
     * This must call super.size() rather than size(), which calls back here and would recurse
     * without end.
     */
    public int countItems() {
        return super.size();
    }

    public int indexOfItem(CourseConfigs item) {
        return super.indexOf(item);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof CourseConfigs)) {
            return -1;
        }
        return indexOfItem((CourseConfigs)o);
    }

    public int lastIndexOfItem(CourseConfigs item) {
        return super.lastIndexOf(item);
    }

    /**
     * Removes only the first equal element, leaving later duplicates in place.
     */
    public boolean removeItem(CourseConfigs item) {
        return super.remove(item);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof CourseConfigs)) {
            return -1;
        }
        return lastIndexOfItem((CourseConfigs)o);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof CourseConfigs)) {
            return false;
        }
        return removeItem((CourseConfigs)o);
    }

    @Override
    public final int size() {
        return countItems();
    }
}
