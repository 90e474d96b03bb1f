/*
 * Thin static wrappers over android.os.Trace; each beginSection must be matched by an endSection
 * on the same thread.
 */
package app.tracing;

import android.os.Trace;

public final class TraceSections {

    private TraceSections() {

    }

    public static void endSection() {
        Trace.endSection();
    }


    public static void beginSection(String sectionName) {
        android.os.Trace.beginSection(sectionName);
    }

}
