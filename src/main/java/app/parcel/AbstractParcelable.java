/*
 * Base for Parcelable2 types that always report 0 from describeContents, which subclasses cannot
 * override.
 */
package app.parcel;

public abstract class AbstractParcelable implements Parcelable2 {
    @Override
    public final int describeContents() {
        return 0;
    }
}
