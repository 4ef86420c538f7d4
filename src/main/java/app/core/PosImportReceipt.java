/*
 * Value holder for one imported receipt, with equality and hash over date, id, customer and lines.
 * Only id is null-checked in the constructor. equals and hashCode compare and hash date,
 * customer and lines in a null-safe way.
 */
package app.core;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PosImportReceipt {
    public final String customer;
    public final String date;
    public final String id;
    public final ArrayList lines;

    public PosImportReceipt(String str, String str2, String str3, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(str2, "id");
        this.date = str;
        this.id = str2;
        this.customer = str3;
        this.lines = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PosImportReceipt)) {
            return false;
        }
        PosImportReceipt posImportReceipt = (PosImportReceipt) obj;
        return Intrinsics.areEqual(this.date, posImportReceipt.date) && Intrinsics.areEqual(this.id, posImportReceipt.id) && Intrinsics.areEqual(this.customer, posImportReceipt.customer) && Intrinsics.areEqual(this.lines, posImportReceipt.lines);
    }

    public final int hashCode() {
        // The date hash is multiplied by 31, then id and customer are folded in with factor 31
        // through hashCombine. The hash of the line list is added last.
        return Objects.hashCode(this.lines) + Hashing.hashString(Hashing.hashString(Objects.hashCode(this.date) * 31, 31, this.id), 31, this.customer);
    }

    public final String toString() {
        return "PosImportReceipt(date=" + this.date + ", id=" + this.id + ", customer=" + this.customer + ", lines=" + this.lines + ")";
    }
}
