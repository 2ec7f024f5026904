package androidx.core.content;

import android.content.ComponentName;

import androidx.core.util.Predicate;
import androidx.core.util.Predicate$a;

/**
 * Predicate that checks each component name against the package string captured at construction,
 * using _lambda$allowComponentWithPackage$9.
 */
public final /* synthetic */ class IntentSanitizer$Builder$$ExternalSyntheticLambda2 implements Predicate {

    public final /* synthetic */ String f$0;

    public /* synthetic */ IntentSanitizer$Builder$$ExternalSyntheticLambda2(String str) {
        // The field is final and set only here, so every test call sees the same string.
        this.f$0 = str;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder._lambda$allowComponentWithPackage$9(this.f$0, (ComponentName) obj);
    }

    /**
     * and, negate and or each pass this instance to Predicate$a as the first argument.
     */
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
