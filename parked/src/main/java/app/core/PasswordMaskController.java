/*
 * Keeps a p7 text view's masking in step with passwordMasked, which starts true. K sets the flag
 * and then updates two things in order: first the transformation method, by wrapping it in bo or
 * unwrapping it, and then the input filters, by adding or removing the Qn mask filter. J only
 * reapplies the transformation, and only when focus is gained.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;

import app.core.Qn;
import app.core.bo;
import app.core.p7;
import app.core.ux;

public final class PasswordMaskController extends ux {
    public boolean passwordMasked;
    public final p7 textView;
    /**
     * One Qn instance per controller; x adds this exact object and checks by identity, so repeated
     * calls never add it twice.
     */
    public final Qn maskFilter;

    public PasswordMaskController(p7 maskableTextView) {
        this.textView = maskableTextView;
        this.passwordMasked = true;
        this.maskFilter = new Qn(maskableTextView);
    }

    @Override
    public final void J(boolean focused) {
        if (focused) {
            applyTransformationMethod();
        }
    }

    @Override
    public final void K(boolean masked) {
        this.passwordMasked = masked;
        applyTransformationMethod();
        p7 maskableTextView = this.textView;
        maskableTextView.setFilters(x(maskableTextView.getFilters()));
    }

    public final void applyTransformationMethod() {
        p7 maskableTextView = this.textView;
        TransformationMethod transformationMethod = maskableTextView.getTransformationMethod();
        if (this.passwordMasked) {
            // An existing bo or PasswordTransformationMethod is kept as it is, so masking never
            // stacks a second wrapper.
            if (!(transformationMethod instanceof bo) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new bo(transformationMethod);
            }
        } else if (transformationMethod instanceof bo) {
            // Unmasking restores the method the bo wrapped; any other method is left in place.
            transformationMethod = ((bo) transformationMethod).a;
        }
        maskableTextView.setTransformationMethod(transformationMethod);
    }

    @Override
    public final InputFilter[] x(InputFilter[] inputFilterArr) {
        int i = 0;
        // When masked, the same array is returned if maskFilter is already present; otherwise a
        // copy one longer is returned with it appended, e.g. [F1] becomes [F1, maskFilter].
        if (this.passwordMasked) {
            int length = inputFilterArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                if (inputFilterArr[i2] == this.maskFilter) {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length + 1];
            System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
            inputFilterArr2[length] = this.maskFilter;
            return inputFilterArr2;
        }
        // collect the positions of all mask filters, then copy the rest
        SparseArray sparseArray = new SparseArray(1);
        int length2 = inputFilterArr.length;
        for (int i3 = 0; i3 < length2; i3++) {
            InputFilter inputFilter = inputFilterArr[i3];
            // Removal matches every Qn instance, not only maskFilter; e.g. [F1, Qn, F2] becomes
            // [F1, F2].
            if (inputFilter instanceof Qn) {
                sparseArray.put(i3, inputFilter);
            }
        }
        if (sparseArray.size() != 0) {
            InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int length3 = inputFilterArr.length;
            int i4 = 0;
            while (i < length3) {
                if (sparseArray.indexOfKey(i) < 0) {
                    inputFilterArr3[i4] = inputFilterArr[i];
                    i4++;
                }
                i++;
            }
            return inputFilterArr3;
        }
        // With no Qn present the original array is returned, not a copy.
        return inputFilterArr;
    }
}
