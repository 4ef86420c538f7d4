/*
 * Builds a lookup from each arithmetic operator's run-time ordinal to a fixed case number from 1
 * to 10, so a switch on these case numbers keeps its meaning even if the enum's declaration order
 * changes.
 */
package app.core;

// Maps operator enum ordinals to switch case indices.
public abstract class OperatorOrdinals {
	/**
	 * Sized from the enum's value count at class load; slots left unset stay 0, which matches none
	 * of the case numbers 1 to 10.
	 */
	public static final int[] $SwitchMap$app$core$ArithmeticOperator = new int[ArithmeticOperator.values().length];

	static {
		// Each assignment has its own try, so a constant absent from the enum at run time
		// (NoSuchFieldError) skips only its own slot and the rest stay mapped.
		try {
			$SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.ADD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.DIVIDE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.MODULUS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.MULTIPLY.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.NEGATE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.POST_DECREMENT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.POST_INCREMENT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.PRE_DECREMENT.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.PRE_INCREMENT.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.SUBTRACT.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
	}
}
