package androidx.core.content;

import android.net.Uri;

import androidx.core.util.Predicate;
import androidx.core.util.Predicate$a;

/**
 * Predicate that checks each clip-data Uri against the authority string captured at construction,
 * using _lambda$allowClipDataUriWithAuthority$11.
 */
public final /* synthetic */ class IntentSanitizer$Builder$$ExternalSyntheticLambda7 implements Predicate {

    public final /* synthetic */ String f$0;

    public /* synthetic */ IntentSanitizer$Builder$$ExternalSyntheticLambda7(String str) {
        // The field is final and set only here, so every test call sees the same string.
        this.f$0 = str;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A non-Uri argument fails the cast with ClassCastException.
        return IntentSanitizer.Builder._lambda$allowClipDataUriWithAuthority$11(this.f$0, (Uri) obj);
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
