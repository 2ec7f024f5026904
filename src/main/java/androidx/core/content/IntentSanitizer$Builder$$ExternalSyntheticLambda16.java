package androidx.core.content;

import android.net.Uri;

import androidx.core.util.Predicate;
import androidx.core.util.Predicate$a;

/**
 * Predicate over Uri values that hands each one to IntentSanitizer.Builder._lambda$new$6 and
 * returns its answer unchanged.
 */
public final /* synthetic */ class IntentSanitizer$Builder$$ExternalSyntheticLambda16 implements Predicate {
    @ Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A non-Uri argument fails the cast with ClassCastException; null passes the cast.
        return IntentSanitizer.Builder._lambda$new$6((Uri) obj);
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
