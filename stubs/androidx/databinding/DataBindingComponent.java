// Stand-in for the androidx data binding runtime (the registry refuses databinding-runtime).
// The build's binding compiler would generate this interface with the getters of custom binding
// adapters; the project's generated bindings only pass it along.
package androidx.databinding;

public interface DataBindingComponent {
}
