/*
 * Groups six display values into one value object: a tile title and subtitle, an ImageVector icon,
 * and the label, placeholder and test-button strings. Equality, hashing and the text form cover
 * all six.
 */
package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.internal.Intrinsics;

public final class SmartTerminalMeta {

    public final ImageVector icon;

    public final String fieldLabel;

    public final String fieldPlaceholder;

    public final String testButtonText;

    public final String tileSubtitle;

    public final String tileTitle;

    /**
     * The parameter order is title, subtitle, icon, label, placeholder, then button text. Nothing
     * is null-checked here, while hashCode calls hashCode directly on the title, icon and button
     * text.
     */
    public SmartTerminalMeta(String str, String str2, ImageVector mutableStateHolder, String str3, String str4, String str5) {
        this.tileTitle = str;
        this.tileSubtitle = str2;
        this.icon = mutableStateHolder;
        this.fieldLabel = str3;
        this.fieldPlaceholder = str4;
        this.testButtonText = str5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmartTerminalMeta)) {
            return false;
        }
        SmartTerminalMeta smartTerminalMeta = (SmartTerminalMeta) obj;
        // Compares all six values in constructor order, including the icon through its own equals.
        return Intrinsics.areEqual(this.tileTitle, smartTerminalMeta.tileTitle) && Intrinsics.areEqual(this.tileSubtitle, smartTerminalMeta.tileSubtitle) && Intrinsics.areEqual(this.icon, smartTerminalMeta.icon) && Intrinsics.areEqual(this.fieldLabel, smartTerminalMeta.fieldLabel) && Intrinsics.areEqual(this.fieldPlaceholder, smartTerminalMeta.fieldPlaceholder) && Intrinsics.areEqual(this.testButtonText, smartTerminalMeta.testButtonText);
    }

    @Override
    public final int hashCode() {
        // The fold starts at the title hash times 31 and mixes in the subtitle. It then adds the
        // icon hash and multiplies, mixes in the label and placeholder, and finally adds the
        // button text hash without a last multiply.
        return this.testButtonText.hashCode() + Hashing.hashString(Hashing.hashString((this.icon.hashCode() + Hashing.hashString(this.tileTitle.hashCode() * 31, 31, this.tileSubtitle)) * 31, 31, this.fieldLabel), 31, this.fieldPlaceholder);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SmartTerminalMeta(tileTitle=");
        sb.append(this.tileTitle);
        sb.append(", tileSubtitle=");
        sb.append(this.tileSubtitle);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", fieldLabel=");
        sb.append(this.fieldLabel);
        sb.append(", fieldPlaceholder=");
        sb.append(this.fieldPlaceholder);
        sb.append(", testButtonText=");
        // The last value and the closing parenthesis go in through one helper call that returns
        // the finished string.
        return StringBuilders.appendAndBuild(sb, this.testButtonText, ")");
    }
}
