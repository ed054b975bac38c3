// Stand-in for the unserved AndroidX data-binding runtime (the Maven registry serves only
// databinding-common). Written from what this app's binding classes call.
package androidx.databinding;

/**
 * The component handed to bindings. The app uses it only as a type and never supplies one, so it
 * carries no members.
 */
public interface DataBindingComponent {
}
