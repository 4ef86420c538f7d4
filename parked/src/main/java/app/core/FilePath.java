/*
 * Holds a file system path as immutable bytes, and splits, names and climbs it with both '/' and
 * '\\' treated as separators. PathHelper supplies the root length and the slash, backslash,
 * current-dir and parent-dir constants used by getSegments, getName and getParent. getVolumeLetter
 * detects a drive prefix such as "C:" so that naming and climbing stop at it. resolve writes the
 * child as UTF-8 and passes both paths to PathHelper. Equality, hashing and ordering use the raw
 * bytes, so paths that differ only in separator style are distinct.
 */
package app.core;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

public final class FilePath implements Comparable {

  /**
   * Platform name separator, read from File.separator and null-checked once when the class loads.
   */
  public static final String SEPARATOR;

  public final ImmutableBytes bytes;

  static {
        String separator = File.separator;
        Checks.checkExpressionNotNull(separator, "separator");
        SEPARATOR = separator;
    }

  public FilePath(ImmutableBytes bytes) {
        Checks.checkParameterNotNull(bytes, "bytes");
        this.bytes = bytes;
    }

  /**
   * Starts after the root prefix reported by PathHelper.rootLength, where -1 means no root and
   * start at 0, then cuts at every separator. Doubled separators yield empty segments, but a
   * trailing separator adds none. Example with no root: "a//b/" gives "a", "", "b".
   */
  public final ArrayList getSegments() {
        ArrayList segments = new ArrayList<>();
        int index = PathHelper.rootLength(this);
        ImmutableBytes bytes = this.bytes;
        if (index == -1) {
            index = 0;
        } else if (index < bytes.size() && bytes.getByte(index) == 92) {
            index++;
        }
        int size = bytes.size();
        int segmentStart = index;
        // Split on both '/' and '\\'.
        for (; index < size; index++) {
            if (bytes.getByte(index) == 47 || bytes.getByte(index) == 92) {
                segments.add(bytes.substring(segmentStart, index));
                segmentStart = index + 1;
            }
        }
        if (segmentStart < bytes.size()) {
            segments.add(bytes.substring(segmentStart, bytes.size()));
        }
        return segments;
    }

  /**
   * Takes the bytes after the last '/', or after the last '\\' only when there is no '/'. A bare
   * drive of two bytes, such as "C:", has an empty name. A path with no separator is its own name.
   */
  public final String getName() {
        ImmutableBytes bytes = this.bytes;
        int lastSeparator = ImmutableBytes.lastIndexOf(bytes, PathHelper.SLASH);
        if (lastSeparator == -1) {
            lastSeparator = ImmutableBytes.lastIndexOf(bytes, PathHelper.BACKSLASH);
        }
        if (lastSeparator != -1) {
            lastSeparator++;
            bytes = ImmutableBytes.substringDefault(bytes, lastSeparator, 0, 2);
        } else if (getVolumeLetter() != null && bytes.size() == 2) {
            bytes = ImmutableBytes.EMPTY;
        }
        return bytes.utf8();
    }

