package androidx.core.content;

import androidx.core.util.Predicate;
import androidx.core.util.Predicate$a;

/**
 * Predicate over strings that hands each value to IntentSanitizer.Builder._lambda$new$4 and
 * returns its answer unchanged.
 */
public final /* synthetic */ class IntentSanitizer$Builder$$ExternalSyntheticLambda14 implements Predicate {
    @ Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A non-String argument fails the cast with ClassCastException; null passes the cast.
        return IntentSanitizer.Builder._lambda$new$4((String) obj);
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
