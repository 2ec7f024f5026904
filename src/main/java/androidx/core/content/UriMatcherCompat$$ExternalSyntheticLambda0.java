package androidx.core.content;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.util.Predicate;
import androidx.core.util.Predicate$a;

/**
 * Adapts a UriMatcher to a Predicate over Uri values by passing the captured matcher and each Uri
 * to UriMatcherCompat._lambda$asPredicate$0.
 */
public final /* synthetic */ class UriMatcherCompat$$ExternalSyntheticLambda0 implements Predicate {

    public final /* synthetic */ UriMatcher f$0;

    public /* synthetic */ UriMatcherCompat$$ExternalSyntheticLambda0(UriMatcher uriMatcher) {
        // Only the reference is kept, so later changes to that matcher are seen by every test
        // call.
        this.f$0 = uriMatcher;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A non-Uri argument fails the cast with ClassCastException.
        return UriMatcherCompat._lambda$asPredicate$0(this.f$0, (Uri) obj);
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
