// Stand-in for the androidx data-binding library (androidx.databinding:databinding-runtime), which is not served here.
package androidx.databinding;

/**
 * Supplies binding adapters to the generated bindings. The project's layouts use none.
 */
public interface DataBindingComponent {
}
