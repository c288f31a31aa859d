package androidx.lifecycle;

public final class j0_2 implements r_2 {
    public final String a;
    public boolean c;
    public final i0_2 b;

    public j0_2(String key, i0_2 savedState) {
        this.a = key;
        this.b = savedState;
    }

    // Registers the saved state provider of b under key a and observes the lifecycle until it is destroyed.
    public final void h(o_2 lifecycle, i6.n_2 registry) {
        registry.getClass();
        lifecycle.getClass();
        // The flag c blocks a second registration of the same key; a repeat call throws
        // instead of registering again.
        if (!this.c) {
            this.c = true;
            // The observer is added before the provider is registered, so ON_DESTROY can always
            // reach d and clear c.
            lifecycle.a(this);
            registry.d(this.a, this.b.e);
            return;
        }
        throw new IllegalStateException("Already attached to lifecycleOwner");
    }

    @Override
    public final void d(t_2 source, m_2 event) {
        if (event == m_2.ON_DESTROY) {
            // Clearing c and removing this observer lets the same object be attached again later.
            this.c = false;
            source.e().b(this);
        }
    }
}
