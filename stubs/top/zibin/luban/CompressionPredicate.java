/* Stand-in for Luban 1.1.x (top.zibin.luban, not served): which paths to compress. */
package top.zibin.luban;

/** true compresses the image at path; false hands the file back unchanged. */
public interface CompressionPredicate {
    boolean apply(String path);
}
