package androidx.databinding;

/**
 * The component interface that the data binding compiler writes for each app. This app declares
 * no instance binding adapters, so the interface has no members.
 */
public interface DataBindingComponent {
}