  /**
   * Returns null for the current directory, a lone slash or backslash, a path ending in a
   * parent-reference segment, a bare drive, and a drive root such as "C:\\". Otherwise the parent
   * is one of the following. For "C:\\x" it is the drive root "C:\\", and for "C:x" it is "C:". It
   * is the current directory when there is no separator, and "/" when the only separator is at
   * index 0. Everything before the last separator is the parent in all other cases, so "a/b/c"
   * gives "a/b".
   */
  public final FilePath getParent() {
        ImmutableBytes currentDir = PathHelper.CURRENT_DIR;
        ImmutableBytes bytes = this.bytes;
        boolean isCurrentDir = Checks.areEqual(bytes, currentDir);
        FilePath parent = null;
        if (!isCurrentDir) {
            ImmutableBytes slash = PathHelper.SLASH;
            if (!Checks.areEqual(bytes, slash)) {
                ImmutableBytes backslash = PathHelper.BACKSLASH;
                if (!Checks.areEqual(bytes, backslash)) {
                    ImmutableBytes parentDir = PathHelper.PARENT_DIR;
                    int size = bytes.size();
                    byte[] suffixData = parentDir.data;
                    // A path whose last segment is the parent reference has no parent.
                    if (!bytes.rangeEquals(size - suffixData.length, parentDir, suffixData.length)
                            || bytes.size() != 2 && !bytes.rangeEquals(bytes.size() - 3, slash, 1) && !bytes.rangeEquals(bytes.size() - 3, backslash, 1)) {
                        int lastSeparator = ImmutableBytes.lastIndexOf(bytes, slash);
                        if (lastSeparator == -1) {
                            lastSeparator = ImmutableBytes.lastIndexOf(bytes, backslash);
                        }
                        if (lastSeparator == 2 && getVolumeLetter() != null) {
                            if (bytes.size() != 3) {
                                parent = new FilePath(ImmutableBytes.substringDefault(bytes, 0, 3, 1));
                            }
                        } else {
                            // A path that starts with a backslash and whose last separator is at
                            // index 1 has no parent.
                            if (lastSeparator == 1) {
                                if (bytes.rangeEquals(0, backslash, backslash.data.length)) {
                                    return parent;
                                }
                            }
                            if (lastSeparator == -1 && getVolumeLetter() != null) {
                                if (bytes.size() != 2) {
                                    parent = new FilePath(ImmutableBytes.substringDefault(bytes, 0, 2, 1));
                                }
                            } else {
                                parent = lastSeparator == -1 ? new FilePath(currentDir) : lastSeparator == 0 ? new FilePath(ImmutableBytes.substringDefault(bytes, 0, 1, 1)) : new FilePath(ImmutableBytes.substringDefault(bytes, 0, lastSeparator, 1));
                            }
                        }
                    }
                }
            }
        }
        return parent;
    }

  /**
   * Orders paths by byte comparison. The cast runs before the null check, so a non-FilePath
   * argument fails with ClassCastException.
   */
  @Override
    public final int compareTo(Object other) {
        FilePath otherPath = (FilePath) other;
        Checks.checkParameterNotNull(otherPath, "other");
        return bytes.compareBytes(otherPath.bytes);
    }

  public final FilePath resolve(String child) {
        Checks.checkParameterNotNull(child, "child");
        Utf8Buffer buffer = new Utf8Buffer();
        buffer.writeUtf8(child);
        return PathHelper.resolve(this, PathHelper.toPath(buffer, false), false);
    }

  public final File toFile() {
        return new File(bytes.utf8());
    }

  @Override
    public final boolean equals(Object other) {
        return other instanceof FilePath && Checks.areEqual(((FilePath) other).bytes, bytes);
    }

  public final Path toNioPath() {
        Path path = Paths.get(bytes.utf8());
        Checks.checkExpressionNotNull(path, "get(toString())");
        return path;
    }

  /**
   * Only '/' disqualifies a path; backslashes are allowed. So "C:\\dir" yields 'C', while "C:/dir"
   * yields null.
   */
  public final Character getVolumeLetter() {
        ImmutableBytes bytes = this.bytes;
        int firstSlash = ImmutableBytes.indexOf(bytes, PathHelper.SLASH);
        Character letter = null;
        // A volume letter is an ASCII letter followed by ':' in a path without '/'.
        if (firstSlash == -1 && bytes.size() >= 2 && bytes.getByte(1) == 58) {
            char c = (char) bytes.getByte(0);
            // '{' and '[' come right after 'z' and 'Z', so these are half-open ASCII letter
            // ranges.
            if ('a' <= c && c < '{' || 'A' <= c && c < '[') {
                letter = c;
            }
        }
        return letter;
    }

  @Override
  public final int hashCode() {
        return bytes.hashCode();
    }

  @Override
  public final String toString() {
        return bytes.utf8();
    }
}
