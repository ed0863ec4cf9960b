/*
 * Declares the Dagger component tree behind the app's dependency injection. SingletonC is the only
 * root @Component, and every other type here is a @Subcomponent hanging off it: SingletonC →
 * ActivityRetainedC → ActivityC → FragmentC → ViewWithFragmentC, with ViewC under ActivityC,
 * ViewModelC under ActivityRetainedC and ServiceC under SingletonC. Each link is made by a builder
 * module installed in the parent. Its subcomponents attribute registers the child, and its @Binds
 * method exposes the child's Builder as the matching Hilt builder interface. Hilt's component
 * managers then reach those builders through the entry-point interfaces each component implements.
 */
package com.elsarex.fitizen;

import com.elsarex.fitizen.service.MyFirebaseCloudMessageViewModel_HiltModules;
import com.elsarex.fitizen.service.MyFirebaseService_GeneratedInjector;
import com.elsarex.fitizen.ui.screens.forgotPassword.ForgotPasswordModel_HiltModules;
import com.elsarex.fitizen.ui.screens.login.LoginViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.MainViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.home.HomeViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications.NotificationsViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.profile.ProfileViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeEmail.ChangeUserEmailViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeSubscription.ChangeSubscriptionViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.changepassword.ChangePasswordViewmodel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.EditProfileViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail.OTPChangeEmailViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.progress.ProgressViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabExcercise.TabExercisesHistoryViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabactivities.TabActivitiesHistoryViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.taball.TabAllHistoryViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic.StatisticViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.welcome.WelcomeViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.WorkoutViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.allPrograms.AllProgramViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit.CustomFitCreatorViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.CustomProgramDetailViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout.EditMyWorkoutViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.myPrograms.MyProgramViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail.ProgramDetailViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.WorkoutResultViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.otpForgotPassword.OTPForgotPasswordViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.register.createAccount.UserRegisterViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.register.emailConfirmOTP.EmailConfirmViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.register.registerPager.RegisterPagerViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel.ActivityLevelsViewModel_HiltModules;
import com.elsarex.fitizen.ui.screens.resetPassword.ResetPasswordViewmodel_HiltModules;
import com.elsarex.fitizen.ui.screens.root.MainActivity_GeneratedInjector;
import com.elsarex.fitizen.utils.billing.BillingService;
import com.elsarex.fitizen.utils.network.NetworkService;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class FitnessApplication_HiltComponents {
  /**
   * The private constructor keeps this holder class from being instantiated; only its nested
   * component and module types are used.
   */
  private FitnessApplication_HiltComponents() {
  }

  @ViewScoped
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Fragment-level component created from ActivityC, so fragment bindings can use activity,
   * retained and singleton bindings. Installing ViewWithFragmentCBuilderModule makes it the parent
   * of ViewWithFragmentC. The FragmentEntryPoint lets Hilt fetch the default view-model factories
   * for a fragment. The builder entry point lets the view manager obtain a ViewWithFragmentC
   * builder from a fragment's component.
   */
  @FragmentScoped
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Fragment builders are bound to FragmentComponentBuilder in FragmentCBuilderModule, which
     * ActivityC installs.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @ViewScoped
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Reached only through ViewWithFragmentCBuilderModule, so this builder exists only in the
     * fragment branch of the tree.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Activity-level component created from ActivityRetainedC. Implementing
   * MainActivity_GeneratedInjector makes it the component that supplies MainActivity's injected
   * members. The four installed modules add the fragment and view builder links plus
   * activity-level and default view-model factory bindings. The entry-point interfaces are how
   * Hilt's managers ask this component for fragment builders, view builders and view-model
   * factories.
   */
  @ActivityScoped
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule inside ActivityRetainedC. A new
    // ActivityC is therefore always built from an existing retained component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
          ActivityLevelsViewModel_HiltModules.KeyModule.class,
          ActivityViewModel_HiltModules.KeyModule.class,
          AllProgramViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewmodel_HiltModules.KeyModule.class,
          ChangeSubscriptionViewModel_HiltModules.KeyModule.class,
          ChangeUserEmailViewModel_HiltModules.KeyModule.class,
          CreateNewProgramViewModel_HiltModules.KeyModule.class,
          CreateNewWorkoutViewModel_HiltModules.KeyModule.class,
          CustomFitCreatorViewModel_HiltModules.KeyModule.class,
          CustomProgramDetailViewModel_HiltModules.KeyModule.class,
          EditMyWorkoutViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          EmailConfirmViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ForgotPasswordModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LibraryViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MyFirebaseCloudMessageViewModel_HiltModules.KeyModule.class,
          MyProgramViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OTPChangeEmailViewModel_HiltModules.KeyModule.class,
          OTPForgotPasswordViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ProgramDetailViewModel_HiltModules.KeyModule.class,
          ProgressViewModel_HiltModules.KeyModule.class,
          RegisterPagerViewModel_HiltModules.KeyModule.class,
          ResetPasswordViewmodel_HiltModules.KeyModule.class,
          StatisticViewModel_HiltModules.KeyModule.class,
          SummaryWorkoutViewModel_HiltModules.KeyModule.class,
          TabActivitiesHistoryViewModel_HiltModules.KeyModule.class,
          TabAllHistoryViewModel_HiltModules.KeyModule.class,
          TabExercisesHistoryViewModel_HiltModules.KeyModule.class,
          UserRegisterViewModel_HiltModules.KeyModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class,
          WorkoutResultViewModel_HiltModules.KeyModule.class,
          WorkoutViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained from SingletonC through ActivityRetainedCBuilderModule. The builder entry point on
    // SingletonC is how the retained-component manager reaches it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @ViewModelScoped
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ActivityLevelsViewModel_HiltModules.BindsModule.class,
          ActivityViewModel_HiltModules.BindsModule.class,
          AllProgramViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewmodel_HiltModules.BindsModule.class,
          ChangeSubscriptionViewModel_HiltModules.BindsModule.class,
          ChangeUserEmailViewModel_HiltModules.BindsModule.class,
          CreateNewProgramViewModel_HiltModules.BindsModule.class,
          CreateNewWorkoutViewModel_HiltModules.BindsModule.class,
          CustomFitCreatorViewModel_HiltModules.BindsModule.class,
          CustomProgramDetailViewModel_HiltModules.BindsModule.class,
          EditMyWorkoutViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          EmailConfirmViewModel_HiltModules.BindsModule.class,
          ForgotPasswordModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LibraryViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MyFirebaseCloudMessageViewModel_HiltModules.BindsModule.class,
          MyProgramViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OTPChangeEmailViewModel_HiltModules.BindsModule.class,
          OTPForgotPasswordViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ProgramDetailViewModel_HiltModules.BindsModule.class,
          ProgressViewModel_HiltModules.BindsModule.class,
          RegisterPagerViewModel_HiltModules.BindsModule.class,
          ResetPasswordViewmodel_HiltModules.BindsModule.class,
          StatisticViewModel_HiltModules.BindsModule.class,
          SummaryWorkoutViewModel_HiltModules.BindsModule.class,
          TabActivitiesHistoryViewModel_HiltModules.BindsModule.class,
          TabAllHistoryViewModel_HiltModules.BindsModule.class,
          TabExercisesHistoryViewModel_HiltModules.BindsModule.class,
          UserRegisterViewModel_HiltModules.BindsModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class,
          WorkoutResultViewModel_HiltModules.BindsModule.class,
          WorkoutViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule. The factory entry point above
    // is what HiltViewModelFactory uses to reach view-model bindings after building this
    // component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Service-level component created directly from SingletonC, outside the activity branch.
   * Services therefore see only singleton and service-scoped bindings. Implementing
   * MyFirebaseService_GeneratedInjector makes this the component that injects MyFirebaseService.
   */
  @ServiceScoped
  @Subcomponent
  public abstract static class ServiceC implements MyFirebaseService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule, which only SingletonC installs.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          BillingService.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkService.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FitnessApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Registers ViewWithFragmentC as a child of whichever component installs this module; here that
   * is FragmentC.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Each builder module repeats this pattern. The subcomponent's Builder is rebound to Hilt's
     * builder interface, so managers that ask for the interface receive Dagger's implementation of
     * the nested Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC an activity child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager, through ActivityC's entry point, obtain a FragmentC builder
     * typed as FragmentComponentBuilder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, giving views that are not hosted in a fragment their own component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Without this binding, ViewComponentManager's request for ViewComponentBuilder through
     * ActivityC would have nothing to resolve to.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC. This placement, not anything inside ViewModelC, decides that
   * view models outlive individual activity instances' scopes.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC.Builder as ViewModelComponentBuilder for Hilt's view-model factory.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is built beneath a retained component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Reached through ActivityRetainedC's ActivityComponentBuilderEntryPoint, which is how the
     * activity component manager creates an ActivityC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Reached through the retained-component builder entry point on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ServiceC a direct child of the root alongside
   * ActivityRetainedC.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Reached through SingletonC's ServiceComponentBuilderEntryPoint when ServiceComponentManager
     * builds the component for a service.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
