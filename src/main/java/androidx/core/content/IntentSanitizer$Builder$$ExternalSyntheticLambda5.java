package androidx.core.content;

import android.content.ComponentName;

import androidx.core.util.Predicate;
import androidx.core.util.Predicate$a;

/**
 * Predicate that matches a component name only when it equals the one captured at construction.
 */
public final /* synthetic */ class IntentSanitizer$Builder$$ExternalSyntheticLambda5 implements Predicate {

    public final /* synthetic */ ComponentName f$0;

    public /* synthetic */ IntentSanitizer$Builder$$ExternalSyntheticLambda5(ComponentName componentName) {
        this.f$0 = componentName;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A null f$0 throws NullPointerException here. A non-ComponentName argument throws
        // ClassCastException.
        return this.f$0.equals((ComponentName) obj);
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
