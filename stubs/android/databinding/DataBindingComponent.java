// Stand-in for the Android data-binding runtime library (com.android.databinding:library), not served by any registry.
package android.databinding;

public interface DataBindingComponent {
}
