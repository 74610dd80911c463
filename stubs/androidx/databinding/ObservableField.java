// Stand-in for the androidx data binding runtime (the registry refuses databinding-runtime).
package androidx.databinding;

/** A value that notifies its callbacks when set to a different value. */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value && (value == null || !value.equals(this.value))) {
            this.value = value;
            notifyChange();
        }
    }
}
