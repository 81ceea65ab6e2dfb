/* Stand-in for Luban 1.1.x (top.zibin.luban, not served): result callbacks of launch(). */
package top.zibin.luban;

import java.io.File;

/** Called on the main thread: onStart before work, onSuccess per file, onError on a failure. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
