/*
 * Six-argument block whose behaviour is fixed by caseIndex. f copies five arguments into a new
 * instance with the same caseIndex, passes the sixth as its yh, and runs q on it at once with
 * e70.a. For case 0, q builds an EntityCopy from five strings. For any other case, q rebuilds the
 * given ScreenState, replacing the tab, the Long, the confidence range and the name while keeping
 * the other fields.
 */
package app.core;

import com.example.rfmanalytics.data.entities.BusinessType;

import app.core.Q10;
import app.core.e70;
import app.core.fT;
import app.core.ni;
import app.core.rs;
import app.core.xw;
import app.core.yh;

public final class EntityCopyContinuation extends Q10 implements rs {
    /**
     * arg1 to arg4 and name are untyped slots whose meaning depends on caseIndex; the casts in q
     * match what f stores for the same case.
     */
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public final int caseIndex;
    public String name;

    public EntityCopyContinuation(int caseIndex, yh continuation) {
        super(6, continuation);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        yh continuation;
        switch (this.caseIndex) {
            case 0:
                str = (String) obj;
                str2 = (String) obj2;
                str3 = (String) obj3;
                str4 = (String) obj4;
                str5 = (String) obj5;
                continuation = (yh) obj6;
                // A fresh instance per call keeps the slots of separate calls apart.
                EntityCopyContinuation entityCopyContinuation = new EntityCopyContinuation(0, continuation);
                entityCopyContinuation.name = str;
                entityCopyContinuation.arg1 = str2;
                entityCopyContinuation.arg2 = str3;
                entityCopyContinuation.arg3 = str4;
                entityCopyContinuation.arg4 = str5;
                return entityCopyContinuation.q(e70.a);
            default:
                Tab tab = (Tab) obj;
                Long l = (Long) obj2;
                ConfidenceRange confidenceRange = (ConfidenceRange) obj3;
                // In this case name holds the fourth argument, not the first.
                str = (String) obj4;
                ScreenState screenState = (ScreenState) obj5;
                continuation = (yh) obj6;
                EntityCopyContinuation entityCopyContinuation2 = new EntityCopyContinuation(1, continuation);
                entityCopyContinuation2.arg1 = tab;
                entityCopyContinuation2.arg2 = l;
                entityCopyContinuation2.arg3 = confidenceRange;
                entityCopyContinuation2.name = str;
                entityCopyContinuation2.arg4 = screenState;
                return entityCopyContinuation2.q(e70.a);
        }
    }

    @Override
    public final Object q(Object obj) {
        String str;
        switch (this.caseIndex) {
            case 0:
                ni suspended = ni.COROUTINE_SUSPENDED;
                fT.o(obj);
                String str2 = this.name;
                String str3 = (String) this.arg1;
                String str4 = (String) this.arg2;
                String str5 = (String) this.arg3;
                String str6 = (String) this.arg4;
                return new EntityCopy(str2, str3, str4, str5, str6);
            default:
                ni suspended2 = ni.COROUTINE_SUSPENDED;
                fT.o(obj);
                Tab tab = (Tab) this.arg1;
                Long l2 = (Long) this.arg2;
                ConfidenceRange confidenceRange2 = (ConfidenceRange) this.arg3;
                str = this.name;
                ScreenState screenState = (ScreenState) this.arg4;
                boolean z = screenState.flag;
                // tab, confRange and the ScreenState's businessType, asyncState and interactive
                // are passed to xw.v with their names; the Long and the name are not.
                xw.v(tab, "tab");
                xw.v(confidenceRange2, "confRange");
                BusinessType businessType = screenState.businessType;
                xw.v(businessType, "businessType");
                AsyncState asyncState = screenState.asyncState;
                xw.v(asyncState, "asyncState");
                InteractiveFilterState interactive = screenState.interactive;
                xw.v(interactive, "interactive");
                long j = screenState.value;
                BusinessType businessType2 = businessType;
                // Example: with tab T, Long 42, range R and name "x", the result has those four
                // values, and every other field, such as flag, count and subtitle, is copied from
                // screenState.
                return new ScreenState(tab, l2, confidenceRange2, str, z, j, businessType2, screenState.count, screenState.subtitle, asyncState, interactive);
        }
    }
}
