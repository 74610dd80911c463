// Stand-in for Fragmentation's global setup (me.yokeyword:fragmentationx, not served by the
// registry): the builder the app installs at start. The fragment work of SupportActivity and
// SupportFragment goes through run(): with debug on each step is logged, and a RuntimeException a
// step throws (a transaction after the state was saved, say) goes to the installed exception
// handler instead of the caller; with no handler it is thrown. No stack view is drawn in any mode.
package me.yokeyword.fragmentation;

import android.util.Log;

public final class Fragmentation {
    /** Stack view mode: none shown. */
    public static final int NONE = 0;

    /** Takes the exceptions of fragment work. */
    public interface ExceptionHandler {
        void onException(Exception e);
    }

    private static final String TAG = "Fragmentation";
    private static volatile Fragmentation installed;

    private final int stackViewMode;
    private final boolean debug;
    private final ExceptionHandler handler;

    private Fragmentation(Builder builder) {
        stackViewMode = builder.stackViewMode;
        debug = builder.debug;
        handler = builder.handler;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The installed setup, or the default one (no debug log, no handler). */
    public static Fragmentation getDefault() {
        Fragmentation f = installed;
        return f != null ? f : new Builder().build();
    }

    public int getStackViewMode() {
        return stackViewMode;
    }

    public boolean isDebug() {
        return debug;
    }

    /** Runs one step of fragment work, as described at the top. */
    static void run(String what, Runnable step) {
        Fragmentation f = getDefault();
        if (f.debug) {
            Log.d(TAG, what);
        }
        try {
            step.run();
        } catch (RuntimeException e) {
            if (f.handler == null) {
                throw e;
            }
            f.handler.onException(e);
        }
    }

    public static final class Builder {
        private int stackViewMode = NONE;
        private boolean debug;
        private ExceptionHandler handler;

        public Builder stackViewMode(int mode) {
            stackViewMode = mode;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        private Fragmentation build() {
            return new Fragmentation(this);
        }

        public Fragmentation install() {
            installed = build();
            return installed;
        }
    }
}
