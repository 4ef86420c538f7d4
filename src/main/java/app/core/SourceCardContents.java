package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * The composable singletons inside the data-source choice's cards: pick CSV/XLSX files
 * (ScreenRenderer 29), clear all receipts and save the sample file (ReceiptLambdas 0 and 1).
 */
public final class SourceCardContents {
    public static final Function2 firstCard = ComposableLambdaKt.composableLambdaInstance(1425390232, false, ScreenRenderer.CsvImport);
    public static final Function2 secondCard = ComposableLambdaKt.composableLambdaInstance(-1043960473, false, ReceiptLambdas.clearChecksSection);
    public static final Function2 thirdCard = ComposableLambdaKt.composableLambdaInstance(-1513311178, false, ReceiptLambdas.exportSampleSection);
}
