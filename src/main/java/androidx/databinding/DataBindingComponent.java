package androidx.databinding;

/**
 * The component that data binding would generate for instance binding adapters. Every adapter the
 * bindings call is static, so it declares nothing.
 */
public interface DataBindingComponent {
}
