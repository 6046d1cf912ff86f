/*
 * Binds a FeaturesViewModel into a Function1 and routes each invoke to one of six static
 * FeaturesViewModel methods, chosen by the branch number fixed at construction. The argument is
 * cast to the type that method expects: Resource.Success, Resource.Error, FeaturesDataModel or
 * Throwable.
 */
package com.sdk.growthbook.features;

import com.sdk.growthbook.utils.Resource;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class b implements Function1 {
    public final /* synthetic */ int b;
    public final /* synthetic */ FeaturesViewModel e;

    public /* synthetic */ b(FeaturesViewModel viewModel, int branch) {
        this.b = branch;
        this.e = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.b) {
            case 0:
                return FeaturesViewModel.a(this.e, (Resource.Success) obj);
            case 1:
                return FeaturesViewModel.d(this.e, (Resource.Error) obj);
            case 2:
                return FeaturesViewModel.f(this.e, (FeaturesDataModel) obj);
            case 3:
                return FeaturesViewModel.c(this.e, (Throwable) obj);
            case 4:
                return FeaturesViewModel.e(this.e, (FeaturesDataModel) obj);
            // Any branch number above 4 lands here, as do negative ones, and is handled as a
            // Throwable.
            default:
                return FeaturesViewModel.b(this.e, (Throwable) obj);
        }
    }
}
