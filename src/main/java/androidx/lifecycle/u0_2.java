package androidx.lifecycle;

/** ViewModelStoreOwner under the shrunk build's name (o_2 fragments are one). */
public interface u0_2 extends ViewModelStoreOwner {
}
