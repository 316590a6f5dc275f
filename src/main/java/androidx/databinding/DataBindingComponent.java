package androidx.databinding;

/**
 * The per-app binding component. No layout of this app uses an instance binding adapter, so it has
 * no getters.
 */
public interface DataBindingComponent {
}
