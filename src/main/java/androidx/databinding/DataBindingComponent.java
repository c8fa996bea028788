package androidx.databinding;

/**
 * The component interface that the binding classes take. The app declares no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
