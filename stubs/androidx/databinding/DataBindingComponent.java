// Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime (databinding-runtime
// AAR, whose generated parts the Android Gradle plugin's data-binding compiler normally provides; not served here).
package androidx.databinding;

/** Holds the binding adapters of a build; this project declares none, so it has no members. */
public interface DataBindingComponent {
}
