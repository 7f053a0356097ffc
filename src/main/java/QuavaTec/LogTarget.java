package QuavaTec;

/**
 * An object that takes log lines.
 */
interface LogTarget {
    void log(int level, String message);
}
