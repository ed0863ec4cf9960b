package com.elsarex.fitizen.constant

/**
 * Constants sit in a companion object, so callers write ConstantScreenName.NAME and never create
 * an instance of this class.
 */
class ConstantScreenName {
    /**
     * These are const vals, which are inlined into callers at compile time. Changing a value takes
     * effect only where dependent code is recompiled.
     */
    companion object {

        const val APP_NAME = "My com.elsarex.fitizen.Application"

        /**
         * This is a fixed literal. It does not follow the build's version number unless it is
         * edited here by hand.
         */
        const val APP_VERSION = "1.0.0"

        /** Login & Register */

        //Login Screen
        const val LOGIN_SCREEN = "Login Screen"

        //Register Pager
        const val REGISTER_PAGER_SCREEN = "Register Pager Screen"

        //on Boarding
        const val ON_BOARDING_SCREEN = "On Boarding Screen"

        //Forgot Password
        const val FORGOT_PASSWORD_SCREEN = "Forgot Password Screen"

        //Reset Password Screen
        const val RESET_PASSWORD_SCREEN = "Reset Password Screen"


        //OTP Forgot Password Screen
        const val OTP_FORGOT_PASSWORD_SCREEN = "OTP Forgot Password Screen"

        //Welcome Screen
        const val WELCOME_SCREEN = "Welcome Screen"

        //Success Verify Email Screen
        const val SUCCESS_VERIFY_EMAIL_SCREEN = "Success Verify Email Screen"

        //Success Collect Answer Screen
        const val SUCCESS_COLLECT_ANSWER_SCREEN = "Success Collect Answer Screen"

        //Success Reset Password Screen
        const val SUCCESS_RESET_PASSWORD_SCREEN = "Success Reset Password Screen"

        //Create Account Screen
        const val CREATE_ACCOUNT_SCREEN = "Create Account Screen"

        //Sign Up Following Screen
        const val SELECT_GENDER_SCREEN = "Select Gender Screen"
        /**
         * These remaining sign-up steps share the single group comment above. Their values use
         * spaced, title-cased words ending in "Screen", and new entries should follow that
         * pattern.
         */
        const val SELECT_AGE_SCREEN = "Select Age Screen"
        const val SELECT_WORKOUT_TYPE_SCREEN = "Select Workout Type Screen"
        const val ACTIVITY_LEVEL_SCREEN = "Activity Level Screen"
        const val WORK_OUT_FREQUENCY_SPECIFIC_SCREEN = "Work Out Frequency Specific Screen"
        const val GOAL_ACTIVITY_SCREEN = "Goal Activity Screen"
        const val WORK_OUT_FREQUENCY_SCREEN = "Work Out Frequency Screen"
        const val SUMMARY_ACTIVITY_SCREEN = "Summary Activity Screen"
        const val LET_US_KNOW_SCREEN = "Let Us Know Screen"

        //Main Screen
        const val MAIN_SCREEN = "Main Screen"

        /**
         * ---- HOME TAB ---- Start
         * */

        //Home Screen
        const val HOME_SCREEN = "Home Screen"

        /**
         * ---- HOME TAB ---- END
         * */

        /**
         * ---- LIBRARY TAB ---- START
         * */
        //Library Screen
        const val LIBRARY_SCREEN = "Library Screen"


        //Library Detail Screen
        const val LIBRARY_DETAIL_SCREEN = "Library Detail Screen"
        /**
         * This is the workout detail reached from the library. MY_WORKOUT_DETAIL_SCREEN is a
         * separate name for the user's own workouts.
         */
        const val LIBRARY_WORKOUT_DETAIL_SCREEN = "Library Workout Detail Screen"

        //Custom Fit Creator
        const val CUSTOM_FIT_CREATOR_SCREEN = "Custom Fit Creator Screen"

        //Create New Program Screen
        const val CREATE_NEW_PROGRAM_SCREEN = "Create New Program Screen"

        //Add New Program Name Screen
        const val ADD_NEW_PROGRAM_NAME_SCREEN = "Add New Program Name Screen"

        //Add Thumbnail Program Screen
        const val ADD_THUMBNAIL_PROGRAM_SCREEN = "Add Thumbnail Program Screen"

        //Program Workout List Screen
        const val PROGRAM_WORKOUT_LIST_SCREEN = "Program Workout List Screen"

        //Add Workout Screen
        const val ADD_WORKOUT_SCREEN = "Add Workout Screen"

        //Create New Workout Screen
        const val CREATE_NEW_WORKOUT_SCREEN = "Create New Workout Screen"

        //Add Name Workout Screen
        const val ADD_NAME_WORKOUT_SCREEN = "Add Name Workout Screen"

        //Add Exercise Screen
        const val ADD_EXERCISE_SCREEN = "Add Exercise Screen"

        //Exercise Detail Screen
        const val EXERCISE_DETAIL_SCREEN = "Exercise Detail Screen"

        //Preview Custom Program Detail Screen
        const val PREVIEW_CUSTOM_PROGRAM_DETAIL_SCREEN = "Preview Custom Program Detail Screen"

        //Edit Program Workout List Screen
        const val EDIT_PROGRAM_WORKOUT_LIST_SCREEN = "Edit Program Workout List Screen"

        //Edit My Workout Screen
        const val EDIT_MY_WORKOUT_SCREEN = "Edit My Workout Screen"

        //My Workout Detail Screen
        const val MY_WORKOUT_DETAIL_SCREEN = "My Workout Detail Screen"

        //Preview Program Detail Screen
        const val PREVIEW_PROGRAM_DETAIL_SCREEN = "Preview Program Detail Screen"

        //Program Detail Screen
        const val PROGRAM_DETAIL_SCREEN = "Program Detail Screen"

        //Start Library WorkOut Screen
        const val START_LIBRARY_WORK_OUT_SCREEN = "Start Library WorkOut Screen"

        //Work Out Screen
        const val WORK_OUT_SCREEN = "Work Out Screen"

        //Summary Workout Screen
        const val SUMMARY_WORKOUT_SCREEN = "Summary Workout Screen"

        //Start Work Out Screen
        const val START_WORK_OUT_SCREEN = "Start Work Out Screen"

        //Workout Result Screen
        const val WORKOUT_RESULT_SCREEN = "Workout Result Screen"

        /**
         * ---- LIBRARY TAB ---- END
         * */
        //Statistic Screen
        const val STATISTIC_SCREEN = "Statistic Screen"

        /**
         * ----PROGRESS TAB----
         */

        //Progress Screen
        const val PROGRESS_SCREEN = "Progress Screen"
        /**
         * History belongs to the progress tab group, next to PROGRESS_SCREEN.
         */
        const val HISTORY_SCREEN = "History Screen"

        /**
         * -----SETTING TAB-----
         */

        //Verify Email Screen
        const val EMAIL_CONFIRM_OTP_SCREEN = "Email Confirm OTP Screen"

        //Profile Screen
        const val PROFILE_SCREEN = "Profile Screen"

        //Edit Profile Screen
        const val EDIT_PROFILE_SCREEN = "Edit Profile Screen"

        //Reminder Screen
        const val REMINDER_SCREEN = "Reminder Screen"


        /**
         * -----SETTING TAB-----
         */
        //Notification Screen
        const val NOTIFICATIONS_SCREEN = "Notifications Screen"

        //Security Screen
        const val SECURITY_SCREEN = "Security Screen"

        //Change Email
        const val CHANGE_EMAIL_SCREEN = "Change Email Screen"

        //Change Email OTP
        const val CHANGE_EMAIL_OTP_SCREEN = "Change Email OTP Screen"

        //Change Password
        const val CHANGE_PASSWORD_SCREEN = "Change Password Screen"

        //Success Change Email Screen
        const val SUCCESS_CHANGE_EMAIL_SCREEN = "Success Change Email Screen"

        //Success Change Password Screen
        const val SUCCESS_CHANGE_PASSWORD_SCREEN = "Success Change Password Screen"

        //Subscription Screen
        const val CHANGE_PACKAGE_SCREEN = "Change package screen"

        //Privacy Policy
        const val PRIVACY_POLICY = "Privacy Policy"

        //Term of Use
        const val TERM_OF_USE = "Term Of Use"

        /**
         * This name has no _SCREEN suffix, like PRIVACY_POLICY and TERM_OF_USE, yet it belongs to
         * the same set. Each value must stay distinct from every other name here.
         */
        const val USER_SUBSCRIPTION = "User Subscription"
    }
}
