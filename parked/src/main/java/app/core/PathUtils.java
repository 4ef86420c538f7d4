/*
 * Splits, joins and normalizes file paths held as byte sequences, accepting both slash and
 * backslash separators. resolve returns a rooted child as is; otherwise it joins base and child
 * with a separator chosen from the inputs and passes the bytes to normalize. normalize reads the
 * root prefix (leading slashes, a backslash UNC prefix or a drive letter), then the segments,
 * dropping empty and "." segments and resolving ".." where allowed. getVolumeLength measures the
 * root prefix of an existing path.
 */
package app.core;

import java.util.ArrayList;

public abstract class PathUtils {

    public static final ByteSequence altSeparator;

    public static final ByteSequence currentDir;

    public static final ByteSequence delimiters;

    public static final ByteSequence parentDir;

    public static final ByteSequence separator;

    static {
        ByteSequence empty = ByteSequence.EMPTY;
        separator = Dialog.encodeUtf8("/");
        altSeparator = Dialog.encodeUtf8("\\");
        delimiters = Dialog.encodeUtf8("/\\");
        currentDir = Dialog.encodeUtf8(".");
        parentDir = Dialog.encodeUtf8("..");
    }

    // Length of the root prefix ("/", "\", "C:\" or a UNC host), -1 for a relative path.
    public static final int getVolumeLength(FilePath path) {
        ByteSequence bytes = path.bytes;
        if (bytes.size() != 0) {
            byte first = bytes.getByte(0);
            if (first == 47) {
                return 1;
            }
            if (first != 92) {
                // Only a letter followed by a colon and a backslash counts as a drive. For
                // example, C:\x gives 3, while C:x and C:/x fall through to -1.
                if (bytes.size() > 2 && bytes.getByte(1) == 58 && bytes.getByte(2) == 92) {
                    char c = (char) first;
                    if (('a' <= c && c < '{') || ('A' <= c && c < '[')) {
                        return 3;
                    }
                }
            } else {
                if (bytes.size() > 2 && bytes.getByte(1) == 92) {
                    // For a path starting with two backslashes, the prefix runs up to the next
                    // backslash after index 2 (for example, \\srv\x gives 5), or over the whole
                    // path when no backslash follows.
                    int hostEnd = bytes.indexOf(2, altSeparator.data);
                    return hostEnd == -1 ? bytes.size() : hostEnd;
                }
                return 1;
            }
        }
        return -1;
    }

    public static final FilePath resolve(FilePath base, FilePath child, boolean normalize) {
        Intrinsics.checkNotNullParameter(base, "<this>");
        Intrinsics.checkNotNullParameter(child, "child");
        if (getVolumeLength(child) != -1 || child.volumeLetter() != null) {
            return child;
        }
        // The separator comes from base if it has one, else from child, else from
        // FilePath.DIRECTORY_SEPARATOR. findSlash prefers / when both kinds appear.
        ByteSequence slash = findSlash(base);
        if (slash == null && (slash = findSlash(child)) == null) {
            slash = separatorOf(FilePath.DIRECTORY_SEPARATOR);
        }
        ByteBuilder buffer = new ByteBuilder();
        buffer.write(base.bytes);
        // An empty base adds no separator, so resolving a against an empty base gives a instead of
        // a rooted /a.
        if (buffer.size > 0) {
            buffer.write(slash);
        }
        buffer.write(child.bytes);
        return normalize(buffer, normalize);
    }

    public static final ByteSequence findSlash(FilePath path) {
        ByteSequence slash = separator;
        if (ByteSequence.find(path.bytes, slash) != -1) {
            return slash;
        }
        ByteSequence backslash = altSeparator;
        if (ByteSequence.find(path.bytes, backslash) != -1) {
            return backslash;
        }
        return null;
    }

