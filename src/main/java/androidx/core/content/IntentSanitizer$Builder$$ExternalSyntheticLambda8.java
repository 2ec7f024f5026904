package androidx.core.content;

import androidx.core.util.Predicate;
import androidx.core.util.Predicate$a;

/**
 * Predicate over any object that forwards it to IntentSanitizer.Builder._lambda$allowExtra$14.
 */
public final /* synthetic */ class IntentSanitizer$Builder$$ExternalSyntheticLambda8 implements Predicate {
    @ Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // No cast here, so any value, including null, reaches that method as it is.
        return IntentSanitizer.Builder._lambda$allowExtra$14(obj);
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
