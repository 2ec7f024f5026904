package androidx.core.content;

import android.content.ComponentName;

import androidx.core.util.Predicate;
import androidx.core.util.Predicate$a;

/**
 * Predicate over component names that hands each value to IntentSanitizer.Builder._lambda$new$5
 * and returns its answer unchanged.
 */
public final /* synthetic */ class IntentSanitizer$Builder$$ExternalSyntheticLambda15 implements Predicate {
    @ Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A non-ComponentName argument fails the cast with ClassCastException; null passes the
        // cast.
        return IntentSanitizer.Builder._lambda$new$5((ComponentName) obj);
    }

    @Override // androidx.core.util.Predicate
    public /* synthetic */ Predicate and(Predicate predicate) {
        return Predicate$a.$default$and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public /* synthetic */ Predicate negate() {
        return Predicate$a.$default$negate(this);
    }

    @Override // androidx.core.util.Predicate
    public /* synthetic */ Predicate or(Predicate predicate) {
        return Predicate$a.$default$or(this, predicate);
    }
}