    public static final FilePath normalize(ByteBuilder source, boolean normalize) {
        ByteSequence currentDirectory;
        ByteSequence empty;
        ByteBuilder result = new ByteBuilder();
        ByteSequence slash = null;
        int leadingSlashes = 0;
        while (true) {
            // Every leading separator is consumed and counted, and the first one fixes the
            // separator used for the whole result.
            if (!source.startsWith(separator)) {
                ByteSequence backslash = altSeparator;
                if (!source.startsWith(backslash)) {
                    break;
                }
            }
            byte leading = source.readByte();
            if (slash == null) {
                slash = separatorOf(leading);
            }
            leadingSlashes++;
        }
        // Two or more leading backslashes mean a UNC path and keep a double-backslash prefix; any
        // other run of leading separators collapses to one.
        boolean uncPath = leadingSlashes >= 2 && Intrinsics.areEqual(slash, altSeparator);
        ByteSequence anySlash = delimiters;
        if (uncPath) {
            Intrinsics.checkNotNull(slash);
            result.write(slash);
            result.write(slash);
        } else if (leadingSlashes > 0) {
            Intrinsics.checkNotNull(slash);
            result.write(slash);
        } else {
            long firstSlash = source.indexOfElement(anySlash);
            if (slash == null) {
                slash = firstSlash == -1 ? separatorOf(FilePath.DIRECTORY_SEPARATOR) : separatorOf(source.getByte(firstSlash));
            }
            // With no leading separator and backslash style, a drive prefix is taken off source
            // into result: C:\x moves three bytes, C:x moves two.
            if (Intrinsics.areEqual(slash, altSeparator) && source.size >= 2 && source.getByte(1L) == 58) {
                char c = (char) source.getByte(0L);
                if (('a' <= c && c < '{') || ('A' <= c && c < '[')) {
                    if (firstSlash == 2) {
                        result.writeFrom(source, 3L);
                    } else {
                        result.writeFrom(source, 2L);
                    }
                }
            }
        }
        // A non-empty result at this point means the path is rooted, which stops ".." from
        // climbing above the root.
        boolean absolute = result.size > 0;
        ArrayList segments = new ArrayList();
        while (true) {
            boolean exhausted = source.size == 0;
            currentDirectory = currentDir;
            empty = ByteSequence.EMPTY;
            if (exhausted) {
                break;
            }
            long nextSlash = source.indexOfElement(anySlash);
            ByteSequence segment = nextSlash == -1 ? source.readByteString(source.size) : source.readByteString(nextSlash);
            if (nextSlash != -1) {
                source.readByte();
            }
            ByteSequence parent = parentDir;
            if (Intrinsics.areEqual(segment, parent)) {
                // A ".." at a root with nothing kept is dropped. When normalizing, ".." removes
                // the last segment, except that it is kept when the path is relative and there is
                // no segment or the last one is itself "..". A UNC host segment is never removed.
                // For example, the relative path ../a/../.. normalizes to ../..
                if (!absolute || !segments.isEmpty()) {
                    if (normalize && (absolute || (!segments.isEmpty() && !Intrinsics.areEqual(CollectionUtils.last(segments), parent)))) {
                        if (!uncPath || segments.size() != 1) {
                            if (!segments.isEmpty()) {
                                segments.remove(ListBuilders.lastIndex(segments));
                            }
                        }
                    } else {
                        segments.add(segment);
                    }
                }
            } else if (!Intrinsics.areEqual(segment, currentDirectory) && !Intrinsics.areEqual(segment, empty)) {
                segments.add(segment);
            }
        }
        int size = segments.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                result.write(slash);
            }
            result.write((ByteSequence) segments.get(i));
        }
        // A path that reduces to nothing, such as a/.., comes out as ".".
        if (result.size == 0) {
            result.write(currentDirectory);
        }
        return new FilePath(result.readByteString(result.size));
    }

    /**
     * Only / and \ are accepted; any other byte throws IllegalArgumentException.
     */
    public static final ByteSequence separatorOf(byte b) {
        if (b == 47) {
            return separator;
        }
        if (b == 92) {
            return altSeparator;
        }
        throw new IllegalArgumentException(StringFormatter.concatNumber("not a directory separator: ", b));
    }

    public static final ByteSequence separatorOf(String str) {
        if (Intrinsics.areEqual(str, "/")) {
            return separator;
        }
        if (Intrinsics.areEqual(str, "\\")) {
            return altSeparator;
        }
        throw new IllegalArgumentException(StringFormatter.concat("not a directory separator: ", str));
    }
}
