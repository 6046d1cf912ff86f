/*
 * Binds a FeaturesDataSource and a callback into a Function1 whose invoke takes a String. It
 * returns the result of FeaturesDataSource.d for branch 0 and of FeaturesDataSource.b for any
 * other branch.
 */
package com.sdk.growthbook.features;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class a_2 implements Function1 {
    public final /* synthetic */ int b;
    public final /* synthetic */ FeaturesDataSource e;
    public final /* synthetic */ Function1 g;

    public /* synthetic */ a_2(FeaturesDataSource dataSource, Function1 function1, int branch) {
        this.b = branch;
        this.e = dataSource;
        this.g = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to String in both branches, so a non-String input throws
        // ClassCastException.
        switch (this.b) {
            case 0:
                return FeaturesDataSource.d(this.e, this.g, (String) obj);
            default:
                return FeaturesDataSource.b(this.e, this.g, (String) obj);
        }
    }
}
