package androidx.lifecycle;

/** Decompiled name of MutableLiveData; j(value) is setValue(value). */
public class u_2<T> extends MutableLiveData<T> {
    public u_2() {
        super();
    }

    public u_2(T value) {
        super(value);
    }

    public void j(T value) {
        setValue(value);
    }
}
