/*
 * Builds ChangeSubscriptionViewModel objects for Dagger from two Providers, one for
 * BillingClientLifeCycle and one for ProfileRepository. get() takes one value from each Provider
 * and hands both to the static newInstance in the order the view model constructor takes them.
 * create builds a factory from the two Providers. newInstance can also be called directly with
 * objects that are already built.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeSubscription;

import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository;
import com.elsarex.fitizen.utils.billing.BillingClientLifeCycle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeSubscriptionViewModel_Factory implements Factory<ChangeSubscriptionViewModel> {
  private final Provider<BillingClientLifeCycle> billingClientLifeCycleProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ChangeSubscriptionViewModel_Factory(Provider<BillingClientLifeCycle> billingClientLifeCycleProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.billingClientLifeCycleProvider = billingClientLifeCycleProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ChangeSubscriptionViewModel get() {
    // The billing client is fetched before the repository, and each call asks both Providers
    // again. Whether the results are shared objects depends on how those Providers are scoped.
    return newInstance(billingClientLifeCycleProvider.get(), profileRepositoryProvider.get());
  }

  public static ChangeSubscriptionViewModel_Factory create(
      Provider<BillingClientLifeCycle> billingClientLifeCycleProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ChangeSubscriptionViewModel_Factory(billingClientLifeCycleProvider, profileRepositoryProvider);
  }

  public static ChangeSubscriptionViewModel newInstance(BillingClientLifeCycle billingClientLifeCycle,
      ProfileRepository profileRepository) {
    return new ChangeSubscriptionViewModel(billingClientLifeCycle, profileRepository);
  }
}
