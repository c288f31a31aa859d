package androidx.lifecycle;

import a3.a_2;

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
        // The flag c blocks a second registration of the same key; a repeat call goes to a_2.l
        // instead of registering again.
        if (!this.c) {
            this.c = true;
            // The observer is added before the provider is registered, so ON_DESTROY can always
            // reach d and clear c.
            lifecycle.a(this);
            final n0.d_2 provider = this.b.e;
            registry.d(this.a, provider);
            return;
        }
        a_2.l("Already attached to lifecycleOwner");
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
