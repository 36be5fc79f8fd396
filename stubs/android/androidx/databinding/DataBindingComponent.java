// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler generates into each app
// (the databinding runtime refers to it but does not ship it). The app's binding adapters are static, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
