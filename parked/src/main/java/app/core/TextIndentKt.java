/*
 * Removes the smallest common leading indent from all lines of a string. The lines are gathered
 * from gB. On lines for which X00.E is false, the width of the leading run satisfying HF.D is
 * measured, and the minimum width is cut from the front of every line. First and last lines for
 * which X00.E holds are dropped, and the rest are joined through Qd.x0.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.HF;
import app.core.PJ;
import app.core.Qd;
import app.core.Rd;
import app.core.Sd;
import app.core.X00;
import app.core.gB;
import app.core.io;
import app.core.sU;
import app.core.xw;

public abstract class TextIndentKt extends sU {
    public static String trimIndent(String str) {
        xw.v(str, "<this>");
        gB lineIterator = new gB(str);
        List list = io.d;
        // With no lines, list stays io.d; with exactly one it becomes xw.R of that line; otherwise
        // it is an ArrayList of all lines.
        if (lineIterator.hasNext()) {
            Object next = lineIterator.next();
            if (lineIterator.hasNext()) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(next);
                while (lineIterator.hasNext()) {
                    arrayList.add(lineIterator.next());
                }
                list = arrayList;
            } else {
                list = xw.R(next);
            }
        }
        ArrayList where = new ArrayList();
        for (Object line : list) {
            if (!X00.E((String) line)) {
                where.add(line);
            }
        }
        // indent width of every non-blank line
        ArrayList arrayList2 = new ArrayList(Sd.j0(where));
        for (Object line : where) {
            String lineWithoutIndent = (String) line;
            int length = lineWithoutIndent.length();
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                if (!HF.D(lineWithoutIndent.charAt(i))) {
                    break;
                }
                i++;
            }
            // A line whose characters all satisfy HF.D counts its full length as its width.
            if (i == -1) {
                i = lineWithoutIndent.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        Iterator it = arrayList2.iterator();
        Comparable comparable;
        if (!it.hasNext()) {
            comparable = null;
        } else {
            comparable = (Comparable) it.next();
            while (it.hasNext()) {
                Comparable comparable2 = (Comparable) it.next();
                if (comparable.compareTo(comparable2) > 0) {
                    comparable = comparable2;
                }
            }
        }
        Integer minIndent = (Integer) comparable;
        // If no line was measured, e.g. when X00.E holds for all of them, the indent is 0 and
        // every line keeps all its characters.
        int intValue = minIndent != null ? minIndent.intValue() : 0;
        int length2 = str.length();
        list.size();
        int lastIndex = Rd.d0(list);
        ArrayList trimmed = new ArrayList();
        int i2 = 0;
        for (Object obj : list) {
            int i3 = i2 + 1;
            // The index only goes negative if it wraps past Integer.MAX_VALUE.
            if (i2 < 0) {
                Rd.i0();
                throw null;
            }
            String str2 = (String) obj;
            String str3;
            // blank first and last lines are dropped
            if ((i2 == 0 || i2 == lastIndex) && X00.E(str2)) {
                str3 = null;
            } else {
                xw.v(str2, "<this>");
                if (intValue < 0) {
                    throw new IllegalArgumentException(PJ.g(intValue, "Requested character count ", " is less than zero.").toString());
                }
                int length3 = str2.length();
                // Lines shorter than the indent lose all their characters; e.g. indent 4 turns "
                // a" into "a", "      b" into "  b" and "  " into an empty line.
                if (intValue <= length3) {
                    length3 = intValue;
                }
                String substring = str2.substring(length3);
                xw.u(substring, "substring(...)");
                str3 = substring;
            }
            if (str3 != null) {
                trimmed.add(str3);
            }
            i2 = i3;
        }
        // The builder starts with the input's length as its capacity.
        StringBuilder sb = new StringBuilder(length2);
        Qd.x0(trimmed, sb, null, 124);
        return sb.toString();
    }
}
