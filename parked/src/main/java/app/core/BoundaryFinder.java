/*
 * Finds the text segment just after or just before an offset and returns it through getRange. The
 * character and word kinds walk a java.text.BreakIterator held in impl, while the line kind reads
 * a TextLayoutResult held in the same field and works in line indices. impl must be assigned
 * before following or preceding is called, otherwise the access throws an uninitialized-property
 * exception. Offsets outside the text are clamped, and null means there is no segment.
 */
package app.core;

import java.text.BreakIterator;

// Kind 0 steps over characters, 1 over words, any other kind over lines of the laid-out text.
public final class BoundaryFinder extends TextSegmentIterator {
    public static BoundaryFinder CHARACTER;
    public static BoundaryFinder LINE;
    public static BoundaryFinder WORD;
    /**
     * Untyped so that each kind can store its own engine: a BreakIterator for kinds 0 and 1, a
     * TextLayoutResult otherwise.
     */
    public Object impl;
    public final int kind;

    public BoundaryFinder(int i) {
        this.kind = i;
    }

    @Override // app.core.TextSegmentIterator
    public final int[] following(int i) {
        switch (this.kind) {
            case 0: {
                int length = getText().length();
                // Empty text, or a start at or past the end, yields null; a negative start is
                // clamped to 0.
                if (length > 0 && i < length) {
                    if (i < 0) {
                        i = 0;
                    }
                    do {
                        BreakIterator breakIterator = (BreakIterator) this.impl;
                        if (breakIterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        // From a boundary the segment runs to the next boundary; off a boundary
                        // the loop first moves forward to one. For example, in abc with a
                        // character iterator, following(1) gives 1..2.
                        if (breakIterator.isBoundary(i)) {
                            BreakIterator breakIterator2 = (BreakIterator) this.impl;
                            if (breakIterator2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int next = breakIterator2.following(i);
                            if (next == -1) {
                                return null;
                            }
                            return getRange(i, next);
                        }
                        BreakIterator breakIterator3 = (BreakIterator) this.impl;
                        if (breakIterator3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        i = breakIterator3.following(i);
                    } while (i != -1);
                }
                return null;
            }
            case 1: {
                if (getText().length() > 0 && i < getText().length()) {
                    if (i < 0) {
                        i = 0;
                    }
                    do {
                        // Skips forward to the first position holding a letter or digit, then
                        // returns up to the next break only if that break ends a word, so a start
                        // in mid-word returns the rest of that word. For example, in "hi there",
                        // following(2) moves from the space to 3 and returns 3..8.
                        if (isWordChar(i) || isWordChar(i) && (i == 0 || !isWordChar(i - 1))) {
                            BreakIterator breakIterator4 = (BreakIterator) this.impl;
                            if (breakIterator4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int next = breakIterator4.following(i);
                            if (next != -1 && isWordEnd(next)) {
                                return getRange(i, next);
                            }
                            return null;
                        }
                        BreakIterator breakIterator5 = (BreakIterator) this.impl;
                        if (breakIterator5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        i = breakIterator5.following(i);
                    } while (i != -1);
                }
                return null;
            }
            default:
                if (getText().length() <= 0 || i >= getText().length()) {
                    return null;
                }
                LayoutDirection layoutDirection = LayoutDirection.Rtl;
                // A negative start begins at the line holding offset 0. Otherwise, a start that
                // differs from the line's Rtl-side offset (its start in a left-to-right paragraph)
                // moves on to the next line, so the current line is not returned again.
                if (i < 0) {
                    TextLayoutResult textLayoutResult = (TextLayoutResult) this.impl;
                    if (textLayoutResult == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                        throw null;
                    }
                    i = textLayoutResult.getLineForOffset(0);
                } else {
                    TextLayoutResult textLayoutResult2 = (TextLayoutResult) this.impl;
                    if (textLayoutResult2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                        throw null;
                    }
                    int offset = i;
                    i = textLayoutResult2.getLineForOffset(offset);
                    if (toLogicalOffset(i, layoutDirection) != offset) {
                        i++;
                    }
                }
                TextLayoutResult textLayoutResult3 = (TextLayoutResult) this.impl;
                if (textLayoutResult3 != null) {
                    return i < textLayoutResult3.multiParagraph.lineCount ? getRange(toLogicalOffset(i, layoutDirection), toLogicalOffset(i, LayoutDirection.Ltr) + 1) : null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
        }
    }

    @Override // app.core.TextSegmentIterator
    public final int[] preceding(int i) {
        switch (this.kind) {
            case 0: {
                int length = getText().length();
                // Mirrors the forward case: a start at or before 0 yields null, and one past the
                // end is clamped to the length. From a boundary, the segment runs back to the
                // previous boundary.
                if (length > 0 && i > 0) {
                    if (i > length) {
                        i = length;
                    }
                    do {
                        BreakIterator breakIterator = (BreakIterator) this.impl;
                        if (breakIterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        if (breakIterator.isBoundary(i)) {
                            BreakIterator breakIterator2 = (BreakIterator) this.impl;
                            if (breakIterator2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int previous = breakIterator2.preceding(i);
                            if (previous == -1) {
                                return null;
                            }
                            return getRange(previous, i);
                        }
                        BreakIterator breakIterator3 = (BreakIterator) this.impl;
                        if (breakIterator3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        i = breakIterator3.preceding(i);
                    } while (i != -1);
                }
                return null;
            }
            case 1: {
                int length = getText().length();
                if (length > 0 && i > 0) {
                    if (i > length) {
                        i = length;
                    }
                    do {
                        // Moves back until the character before i is a letter or digit or i ends a
                        // word, then accepts the previous break only if it starts a word. For
                        // example, in "hi there", preceding(5) gives 3..5.
                        if (i <= 0 || isWordChar(i - 1) || isWordEnd(i)) {
                            BreakIterator breakIterator4 = (BreakIterator) this.impl;
                            if (breakIterator4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int previous = breakIterator4.preceding(i);
                            if (previous != -1 && isWordChar(previous) && (previous == 0 || !isWordChar(previous - 1))) {
                                return getRange(previous, i);
                            }
                            return null;
                        }
                        BreakIterator breakIterator5 = (BreakIterator) this.impl;
                        if (breakIterator5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        i = breakIterator5.preceding(i);
                    } while (i != -1);
                }
                return null;
            }
            default:
                if (getText().length() <= 0 || i <= 0) {
                    return null;
                }
                LayoutDirection layoutDirection = LayoutDirection.Ltr;
                if (i > getText().length()) {
                    TextLayoutResult textLayoutResult = (TextLayoutResult) this.impl;
                    if (textLayoutResult == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                        throw null;
                    }
                    i = textLayoutResult.getLineForOffset(getText().length());
                } else {
                    TextLayoutResult textLayoutResult2 = (TextLayoutResult) this.impl;
                    if (textLayoutResult2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                        throw null;
                    }
                    int offset = i;
                    i = textLayoutResult2.getLineForOffset(offset);
                    if (toLogicalOffset(i, layoutDirection) + 1 != offset) {
                        i--;
                    }
                }
                if (i < 0) {
                    return null;
                }
                return getRange(toLogicalOffset(i, LayoutDirection.Rtl), toLogicalOffset(i, layoutDirection) + 1);
        }
    }

    /**
     * Maps a line index to an offset. When the requested direction differs from the paragraph
     * direction at the line start, the result is the line start; otherwise it is the last offset
     * before getLineEnd(i, false). In a left-to-right paragraph, Rtl gives the start and Ltr gives
     * the last character.
     */
    public int toLogicalOffset(int i, LayoutDirection layoutDirection) {
        TextLayoutResult textLayoutResult = (TextLayoutResult) this.impl;
        if (textLayoutResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int lineStart = textLayoutResult.getLineStart(i);
        TextLayoutResult textLayoutResult2 = (TextLayoutResult) this.impl;
        if (textLayoutResult2 != null) {
            return layoutDirection != textLayoutResult2.getParagraphDirection(lineStart) ? ((TextLayoutResult) this.impl).getLineStart(i) : ((TextLayoutResult) this.impl).getLineEnd(i, false) - 1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
        throw null;
    }

    /**
     * Stores the text for getText and hands it to the BreakIterator, which must already be in
     * impl; both branches do the same.
     */
    public void setText(String text) {
        switch (this.kind) {
            case 0:
                this.text = text;
                BreakIterator breakIterator = (BreakIterator) this.impl;
                if (breakIterator != null) {
                    breakIterator.setText(text);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
            default:
                this.text = text;
                BreakIterator breakIterator2 = (BreakIterator) this.impl;
                if (breakIterator2 != null) {
                    breakIterator2.setText(text);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
        }
    }

    /**
     * True when i follows a letter or digit and is either the end of the text or before a non-word
     * character.
     */
    public boolean isWordEnd(int i) {
        return i > 0 && isWordChar(i - 1) && (i == getText().length() || !isWordChar(i));
    }

    /**
     * Reads the code point starting at char index i; out-of-range indices count as non-word.
     */
    public boolean isWordChar(int i) {
        return i >= 0 && i < getText().length() && Character.isLetterOrDigit(getText().codePointAt(i));
    }
}
