/* Stand-in for androidx.databinding:databinding-runtime (not served here): the component type that
   the generated bindings pass around. The app declares no instance binding adapters, so it has no
   members. See README. */
package androidx.databinding;

public interface DataBindingComponent {
}
