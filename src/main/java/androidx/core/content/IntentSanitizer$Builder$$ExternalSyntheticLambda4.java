package androidx.core.content;

import androidx.core.util.Predicate;
import androidx.core.util.Predicate$a;

/**
 * Predicate that passes a captured Class, a captured Predicate and each tested value to
 * _lambda$allowExtra$13.
 */
public final /* synthetic */ class IntentSanitizer$Builder$$ExternalSyntheticLambda4 implements Predicate {

    public final /* synthetic */ Class f$0;

    public final /* synthetic */ Predicate f$1;

    public /* synthetic */ IntentSanitizer$Builder$$ExternalSyntheticLambda4(Class cls, Predicate predicate) {
        this.f$0 = cls;
        // Both captures are final and set only here, so every test call sees the same pair.
        this.f$1 = predicate;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // The value is passed uncast, so its type is not narrowed before that call.
        return IntentSanitizer.Builder._lambda$allowExtra$13(this.f$0, this.f$1, obj);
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
