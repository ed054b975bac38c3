// Stands in for kotterknife, a one-file helper that was never published: views by id as
// read-only properties of a Fragment, found in its view on first use.
package kotterknife

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
        object : ReadOnlyProperty<Fragment, V> {
            override fun getValue(thisRef: Fragment, property: KProperty<*>): V =
                    thisRef.requireView().findViewById(id)
                            ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
