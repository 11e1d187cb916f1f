package editor.callbacks;

/**
 * No-argument callback that does nothing; use the shared INSTANCE.
 */
public final class EmptyCallback extends vi.k_2 implements ui.a_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public final Object n() {
        return ii.m_2.a;
    }
}
