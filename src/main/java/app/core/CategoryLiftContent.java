package app.core;

import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation;

import java.util.List;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * One lambda class for several composable sections. variant picks the section and state supplies
 * the data. Any variant outside 0 to 5 renders the default section.
 */
public final class CategoryLiftContent implements Function3 {
    public final int variant;
    public final MainUiState state;

    public CategoryLiftContent(MainUiState mainUiState, int i) {
        this.variant = i;
        this.state = mainUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 1:
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = ((Number) obj3).intValue();
                if ((iIntValue2 & 17) != 16 || !composer2.getSkipping()) {
                    // Button content: icon, spacer of 8, then a label chosen by state.isImporting.
                    IconComposables.icon(CursorUtil.importIcon(), null, null, 0L, composer2, 48, 12);
                    SpacerKt.Spacer(Modifiers.width(Modifier.Companion, 8), composer2, 0);
                    Texts.text(this.state.isImporting ? "\u0418\u043c\u043f\u043e\u0440\u0442..." : "\u0418\u043c\u043f\u043e\u0440\u0442 \u0447\u0435\u043a\u043e\u0432 (CSV / XLSX)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
